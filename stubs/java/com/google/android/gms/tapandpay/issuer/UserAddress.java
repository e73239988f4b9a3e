/*
 * Stand-in for Google's TapAndPay UserAddress: the TapAndPay SDK is private and not served, so
 * this stand-in lets the app build and run. It is not that SDK. The stand-in client answers
 * without reading requests, so the values set are not kept.
 */
package com.google.android.gms.tapandpay.issuer;

/**
 * newBuilder is the only way to get a builder; its setters store nothing and build always returns
 * an empty address.
 */
public class UserAddress {

    private UserAddress() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {

        private Builder() {
        }

        public Builder setName(String name) {
            return this;
        }

        public Builder setAddress1(String address1) {
            return this;
        }

        public Builder setLocality(String locality) {
            return this;
        }

        public Builder setAdministrativeArea(String administrativeArea) {
            return this;
        }

        public Builder setCountryCode(String countryCode) {
            return this;
        }

        public Builder setPostalCode(String postalCode) {
            return this;
        }

        public Builder setPhoneNumber(String phoneNumber) {
            return this;
        }

        public UserAddress build() {
            return new UserAddress();
        }
    }
}
