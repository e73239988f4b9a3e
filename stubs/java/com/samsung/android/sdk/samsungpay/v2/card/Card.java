/*
 * Stand-in for the Samsung Pay SDK's Card: the SDK is not served, so this stand-in lets the app
 * build and run. It is not the Samsung Pay SDK. A device without Samsung Pay has no cards, so
 * none is ever made.
 */
package com.samsung.android.sdk.samsungpay.v2.card;

public class Card {

    private String cardId;

    private Card() {
    }

    public String getCardId() {
        return cardId;
    }
}
