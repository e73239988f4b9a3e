/*
 * Wraps view fades as RxJava Completables so callers can chain them. Both run on the main thread,
 * and both first cancel any animation already running on the view.
 */
package com.velvotia.serveturelibrary.jobsearch.util

import android.view.View
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Shows view by raising its alpha to 1 over duration milliseconds; completes when it is fully
 * shown. Nothing runs until it is subscribed.
 */
fun fadeIn(view: View, duration: Long): Completable {
    return Completable.create { emitter ->
        view.animate().cancel()
        view.visibility = View.VISIBLE
        // The end action runs only when the animation ends normally, so a fade that a later fade
        // cancels never completes.
        view.animate().alpha(1f).setDuration(duration).withEndAction { emitter.onComplete() }
    }.subscribeOn(AndroidSchedulers.mainThread())
}

/**
 * Lowers view's alpha to 0 over duration milliseconds, then hides it (GONE); completes once it is
 * hidden.
 */
fun fadeOut(view: View, duration: Long): Completable {
    return Completable.create { emitter ->
        view.animate().cancel()
        view.animate().alpha(0f).setDuration(duration).withEndAction {
            // The view turns GONE only once the fade ends, so it keeps its space in the layout
            // until then.
            view.visibility = View.GONE
            emitter.onComplete()
        }
    }.subscribeOn(AndroidSchedulers.mainThread())
}
