/*
 * Gson fills it by field name, and getGeneralName scans its own general data in order, the same
 * way InitialDataResponse scans the app-wide list.
 */
package com.velvotia.serveturelibrary.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A marketplace as the server describes it, in the initial data list or as the user's own
 * marketplace in the login answer. The fields named like the JSON keys are public and read
 * directly.
 */
public class Marketplace {

    public int id;
    public int market_place_id;
    public String name;
    public String support_phone;

    @SerializedName("general_data")
    public List<GeneralData> generalData;

    /**
     * Returns market_place_id, not the id field; the two are separate JSON keys.
     */
    public int getID() {
        return market_place_id;
    }

    /**
     * First entry whose name matches without regard to case; null when there is none or no list.
     */
    public GeneralData getGeneralName(String name) {
        if (generalData != null) {
            for (GeneralData data : generalData) {
                // Entries with a null name never match.
                if (data.data_name != null && data.data_name.equalsIgnoreCase(name)) {
                    return data;
                }
            }
        }
        return null;
    }
}
