/*
 * Callbacks the pick-list presenter drives: rows, pools and loading state.
 */
package com.velvotia.serveturelibrary.requester.screen

import android.content.Context
import com.velvotia.serveturelibrary.model.requester.ProviderDetailsListItem
import com.velvotia.serveturelibrary.model.requester.pools.Pool

/**
 * The list of workers a requester picks from, driven by RequesterPickListPresenter.
 */
interface IRequesterPickListScreen {
    fun setPoolList(list: ArrayList<Pool>?)

    /**
     * Receives the presenter's whole row list after each change. Rows with isShown false are
     * hidden by a pool, and null means the load failed.
     */
    fun setListItems(items: ArrayList<ProviderDetailsListItem>?)

    /**
     * The worker's address was looked up; only its row needs redrawing.
     */
    fun geocodingReadyFor(item: ProviderDetailsListItem)

    fun showLoadingBar()

    fun hideLoadingBar()

    fun getContext(): Context

    fun close()
}
