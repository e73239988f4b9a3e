package com.velvotia.serveturelibrary.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * An external partner configured for the marketplace. Its settings arrive as a free JSON object,
 * so they are kept as the map Gson builds (nested objects become maps, numbers doubles).
 */
public class MobilePartner {

    @SerializedName("mobile_partner_id")
    private int partnerId;

    @SerializedName("partner_info")
    private Map<String, Object> partnerInfo;

    public int getPartnerId() {
        return partnerId;
    }

    public Map<String, Object> getPartnerInfo() {
        return partnerInfo;
    }
}
