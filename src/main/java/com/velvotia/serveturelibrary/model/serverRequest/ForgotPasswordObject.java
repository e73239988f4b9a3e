/*
 * Gson serializes its single field under the username key; the value is set once in the
 * constructor and has no getter.
 */
package com.velvotia.serveturelibrary.model.serverRequest;

import com.google.gson.annotations.SerializedName;

/**
 * Body of remember_my_password: the user name whose password reset link is sent.
 */
public class ForgotPasswordObject {

    @SerializedName("username")
    private final String username;

    public ForgotPasswordObject(String username) {
        this.username = username;
    }
}
