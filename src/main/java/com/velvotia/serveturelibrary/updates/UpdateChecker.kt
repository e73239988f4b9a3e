/*
 * Keeps callers independent of how updates are checked: they supply only the hosting activity and
 * their own request code.
 */
package com.velvotia.serveturelibrary.updates

import android.app.Activity

/**
 * Offers an in-app update to the user of activity; the store's answer comes back to that
 * activity's onActivityResult under requestCode.
 */
interface UpdateChecker {
    fun checkForFlexibleUpdate(activity: Activity, requestCode: Int)
}
