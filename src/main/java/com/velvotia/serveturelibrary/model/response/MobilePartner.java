/*
 * Gson reads the id, the info map and the type from the partner JSON; InitialDataResponse finds
 * partners by this id and hands out the info map.
 */
package com.velvotia.serveturelibrary.model.response;

import com.google.gson.annotations.SerializedName;
import com.velvotia.serveturelibrary.provider.model.HomeMenuItem;

import java.util.HashMap;

/**
 * An external partner configured for the marketplace. Its settings arrive as a free JSON object,
 * so they are kept as the map Gson builds (nested objects become maps, numbers doubles); a
 * HashMap, as the pay list gets it as an Intent extra.
 */
public class MobilePartner {

    /**
     * Left at 0 when mobile_partner_id is missing.
     */
    @SerializedName("mobile_partner_id")
    private int partnerId;

    @SerializedName("partner_info")
    private HashMap<String, Object> partnerInfo;

    /**
     * How the partner signs the worker in; null for a kind the app tells apart by partner id.
     */
    @SerializedName("partner_type")
    private HomeMenuItem.MobilePartnerType partnerType;

    public int getPartnerId() {
        return partnerId;
    }

    /**
     * Returns the field itself, not a copy, so changes made through it reach this partner.
     */
    public HashMap<String, Object> getPartnerInfo() {
        return partnerInfo;
    }

    public HomeMenuItem.MobilePartnerType getPartnerType() {
        return partnerType;
    }
}
