package com.velvotia.serveturelibrary.common.registration

import com.velvotia.serveturelibrary.model.response.InitialDataResponse
import com.velvotia.serveturelibrary.server.Server
import com.velvotia.serveturelibrary.util.Config
import com.velvotia.serveturelibrary.util.FirebaseEventLogger
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentLinkedDeque
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TermsConditionsRepository {
    /**
     * Contains if shared info has been fetched and a fetched value.
     * First value is state: true if fetched correctly, otherwise false
     * Second value are terms and conditions
     */
    private var termsAndConditions: Pair<Boolean, String?>? = null
    /**
     * Listeners are held weakly, so a lambda with no other strong reference can be collected
     * before the fetch finishes and is then silently skipped.
     */
    private val callbacks = ConcurrentLinkedDeque<WeakReference<(state: Boolean, termsAndConditions: String?) -> Unit>>()

    private fun setTermsAndConditions(value: Pair<Boolean, String?>?) {
        // A null result would leave the repository looking unfetched and keep listeners queued, so
        // it is rejected.
        if (value == null) {
            FirebaseEventLogger.logImplementationError(Exception("termsAndConditions shouldn't be set to null"))
            return
        }
        // Holding the lock while storing the result and draining the queue keeps
        // addOnFetchFinishCallback from queuing a listener after the drain, which would never be
        // called.
        synchronized(this) {
            termsAndConditions = value
            val iterator = callbacks.iterator()
            while (iterator.hasNext()) {
                // Listeners run on the thread that delivers the response, still inside the lock;
                // each entry is removed after its call, whether or not its referent was collected.
                iterator.next().get()?.invoke(value.first, value.second)
                iterator.remove()
            }
        }
    }

    /**
     * listener will be notified about termsAndConditions fetch state. It's done immediately if TermsConditionsRepository already has that info,
     * or whenever fetch finishes, which can be on another thread.
     * Only WeakReferences to listeners are kept.
     */
    fun addOnFetchFinishCallback(listener: (state: Boolean, termsAndConditions: String?) -> Unit) {
        synchronized(this) {
            // Once a result is stored, later listeners are called at once and never queued.
            termsAndConditions?.let {
                listener(it.first, it.second)
            } ?: run {
                callbacks.add(WeakReference(listener))
            }
        }
    }

    fun fetch() {
        val params = hashMapOf<String, String>()
        params["app_token"] = Config.getInstance().getApiToken()
        if (Config.getInstance().getSelectedMarketplace() != null) {
            // The marketplace id is sent only when one is selected.
            params["market_place_id"] = "" + Config.getInstance().getSelectedMarketplace().getID()
        }

        Server.getInstance().getInitialData(params).enqueue(object : Callback<InitialDataResponse> {
            override fun onResponse(call: Call<InitialDataResponse>, response: Response<InitialDataResponse>) {
                val body = response.body()
                // A failed HTTP status or an empty body counts as a failed fetch, giving state
                // false with no text.
                if (!response.isSuccessful || body == null) {
                    setTermsAndConditions(false to null)
                    return
                }
                val termsConditions = body.getGeneralName("terms_conditions")
                if (termsConditions != null) {
                    setTermsAndConditions(true to termsConditions.getData_content())
                } else {
                    // The fetch succeeded but the response has no terms entry, so state is true
                    // with null text.
                    setTermsAndConditions(true to null)
                }
            }

            override fun onFailure(call: Call<InitialDataResponse>, t: Throwable) {
                setTermsAndConditions(false to null)
            }
        })
    }
}
