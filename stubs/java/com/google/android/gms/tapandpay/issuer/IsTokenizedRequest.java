/*
 * Stand-in for Google's TapAndPay IsTokenizedRequest: the TapAndPay SDK is private and not
 * served, so this stand-in lets the app build and run. It is not that SDK. The stand-in client
 * answers without reading requests, so the values set are not kept.
 */
package com.google.android.gms.tapandpay.issuer;

/**
 * Setters only return the builder, and build returns an empty request.
 */
public class IsTokenizedRequest {

    private IsTokenizedRequest() {
    }

    public static class Builder {

        public Builder setIdentifier(String identifier) {
            return this;
        }

        public Builder setNetwork(int network) {
            return this;
        }

        public Builder setTokenServiceProvider(int tokenServiceProvider) {
            return this;
        }

        public IsTokenizedRequest build() {
            return new IsTokenizedRequest();
        }
    }
}
