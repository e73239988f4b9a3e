/*
 * Holds one token, fixed at construction, which Gson writes under push_token.
 */
package com.velvotia.serveturelibrary.model.serverRequest;

import com.google.gson.annotations.SerializedName;

/**
 * Body of set_push_token: the device's new push (Firebase Cloud Messaging) token.
 */
public class PushTokenUpdate {

    @SerializedName("push_token")
    private final String pushToken;

    /**
     * With default Gson settings a null token is left out of the body.
     */
    public PushTokenUpdate(String pushToken) {
        this.pushToken = pushToken;
    }

    public String getPushToken() {
        return pushToken;
    }
}
