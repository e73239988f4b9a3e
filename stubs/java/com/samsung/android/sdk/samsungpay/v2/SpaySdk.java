/*
 * Stand-in for the Samsung Pay SDK's SpaySdk: the SDK is not served, so this stand-in lets the
 * app build and run. It is not the Samsung Pay SDK.
 */
package com.samsung.android.sdk.samsungpay.v2;

public class SpaySdk {

    public enum ServiceType {
        APP2APP
    }
}
