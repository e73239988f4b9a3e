/*
 * Calls the worker profile view receives: the worker's profile, which may be null, with its list
 * of dynamic fields, the DynamicFieldManager for those fields, loading-bar toggles and plain
 * message text.
 */
package com.velvotia.serveturelibrary.requester.screen

import com.velvotia.serveturelibrary.dynamic.model.DynamicFieldManager
import com.velvotia.serveturelibrary.dynamic.model.dynamicFields.DynamicField
import com.velvotia.serveturelibrary.model.UserProfile

/**
 * A worker's profile as a requester sees it, driven by WorkerProfilePresenter.
 */
interface WorkerProfileScreen {
    fun loadWorkerDetails(userProfile: UserProfile?, dynamicFieldList: ArrayList<DynamicField>)

    fun setProfileDynamicFieldManager(dynamicFieldManager: DynamicFieldManager)

    fun showLoadingBar()

    fun hideLoadingBar()

    fun showMessage(message: String)
}
