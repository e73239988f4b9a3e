/*
 * Three read-through caches over DataManager's string storage. Each getter returns the in-memory
 * value, or on first use parses the stored JSON with Gson and keeps the result. Each setter
 * replaces the memory value and writes or removes the stored copy at once, so memory and storage
 * agree after every set.
 */
package com.velvotia.serveturelibrary.repository;

import com.google.gson.Gson;
import com.velvotia.serveturelibrary.model.response.InitialAttributesResponse;
import com.velvotia.serveturelibrary.model.response.InitialDataResponse;
import com.velvotia.serveturelibrary.util.DataManager;

/**
 * Keeps the initial data of the app and of the selected marketplace, and the selected
 * marketplace's initial attributes. Each is kept in memory and stored as JSON through DataManager,
 * so it is still there after the process restarts; setting null removes it.
 */
public class InitialDataRepository {

    private static final String DEFAULT_INITIAL_DATA_KEY = "default_initial_data_response";
    private static final String SELECTED_MARKETPLACE_INITIAL_DATA_KEY = "selected_marketplace_initial_data_response";
    private static final String INITIAL_ATTRIBUTES_KEY = "initial_attributes_response";

    /**
     * One Gson instance serves all three keys.
     */
    private final Gson gson = new Gson();
    private InitialDataResponse defaultInitialDataResponse;
    private InitialDataResponse selectedMarketplaceInitialDataResponse;
    private InitialAttributesResponse initialAttributesResponse;

    public InitialDataResponse getDefaultInitialDataResponse() {
        // A null field means not loaded yet; if nothing is stored it stays null, and storage is
        // read again on the next call.
        if (defaultInitialDataResponse == null) {
            defaultInitialDataResponse = read(DEFAULT_INITIAL_DATA_KEY, InitialDataResponse.class);
        }
        return defaultInitialDataResponse;
    }

    public void setDefaultInitialDataResponse(InitialDataResponse initialDataResponse) {
        defaultInitialDataResponse = initialDataResponse;
        // Memory and storage are set together, so a process restart reads back the same value.
        write(DEFAULT_INITIAL_DATA_KEY, initialDataResponse);
    }

    public InitialDataResponse getSelectedMarketplaceInitialDataResponse() {
        if (selectedMarketplaceInitialDataResponse == null) {
            selectedMarketplaceInitialDataResponse = read(SELECTED_MARKETPLACE_INITIAL_DATA_KEY, InitialDataResponse.class);
        }
        return selectedMarketplaceInitialDataResponse;
    }

    public void setSelectedMarketplaceInitialDataResponse(InitialDataResponse initialDataResponse) {
        selectedMarketplaceInitialDataResponse = initialDataResponse;
        write(SELECTED_MARKETPLACE_INITIAL_DATA_KEY, initialDataResponse);
    }

    public InitialAttributesResponse getInitialAttributesResponse() {
        if (initialAttributesResponse == null) {
            initialAttributesResponse = read(INITIAL_ATTRIBUTES_KEY, InitialAttributesResponse.class);
        }
        return initialAttributesResponse;
    }

    public void setInitialAttributesResponse(InitialAttributesResponse initialAttributesResponse) {
        this.initialAttributesResponse = initialAttributesResponse;
        write(INITIAL_ATTRIBUTES_KEY, initialAttributesResponse);
    }

    private <T> T read(String key, Class<T> type) {
        String json = DataManager.stringValueWithKey(key);
        // A missing stored string and an empty one both mean there is no value.
        if (json == null || json.isEmpty()) {
            return null;
        }
        // Gson fills the type from the JSON; fields absent from the JSON are left at their
        // defaults.
        return gson.fromJson(json, type);
    }

    private void write(String key, Object value) {
        // Null removes the key, so a later read finds nothing and returns null.
        if (value == null) {
            DataManager.removeDataForKey(key);
        } else {
            DataManager.putStringValueWithKey(key, gson.toJson(value));
        }
    }
}
