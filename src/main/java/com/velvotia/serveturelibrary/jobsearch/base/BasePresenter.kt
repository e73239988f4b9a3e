/*
 * Generic over the screen type V, so each presenter is typed to the screen it drives.
 */
package com.velvotia.serveturelibrary.jobsearch.base

/**
 * A presenter that holds at most one view: addView attaches it, removeView lets it go (and, in the
 * implementations, drops the results still on their way to it).
 */
interface BasePresenter<V> {
    fun addView(view: V)
    fun removeView()
}
