/*
 * Stand-in for Google's TapAndPay entry point: the TapAndPay SDK is private and not served, so
 * this stand-in lets the app build and run. It is not that SDK; its client answers as a device
 * without an active Google Pay wallet.
 */
package com.google.android.gms.tapandpay;

import android.content.Context;

/**
 * The context passed to getClient is never read.
 */
public class TapAndPay {

    private TapAndPay() {
    }

    public static TapAndPayClient getClient(Context context) {
        return new TapAndPayClient();
    }
}
