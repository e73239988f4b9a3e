/*
 * Gson reads the server's keys into the fields below and writes them back the same way. Java
 * serialization never writes these fields directly. writeReplace swaps in a JsonForm holding this
 * object's Gson JSON, and JsonForm's readResolve parses that JSON back into a new UserResponse.
 */
package com.velvotia.serveturelibrary.model.response;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.velvotia.serveturelibrary.model.PermissionInfo;

import java.io.Serializable;
import java.util.List;

/**
 * The logged-in user as login and auto_login return it. UserAuth also stores it as JSON and reads
 * it back, so the same keys serve both ways. The splash screen passes it in an Intent, so it is
 * Serializable, in that same JSON form.
 */
public class UserResponse extends BaseResponse implements Serializable {

    @SerializedName("token")
    private String token;

    @SerializedName("user_type")
    private int userType;

    @SerializedName("login_status")
    private int loginStatus;

    @SerializedName("available_status")
    private int availableStatus;

    public Marketplace market_place_info;

    /**
     * Present only for a user of an enterprise (staff); read only as present or absent.
     */
    public Object enterprise_info;

    @SerializedName("permission_info")
    public List<PermissionInfo> permissionInfo;

    /**
     * The check-in and display settings of the user's marketplace, kept in DataManager.configInfo.
     */
    public ConfigInfo config_info;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getUserType() {
        return userType;
    }

    public int getLoginStatus() {
        return loginStatus;
    }

    public int getAvailableStatus() {
        return availableStatus;
    }

    /**
     * Java serialization calls this private method before writing, so the stream holds a JsonForm
     * instead. Because only a String is written, the ConfigInfo and Marketplace inside need not be
     * Serializable.
     */
    private Object writeReplace() {
        return new JsonForm(new Gson().toJson(this));
    }

    private static final class JsonForm implements Serializable {
        private final String json;

        JsonForm(String json) {
            this.json = json;
        }

        /**
         * Called after a JsonForm is read back, so the receiver gets a UserResponse rebuilt by
         * Gson rather than the JsonForm.
         */
        private Object readResolve() {
            return new Gson().fromJson(json, UserResponse.class);
        }
    }
}
