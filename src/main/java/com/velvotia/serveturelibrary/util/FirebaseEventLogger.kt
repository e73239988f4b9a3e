/*
 * Sends analytics events, user properties and crash reports through the Firebase singletons.
 * Methods that take a Context do nothing when it is null, while the three error methods always
 * record.
 */
package com.velvotia.serveturelibrary.util

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics

object FirebaseEventLogger {
    @JvmStatic
    fun logEvent(context: Context?, eventName: String, params: Bundle? = null) {
        context?.let {
            // Event names are cut to 32 characters, so two names that share their first 32
            // characters are logged as the same event.
            FirebaseAnalytics.getInstance(it).logEvent(eventName.take(32), params)
        }
    }

    @JvmStatic
    fun logEvent(eventName: String, paramsFn: BundleBuilder.() -> Unit) {
        val builder = BundleBuilder()
        builder.paramsFn()
        FirebaseAnalytics.getInstance(DataManager.getContext()).logEvent(eventName.take(32), builder.bundle)
    }

    @JvmStatic
    fun logUserProperty(context: Context?, key: String?, value: String?) {
        context?.let {
            // A non-null context with a null key throws at key!!, while a null context returns
            // before key is read.
            FirebaseAnalytics.getInstance(it).setUserProperty(key!!, value)
        }
    }

    @JvmStatic
    fun logException(context: Context?, value: String) {
        context?.let {
            FirebaseCrashlytics.getInstance().log(value)
            FirebaseCrashlytics.getInstance().recordException(Throwable(value))
        }
    }

    @JvmStatic
    fun logError(throwable: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable)
    }

    @JvmStatic
    fun logConfigError(throwable: Throwable) {
        // The throwable is wrapped in an Error with a fixed message, so these reports share that
        // message and keep the original as the cause.
        FirebaseCrashlytics.getInstance().recordException(Error("FIXME_invalid_kid", throwable))
    }

    @JvmStatic
    fun logImplementationError(throwable: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(Error("FIXME_implementation_error", throwable))
    }
}
