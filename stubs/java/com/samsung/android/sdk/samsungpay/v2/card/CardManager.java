/*
 * Stand-in for the Samsung Pay SDK's CardManager: the SDK is not served, so this stand-in lets
 * the app build and run. It is not the Samsung Pay SDK.
 *
 * It answers as a device without Samsung Pay: every request fails, later on the main thread,
 * with error code 0 ("Samsung Pay not supported").
 */
package com.samsung.android.sdk.samsungpay.v2.card;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.samsung.android.sdk.samsungpay.v2.PartnerInfo;

public class CardManager {

    private static final int NOT_SUPPORTED = 0;

    public CardManager(Context context, PartnerInfo partnerInfo) {
    }

    public void getAllCards(Bundle cardFilter, final GetCardListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onFail(NOT_SUPPORTED, new Bundle()));
    }

    public void addCard(AddCardInfo addCardInfo, final AddCardListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onFail(NOT_SUPPORTED, new Bundle()));
    }
}
