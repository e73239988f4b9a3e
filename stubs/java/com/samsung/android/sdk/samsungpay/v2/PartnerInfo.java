/*
 * Stand-in for the Samsung Pay SDK's PartnerInfo: the SDK is not served, so this stand-in lets
 * the app build and run. It is not the Samsung Pay SDK; it answers as a device without Samsung
 * Pay, so the partner details are not kept.
 */
package com.samsung.android.sdk.samsungpay.v2;

import android.os.Bundle;

public class PartnerInfo {

    public PartnerInfo(String serviceId, Bundle data) {
    }
}
