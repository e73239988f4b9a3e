/*
 * Wraps one fresh Bundle per builder for a block to fill.
 */
package com.velvotia.serveturelibrary.util

import android.os.Bundle

/**
 * Receiver of the parameter block of FirebaseEventLogger.logEvent; the block fills [bundle].
 */
class BundleBuilder {
    val bundle = Bundle()
}
