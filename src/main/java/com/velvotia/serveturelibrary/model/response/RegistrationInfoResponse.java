/*
 * Wraps the reg_info list in the common envelope; the getter returns it as Gson built it, or null
 * when the key is absent.
 */
package com.velvotia.serveturelibrary.model.response;

import com.google.gson.annotations.SerializedName;
import com.velvotia.serveturelibrary.model.RegistrationInfo;

import java.util.List;

/**
 * The attributes a new user fills in, from get_reg_info.
 */
public class RegistrationInfoResponse extends BaseResponse {

    @SerializedName("reg_info")
    private List<RegistrationInfo> registrationInfo;

    public List<RegistrationInfo> getRegistrationInfo() {
        return registrationInfo;
    }
}
