/*
 * Feeds every touch event to a gesture detector through an item touch listener that never
 * intercepts, so rows still receive their own touches. On a single tap it finds the row under the
 * finger and asks the adapter to toggle that position. An adapter that isn't a MultiLevelAdapter
 * is ignored.
 */
package com.velvotia.serveturelibrary.util.multilevelrecyclerview

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView of a [MultiLevelAdapter]: a tap on a row expands or collapses it.
 */
class MultiLevelRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    private val tapDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            val child = findChildViewUnder(e.x, e.y) ?: return false
            // NO_POSITION covers a row that is being removed or whose adapter position isn't known
            // yet.
            val position = getChildAdapterPosition(child)
            if (position == NO_POSITION) return false
            // The row's own click listener runs from a message posted after this tap, and it reads
            // the expand state as it was before the tap; the toggle is posted twice so it runs
            // after that listener.
            post { post { (adapter as? MultiLevelAdapter)?.toggleItem(position) } }
            // Returning false leaves the tap unconsumed.
            return false
        }
    })

    init {
        addOnItemTouchListener(object : SimpleOnItemTouchListener() {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                tapDetector.onTouchEvent(e)
                return false
            }
        })
    }
}
