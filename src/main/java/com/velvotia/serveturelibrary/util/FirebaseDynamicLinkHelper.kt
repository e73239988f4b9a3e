/*
 * Builds a Dynamic Link URL in three steps: the item link gains a puserauth query parameter, that
 * whole URL becomes the link parameter of the smart link, and apn is appended last when a package
 * name is known.
 */
package com.velvotia.serveturelibrary.util

import android.net.Uri

object FirebaseDynamicLinkHelper {

    /**
     * The long form of a Firebase Dynamic Link on the smart link's domain: its deep link (link)
     * is the item's link with the user's token added as puserauth, and apn names the Android app
     * that opens it. Values are URL-encoded.
     */
    fun getRedirectionUrl(smartLink: String?, androidPackageName: String?, puserauth: String, link: String?): String {
        // A null link or smartLink becomes an empty string, so the URL built from it then holds
        // little more than its query parameters.
        val deepLink = Uri.parse(link.orEmpty()).buildUpon()
            .appendQueryParameter("puserauth", puserauth)
            .build()
            .toString()
        val builder = Uri.parse(smartLink.orEmpty()).buildUpon()
            .appendQueryParameter("link", deepLink)
        // Without a package name the link opens in the browser.
        if (!androidPackageName.isNullOrEmpty()) {
            builder.appendQueryParameter("apn", androidPackageName)
        }
        return builder.build().toString()
    }
}
