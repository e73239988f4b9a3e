/*
 * Adds onPanEvent to the platform's scale listener, so one object receives both the pinch
 * callbacks and the raw motion events of pans.
 */
package com.velvotia.serveturelibrary.util

import android.view.MotionEvent
import android.view.ScaleGestureDetector

/**
 * Receives the pinch and pan gestures made over a map.
 */
interface MapGestureListener : ScaleGestureDetector.OnScaleGestureListener {
    fun onPanEvent(motionEvent: MotionEvent)
}
