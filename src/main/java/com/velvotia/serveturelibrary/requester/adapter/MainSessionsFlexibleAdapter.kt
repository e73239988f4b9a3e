/*
 * Wraps a FlexibleAdapter over flexible items and keeps a Context. It adds no behaviour beyond the
 * base adapter's.
 */
package com.velvotia.serveturelibrary.requester.adapter

import android.content.Context

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible

class MainSessionsFlexibleAdapter(
        items: List<IFlexible<*>>, private val context: Context
) : FlexibleAdapter<IFlexible<*>>(items) {


    private val NORMAL_TYPE = 2
    private val HEADER_TYPE = 1

    companion object {
        private const val TAG = "MainSessionsFlexibleAdapter"
    }

}
