/*
 * Returns a clone for the same context whose factory2 wraps this inflater's factory2 in
 * LocalizedInflater.
 */
@file:JvmName("LocalizedInflaterKt")

package com.velvotia.serveturelibrary.util

import android.view.LayoutInflater

fun LayoutInflater.wrapToLocalized(): LayoutInflater {
    val inflater =
        cloneInContext(context)
    inflater.factory2 =
        LocalizedInflater(this.factory2)
    return inflater
}
