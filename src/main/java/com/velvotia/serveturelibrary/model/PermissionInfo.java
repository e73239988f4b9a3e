/*
 * Holds one privilege id that Gson fills from privilege_id. There is no setter, so only
 * deserialization sets it.
 */
package com.velvotia.serveturelibrary.model;

import com.google.gson.annotations.SerializedName;

/**
 * One privilege granted to the logged-in user (for example 76, the verification tab).
 */
public class PermissionInfo {

    @SerializedName("privilege_id")
    private int privilegeId;

    public int getPrivilegeId() {
        return privilegeId;
    }
}
