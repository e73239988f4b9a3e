/*
 * Boolean function object telling whether dynamic JS is enabled for staffmark.
 */
package com.velvotia.serveturelibrary.activity

import com.velvotia.serveturelibrary.model.response.ConfigInfo
import com.velvotia.serveturelibrary.util.AppName
import com.velvotia.serveturelibrary.util.appIsOneOf

object IsStaffmarkDynamicJsEnabled : (() -> Boolean) {
    /**
     * The && short-circuits, so ConfigInfo is only checked when the app is staffmark.
     */
    override fun invoke(): Boolean = appIsOneOf(AppName.staffmark) && ConfigInfo.isDynamicJSEnabled()
}
