/*
 * Stand-in for Google's TapAndPay PushTokenizeRequest: the TapAndPay SDK is private and not
 * served, so this stand-in lets the app build and run. It is not that SDK. The stand-in client
 * answers without reading requests, so the values set are not kept.
 */
package com.google.android.gms.tapandpay.issuer;

/**
 * Each setter returns the builder without storing or checking its argument, and build always
 * returns an empty request.
 */
public class PushTokenizeRequest {

    private PushTokenizeRequest() {
    }

    public static class Builder {

        public Builder setOpaquePaymentCard(byte[] opaquePaymentCard) {
            return this;
        }

        public Builder setNetwork(int network) {
            return this;
        }

        public Builder setTokenServiceProvider(int tokenServiceProvider) {
            return this;
        }

        public Builder setDisplayName(String displayName) {
            return this;
        }

        public Builder setLastDigits(String lastDigits) {
            return this;
        }

        public Builder setUserAddress(UserAddress userAddress) {
            return this;
        }

        public PushTokenizeRequest build() {
            return new PushTokenizeRequest();
        }
    }
}
