/*
 * Loads one worker's profile by user_id and turns the reply into a UserProfile header and a list
 * of dynamic fields. The call is enqueued with Retrofit, whose Android callbacks run on the main
 * thread. The screen is read with ?. on every use because the reply may arrive after the screen
 * has detached.
 */
package com.velvotia.serveturelibrary.requester.presenter

import android.content.Context
import com.velvotia.serveturelibrary.accessories.Presenter
import com.velvotia.serveturelibrary.dynamic.DynamicFieldsFactory
import com.velvotia.serveturelibrary.dynamic.model.DynamicFieldManager
import com.velvotia.serveturelibrary.model.UserProfile
import com.velvotia.serveturelibrary.model.response.ProfileInfoResponse
import com.velvotia.serveturelibrary.requester.screen.WorkerProfileScreen
import com.velvotia.serveturelibrary.server.Server
import com.velvotia.serveturelibrary.util.UserAuth
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Presenter of a worker's profile as a requester sees it: the worker's profile info, shown as the
 * profile's header and, read-only, as its dynamic fields.
 */
class WorkerProfilePresenter(screen: WorkerProfileScreen, val context: Context) : Presenter<WorkerProfileScreen, Void>(screen, null) {

    fun getWorkerProfile(workerId: Int) {
        val params = hashMapOf("user_id" to workerId)
        Server.getInstance().getProfileInfo(UserAuth.getAuthToken(context), params).enqueue(object : Callback<ProfileInfoResponse> {
            override fun onResponse(call: Call<ProfileInfoResponse>, response: Response<ProfileInfoResponse>) {
                val profileInfoResponse = response.body()
                // Success needs both an HTTP success and profile info in the body. A body without
                // profile info is handled as a failure.
                if (response.isSuccessful && profileInfoResponse?.profileInfo != null) {
                    // One field list serves both the header call, as a copied ArrayList, and the
                    // DynamicFieldManager.
                    val dynamicFields = DynamicFieldsFactory.createFromProfileInfo(profileInfoResponse)
                    screen?.loadWorkerDetails(UserProfile.createFromProfileInfoResponse(profileInfoResponse), ArrayList(dynamicFields))
                    screen?.setProfileDynamicFieldManager(DynamicFieldManager(context, dynamicFields, false))
                } else {
                    screen?.hideLoadingBar()
                    // The body's own message is preferred, falling back to the HTTP status
                    // message.
                    screen?.showMessage(profileInfoResponse?.message ?: response.message())
                }
            }

            override fun onFailure(call: Call<ProfileInfoResponse>, t: Throwable) {
                screen?.hideLoadingBar()
                // A throwable without a message shows nothing.
                t.message?.let { screen?.showMessage(it) }
            }
        })
    }
}
