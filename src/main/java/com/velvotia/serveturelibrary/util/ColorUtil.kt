/*
 * Resolves each colour through ContextCompat.getColor on every call, with nothing cached, so the
 * value follows the resources of the context DataManager returns.
 */
package com.velvotia.serveturelibrary.util

import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.velvotia.serveturelibrary.R

/**
 * The app's theme colours, resolved through DataManager's context.
 */
object ColorUtil {

    @JvmStatic
    @ColorInt
    fun getPrimaryColor(): Int = ContextCompat.getColor(DataManager.getContext(), R.color.primary)

    @JvmStatic
    @ColorInt
    fun getUnselectedColor(): Int = ContextCompat.getColor(DataManager.getContext(), R.color.unselected_color)
}
