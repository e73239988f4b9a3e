/*
 * Sends a phone answer: with code 1 and number "5550100", addValue adds "value_text":"5550100" and
 * "country_code":1. The code is an int, so it carries no plus sign or leading zero.
 */
package com.velvotia.serveturelibrary.model.serverRequest.resolvedValues;

import com.google.gson.JsonObject;

/**
 * A phone number with its country calling code: the number as "value_text", the code as
 * "country_code".
 */
public class ResolvedPhoneNumber extends ResolvedRegistrationItem {

    private final int countryCode;
    private final String phoneNumber;

    public ResolvedPhoneNumber(int countryCode, int attributeID, String phoneNumber, String name) {
        super(name, attributeID);
        this.countryCode = countryCode;
        this.phoneNumber = phoneNumber;
    }

    @Override
    protected void addValue(JsonObject json) {
        json.addProperty("value_text", phoneNumber);
        json.addProperty("country_code", countryCode);
    }
}
