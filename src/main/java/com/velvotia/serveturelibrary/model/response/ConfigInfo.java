/*
 * Gson fills the instance fields from the server's config, and save writes them back under one
 * preferences key. Every static reader goes through getInitialDataResponse, looks up the
 * app_settings general data entry and parses its content: getAppSetting into the AppSetting model,
 * getAppSettingFlag into a plain map for one boolean. The readers catch every exception, so
 * missing data reaches their catch blocks instead of the caller.
 */
package com.velvotia.serveturelibrary.model.response;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.velvotia.serveturelibrary.model.appsetting.AppSetting;
import com.velvotia.serveturelibrary.util.Config;
import com.velvotia.serveturelibrary.util.DataManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Check-in and display settings the server sends for the worker (kept in DataManager.configInfo),
 * plus static readers of the marketplace's app_settings. The static readers prefer the selected
 * marketplace's initial data and fall back to the default one; a missing entry, bad JSON or a value
 * of another type gives the reader's default.
 */
public class ConfigInfo {

    /**
     * Preferences key under which save writes this config's JSON.
     */
    private static final String CONFIG_INFO_KEY = "config_info";
    private static final String SMART_LINK_CONFIRMED_KEY = "smart_link_confirmed_";

    /**
     * Search filters of the dynamic job search partner, set when its partner info is read.
     */
    public static List dynamicJSFilters;

    @SerializedName("hide_address")
    private boolean hideAddress;

    @SerializedName("super_hide_address")
    private boolean superHideAddress;

    /**
     * Minutes before the request time from which check-in is offered.
     */
    @SerializedName("checkin_buffer")
    private int checkinBuffer;

    /**
     * OFF, STOP or WARNING.
     */
    @SerializedName("checkin_gps_warning")
    private String checkinGpsWarning = "OFF";

    /**
     * Meters around the job within which check-in counts as in range.
     */
    @SerializedName("gps_warning_radius")
    private int gpsWarningRadius;

    @SerializedName("checkin_radius")
    private int checkinRadius;

    @SerializedName("checkout_radius")
    private int checkoutRadius;

    /**
     * Minutes before the request time from which the location reminder may show.
     */
    @SerializedName("checkin_radius_buffer")
    private int checkinRadiusBuffer;

    /**
     * Null when the key is absent; getCancelAction then returns null.
     */
    @SerializedName("cancel_actions")
    private List<CancelRequestAction> cancelActions;

    /**
     * Because there is a no-argument constructor, Gson runs the field initializers, so a JSON
     * answer without checkin_gps_warning reads as OFF.
     */
    public ConfigInfo() {
    }

    /**
     * Stores this config as JSON in the shared preferences.
     */
    public void save() {
        // Serializes with a fresh Gson using the same SerializedName keys, so the stored text
        // parses back into this class.
        DataManager.putStringValueWithKey(CONFIG_INFO_KEY, new Gson().toJson(this));
    }

    public boolean isHideAddress() {
        return hideAddress;
    }

    public boolean isSuperHideAddress() {
        return superHideAddress;
    }

    public int getCheckinBuffer() {
        return checkinBuffer;
    }

    public String getCheckinGpsWarning() {
        return checkinGpsWarning;
    }

    public int getGpsWarningRadius() {
        return gpsWarningRadius;
    }

    public int getCheckinRadius() {
        return checkinRadius;
    }

    public int getCheckoutRadius() {
        return checkoutRadius;
    }

    public int getCheckinRadiusBuffer() {
        return checkinRadiusBuffer;
    }

    /**
     * First action whose name matches without regard to case; null when none does or there is no
     * list.
     */
    public CancelRequestAction getCancelAction(String action) {
        // Entries with a null action are skipped; a null argument matches nothing, since
        // equalsIgnoreCase returns false for null.
        if (cancelActions != null) {
            for (CancelRequestAction cancelAction : cancelActions) {
                if (cancelAction.getAction() != null && cancelAction.getAction().equalsIgnoreCase(action)) {
                    return cancelAction;
                }
            }
        }
        return null;
    }

    /**
     * The app_settings entry parsed into its model; null when there is no such entry or it does
     * not parse.
     */
    public static AppSetting getAppSetting() {
        try {
            // A null initial data response throws here and is caught below, as is content that
            // does not parse as AppSetting.
            GeneralData appSettings = getInitialDataResponse().getGeneralName("app_settings");
            if (appSettings != null && appSettings.data_content != null) {
                return new Gson().fromJson(appSettings.data_content, AppSetting.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static boolean shouldShowDate() {
        // Both display flags default to true, so the date and time show unless the settings hold
        // false.
        return getAppSettingFlag("display_start_date", true);
    }

    public static boolean shouldShowTime() {
        return getAppSettingFlag("display_start_time", true);
    }

    public static boolean isDynamicJSEnabled() {
        return getAppSettingFlag("is_dynamic_js_enabled", false);
    }

    public static boolean shouldUserNameAsEmail() {
        return getAppSettingFlag("username_as_email", false);
    }

    public static boolean isCommunicationsDisplayEnabled() {
        return getAppSettingFlag("communications_display_enabled", true);
    }

    /**
     * Content of the general data entry with that name, for example "both"; null when it is
     * absent.
     */
    public static String getHiringTrackerSreen(String name) {
        try {
            GeneralData generalData = getInitialDataResponse().getGeneralName(name);
            return generalData != null ? generalData.data_content : null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Remembers, per user id, that the user confirmed their identity through a smart link.
     */
    public static void setSmartLinkConfirmed(boolean confirmed, String userId) {
        DataManager.putBoolValueWithKey(SMART_LINK_CONFIRMED_KEY + userId, confirmed);
    }

    private static InitialDataResponse getInitialDataResponse() {
        // Calls the getter twice. The selected marketplace's data wins whenever it is not null;
        // otherwise the default data is used, which may itself be null.
        return Config.getInstance().getSelectedMarketplaceInitialDataResponse() != null ?
                Config.getInstance().getSelectedMarketplaceInitialDataResponse() : Config.getInstance().getDefaultInitialDataResponse();
    }

    /**
     * Only a JSON boolean counts; a string such as "true" gives the default.
     */
    private static boolean getAppSettingFlag(String key, boolean defaultValue) {
        try {
            // Throws when there is no initial data or no app_settings entry, and the catch turns
            // that into the default.
            String appSettingsString = getInitialDataResponse().getGeneralName("app_settings").data_content;
            // Gson parses into a HashMap, so JSON true and false come back as Boolean, numbers as
            // Double and strings as String; null content yields a null map.
            Map<String, Object> appSettingsJson = new Gson().fromJson(appSettingsString, HashMap.class);
            // Example: with {"display_start_date": "false"} the value is a String, fails the
            // instanceof test, and shouldShowDate returns true.
            if (appSettingsJson != null && appSettingsJson.get(key) instanceof Boolean) {
                return (Boolean) appSettingsJson.get(key);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultValue;
    }
}
