/*
 * Reports, as a no-argument Boolean function object, whether the running app is staffmark.
 */
package com.velvotia.serveturelibrary.activity

import com.velvotia.serveturelibrary.util.AppName
import com.velvotia.serveturelibrary.util.appIsOneOf

object IsStaffmark : (() -> Boolean) {
    override fun invoke(): Boolean = appIsOneOf(AppName.staffmark)
}
