/*
 * Gives every server answer the same success flag and message, read by Gson from the keys below;
 * subclasses add their own fields.
 */
package com.velvotia.serveturelibrary.model.response;

import com.google.gson.annotations.SerializedName;

/**
 * Common envelope of the server's answers: a success flag and an optional message. Responses that
 * carry data extend it, so the flag and message come along with their own fields.
 */
public class BaseResponse {

    @SerializedName("success")
    private boolean success;

    @SerializedName("message")
    private String message;

    /**
     * False when the key is absent, so a body without the flag counts as a failure.
     */
    public boolean isSuccess() {
        return success;
    }

    /**
     * Null when the body has no message key.
     */
    public String getMessage() {
        return message;
    }
}
