/*
 * Attaches to a RecyclerView as an item touch listener. Every touch over a row passes through a
 * GestureDetector: a tap makes onSingleTapUp return true and is reported from
 * onInterceptTouchEvent, while a long press is reported from the detector's own callback. Both
 * paths look up the row under the touch point and skip rows without an adapter position.
 */
package com.velvotia.serveturelibrary.util

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Reports taps and long presses on the rows of a RecyclerView, with the row's adapter position.
 */
class RecyclerItemClickListener(
    context: Context,
    private val recyclerView: RecyclerView,
    private val listener: OnItemClickListener
) : RecyclerView.SimpleOnItemTouchListener() {

    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
        fun onLongItemClick(view: View, position: Int)
    }

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        // Returning true here makes the detector's onTouchEvent return true when the finger lifts
        // after a tap, which is the signal onInterceptTouchEvent acts on.
        override fun onSingleTapUp(e: MotionEvent): Boolean = true

        override fun onLongPress(e: MotionEvent) {
            val child = recyclerView.findChildViewUnder(e.x, e.y) ?: return
            val position = recyclerView.getChildAdapterPosition(child)
            // A row without an adapter position, for example one being removed, gets no callback.
            if (position != RecyclerView.NO_POSITION) {
                listener.onLongItemClick(child, position)
            }
        }
    })

    /**
     * A tap on a row is reported and consumed; other touches pass on to the list.
     */
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        // Touches that fall between or outside rows return here before reaching the detector, so a
        // long press must begin over a row to be noticed.
        val child = rv.findChildViewUnder(e.x, e.y) ?: return false
        if (gestureDetector.onTouchEvent(e)) {
            val position = rv.getChildAdapterPosition(child)
            if (position != RecyclerView.NO_POSITION) {
                listener.onItemClick(child, position)
                return true
            }
        }
        return false
    }
}
