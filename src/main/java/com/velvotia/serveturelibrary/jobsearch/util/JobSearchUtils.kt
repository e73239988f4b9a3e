/*
 * Small window and keyboard helpers for the job search screens: a status bar painted with a
 * gradient, and hiding the soft keyboard.
 */
package com.velvotia.serveturelibrary.jobsearch.util

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager

object JobSearchUtils {

    /**
     * Two-colour shortcut for the array overload.
     */
    fun setStatusBarGradient(activity: Activity, startColor: Int, endColor: Int) {
        setStatusBarGradient(activity, intArrayOf(startColor, endColor))
    }

    /**
     * Draws the colors from left to right behind a transparent status bar.
     */
    fun setStatusBarGradient(activity: Activity, colors: IntArray) {
        val window = activity.window
        // The flag lets the window draw the system bar backgrounds, so the transparent bar shows
        // the window's own background behind it.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        // The gradient becomes the whole window's background, not only the strip under the bar.
        window.setBackgroundDrawable(GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors))
    }

    /**
     * Hides the soft keyboard that view's window shows, and takes the focus off the view.
     */
    fun hideKeyboard(view: View, activity: Activity) {
        val inputMethodManager = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        // Flag 0 hides the keyboard however it was shown; it acts on the window that view's token
        // names.
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
        view.clearFocus()
    }
}
