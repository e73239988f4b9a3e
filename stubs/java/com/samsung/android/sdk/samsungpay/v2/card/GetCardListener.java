/*
 * Stand-in for the Samsung Pay SDK's GetCardListener: the SDK is not served, so this stand-in
 * lets the app build and run. It is not the Samsung Pay SDK.
 */
package com.samsung.android.sdk.samsungpay.v2.card;

import android.os.Bundle;

import java.util.List;

public interface GetCardListener {

    void onSuccess(List<Card> cards);

    void onFail(int errorCode, Bundle errorData);
}
