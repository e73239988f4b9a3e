/*
 * Debug helpers that output nothing, because debugPrint's body is empty. printOnEach still builds
 * a message for each notification, and caller lists stack frames as text.
 */
@file:JvmName("DebugHelpersKt")

package com.velvotia.serveturelibrary.util

import io.reactivex.Observable

fun debugPrint(message: Any?, tag: String = "====", step: Int? = null) {
    // Printing is disabled; the call sites stay in place
}

fun <T : Any> Observable<T>.printOnEach(step: Int? = null, prefix: String = "====", action: (T) -> String? = { "OnNextNotification[$it]" }): Observable<T> {
    return doOnEach {
        // For error and completion notifications value is null, so the notification's own text is
        // used.
        debugPrint("${it.value?.let(action) ?: it}", prefix, step)
    }
}

fun caller(levels: Int = 6): String {
    val stack = Throwable().stackTrace
    return buildString {
        this.append("this").append(" < ")
        // Frames 0 and 1 are skipped. With the default levels of 6, frames 2 to 5 are appended, or
        // fewer on a shorter stack.
        for (i in 2 until Math.min(levels, stack.size)) {
            append(stack[i]).append(" < ")
        }
    }
}
