/*
 * Built empty and filled through the two setters. Gson writes both ints under the keys below, so
 * one left unset goes out as 0.
 */
package com.velvotia.serveturelibrary.model.serverRequest;

import com.google.gson.annotations.SerializedName;

/**
 * Body of get_provider_locations: whose location to fetch, in which marketplace.
 */
public class ProviderLocationObject {

    @SerializedName("market_place_id")
    private int marketPlace;

    @SerializedName("provider_id")
    private int providerId;

    public ProviderLocationObject() {
    }

    public void setMarketPlace(int marketPlace) {
        this.marketPlace = marketPlace;
    }

    public void setProviderId(int providerId) {
        this.providerId = providerId;
    }
}
