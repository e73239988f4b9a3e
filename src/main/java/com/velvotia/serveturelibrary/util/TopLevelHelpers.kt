/*
 * Plain functions that delegate to LanguageManager and to extension properties on DateTime and
 * Context, so they can be called with ordinary function-call syntax.
 */
package com.velvotia.serveturelibrary.util

import android.content.Context
import androidx.annotation.StringRes
import org.joda.time.DateTime

/**
 * Function forms of helpers that Extensions.kt declares as extensions or properties; they live in
 * their own file because a function and a property getter of the same JVM name may not share one
 * file.
 */

/**
 * The localized text of a string resource, with each "%@" replaced by the next of params.
 */
fun toLocalized(@StringRes stringId: Int, vararg params: String): String {
    // The spread operator forwards params unchanged as LanguageManager's varargs.
    return LanguageManager.getInstance().getString(stringId, *params)
}

fun getSearchItemDisplayDate(dateTime: DateTime): String = dateTime.searchItemDisplayDate

fun getSearchItemDisplayTime(dateTime: DateTime): String = dateTime.searchItemDisplayTime

/**
 * Width and height of the default display in pixels.
 */
fun Context.getScreenSize(): Pair<Int, Int> = screenSize
