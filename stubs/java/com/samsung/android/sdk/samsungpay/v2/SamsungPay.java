/*
 * Stand-in for the Samsung Pay SDK's SamsungPay: the SDK is not served, so this stand-in lets
 * the app build and run. It is not the Samsung Pay SDK.
 *
 * It answers as a device without Samsung Pay: every request fails, later on the main thread,
 * with error code 0, which the app reads as "Samsung Pay not supported".
 */
package com.samsung.android.sdk.samsungpay.v2;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class SamsungPay {

    private static final int NOT_SUPPORTED = 0;

    public SamsungPay(Context context, PartnerInfo partnerInfo) {
    }

    public void getWalletInfo(List<String> keys, final StatusListener listener) {
        // keys goes unread, where the SDK returns the asked wallet fields.
        new Handler(Looper.getMainLooper()).post(() -> listener.onFail(NOT_SUPPORTED, new Bundle()));
    }
}
