/*
 * Stand-in for Google's TapAndPay TokenInfo: the TapAndPay SDK is private and not served, so
 * this stand-in lets the app build and run. It is not that SDK. A device without an active
 * wallet lists no tokens, so the stand-in makes none.
 */
package com.google.android.gms.tapandpay.issuer;

/**
 * Only the issuer token id is declared.
 */
public abstract class TokenInfo {

    public abstract String getIssuerTokenId();
}
