/*
 * Carries one code string from the server beside the common success flag and message.
 */
package com.velvotia.serveturelibrary.model.response;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of get_avionte_totp: the worker's current one-time code for the partner.
 */
public class AvionteTotPResponse extends BaseResponse {

    @SerializedName("value")
    private String value;

    public String getValue() {
        return value;
    }
}
