/*
 * Gson fills the public lists from keys named like the fields, and the two private ones through
 * SerializedName. Lookups by name or by partner id scan the lists in order and return the first
 * hit or null, so duplicate entries after the first are never seen.
 */
package com.velvotia.serveturelibrary.model.response;

import com.google.gson.annotations.SerializedName;
import com.velvotia.serveturelibrary.model.ApiInfo;

import java.util.List;
import java.util.Map;

/**
 * Start-up data of a marketplace (or of the app when none is chosen): its general data entries,
 * the marketplaces on offer, the mobile partners and the external APIs.
 */
public class InitialDataResponse extends BaseResponse {

    public List<GeneralData> general_data;
    public List<Marketplace> market_place_list;

    @SerializedName("mobile_partners")
    public List<MobilePartner> mobilePartners;

    @SerializedName("api_info")
    private List<ApiInfo> apiInfoList;

    @SerializedName("only_change_wallet")
    private Boolean onlyChangeWallet;

    /**
     * First general data entry whose name matches without regard to case; null when there is none
     * or no list.
     */
    public GeneralData getGeneralName(String name) {
        if (general_data != null) {
            for (GeneralData data : general_data) {
                // Entries with a null name are skipped, and a null argument matches nothing.
                if (data.data_name != null && data.data_name.equalsIgnoreCase(name)) {
                    return data;
                }
            }
        }
        return null;
    }

    public List<ApiInfo> getApiInfoList() {
        return apiInfoList;
    }

    /**
     * An absent flag reads as false.
     */
    public Boolean getOnlyChangeWallet() {
        // The field is a Boolean that stays null when the key is absent; the getter gives true
        // only for an explicit true.
        return onlyChangeWallet != null && onlyChangeWallet;
    }

    /**
     * Partner info of the first partner with that id; null when there is no such partner or no
     * partner list.
     */
    public Map getPartnerInfoForMobilePartnerID(int partnerId) {
        if (mobilePartners != null) {
            for (MobilePartner partner : mobilePartners) {
                if (partner.getPartnerId() == partnerId) {
                    // The map returned may itself be null when that partner has no partner_info.
                    return partner.getPartnerInfo();
                }
            }
        }
        return null;
    }
}
