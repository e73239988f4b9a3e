/*
 * Stand-in for the Samsung Pay SDK's StatusListener: the SDK is not served, so this stand-in
 * lets the app build and run. It is not the Samsung Pay SDK.
 */
package com.samsung.android.sdk.samsungpay.v2;

import android.os.Bundle;

public interface StatusListener {

    void onSuccess(int status, Bundle data);

    void onFail(int errorCode, Bundle errorData);
}
