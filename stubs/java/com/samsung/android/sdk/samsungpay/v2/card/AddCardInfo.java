/*
 * Stand-in for the Samsung Pay SDK's AddCardInfo: the SDK is not served, so this stand-in lets
 * the app build and run. It is not the Samsung Pay SDK; it answers as a device without Samsung
 * Pay, so the card details are not kept.
 */
package com.samsung.android.sdk.samsungpay.v2.card;

import android.os.Bundle;

public class AddCardInfo {

    public AddCardInfo(String cardType, String tokenizationProvider, Bundle cardDetail) {
    }
}
