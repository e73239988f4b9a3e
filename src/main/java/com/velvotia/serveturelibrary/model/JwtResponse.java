/*
 * Gson fills the token alongside BaseResponse's fields; getToken returns null when the answer
 * carries no token.
 */
package com.velvotia.serveturelibrary.model;

import com.google.gson.annotations.SerializedName;
import com.velvotia.serveturelibrary.model.response.BaseResponse;

/**
 * Answer of get_avionte_jwt: the token a partner's pages are opened with.
 */
public class JwtResponse extends BaseResponse {

    @SerializedName("token")
    private String token;

    public String getToken() {
        return token;
    }
}
