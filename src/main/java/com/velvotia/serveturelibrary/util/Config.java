/*
 * Holds app-wide configuration in a lazily created singleton: identity values set through
 * initConfig, plus marketplace settings read from initial data responses. The identity strings
 * live in static fields and are also written to DataManager, so their getters fall back to the
 * stored copies when the statics are null. Initial data responses are not kept here but delegated
 * to the InitialDataRepository given to initConfig, so initConfig must run before any method that
 * reads or writes them. Most lookups scan general data entries from one of two responses. The
 * default response lists all marketplaces; the selected marketplace's response is chosen over it
 * by login state.
 */
package com.velvotia.serveturelibrary.util;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.velvotia.serveturelibrary.model.response.GeneralData;
import com.velvotia.serveturelibrary.model.response.InitialAttributesResponse;
import com.velvotia.serveturelibrary.model.response.InitialDataResponse;
import com.velvotia.serveturelibrary.model.response.Marketplace;
import com.velvotia.serveturelibrary.repository.InitialDataRepository;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class Config {
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static Config configInstance;
    public static final int DEVICE_TYPE = 2;
    /**
     * Defaults that stay in use until initConfig replaces them. Unlike the other identity values,
     * these two are not persisted to DataManager, so a new process that has not called initConfig
     * returns these defaults.
     */
    private static String API_TOKEN = "YOUR_API_TOKEN";
    private static int APP_ID = 3;
    /**
     * Null until initConfig runs; the getters then read the copies persisted under keys such as
     * "app_name" and "app_version".
     */
    private static String APP_NAME, appVersion, buildNumber, packageName, osVersion;
    public final int distanceLimitInMeters = 100;

    private InitialDataRepository initialDataRepository;
    /**
     * The selected marketplace is kept only in memory through its setter, while the default
     * marketplace comes from initConfig.
     */
    private Marketplace selectedMarketplace, defaultMarketplace;
    private InitialDataResponse defaultInitialDataResponse, selectedMarketplaceInitialDataResponse;
    private InitialAttributesResponse selectedMarketplaceInitialAttributesResponse, defaultInitialAttributesResponse;

    private Config() {
        Log.d("Config", "Config created");
        FirebaseCrashlytics.getInstance().log("");
    }

    public static Config getInstance() {
        if (configInstance == null) {
            configInstance = new Config();
        }
        return configInstance;
    }

    public void initConfig(String api_token, int app_id, String app_name, String app_version, String build_number, String package_name, Marketplace defaultMarketplace, InitialDataRepository initialDataRepository) {
        API_TOKEN = api_token;
        APP_ID = app_id;
        APP_NAME = app_name;
        appVersion = app_version;
        buildNumber = build_number;
        packageName = package_name;
        // Derived here rather than passed in, by prefixing the platform release string with
        // "Android ".
        osVersion = "Android " + Build.VERSION.RELEASE;
        this.initialDataRepository = initialDataRepository;
        this.defaultMarketplace = defaultMarketplace;

        // Persisting these lets the static getters recover the values when the statics are null,
        // such as in a fresh process before initConfig has run.
        DataManager.putStringValueWithKey("app_name",app_name);
        DataManager.putStringValueWithKey("app_version",app_version);
        DataManager.putStringValueWithKey("build_number",build_number);
        DataManager.putStringValueWithKey("package_name",package_name);
        DataManager.putStringValueWithKey("os_version",osVersion);
    }

    public static String getAppVersion() {
        return appVersion == null? DataManager.stringValueWithKey("app_version") : appVersion;
    }

    public static String getBuildNumber() {
        return buildNumber == null? DataManager.stringValueWithKey("build_number") : buildNumber;
    }

    public static String getPackageName() {
        return packageName == null?DataManager.stringValueWithKey("package_name") :packageName;
    }

    public static String getOsVersion() {
        return osVersion == null?DataManager.stringValueWithKey("os_version") :osVersion;
    }

    public String getApiToken() {
        return API_TOKEN;
    }

    public int getAppId() {
        return APP_ID;
    }

    public String getAppName() {
        return APP_NAME == null?DataManager.stringValueWithKey("app_name") :APP_NAME;
    }

    public Marketplace getDefaultMarketplace() {
        return defaultMarketplace;
    }

    public void setSelectedMarketplace(Marketplace marketplace) {
        this.selectedMarketplace = marketplace;
    }

    public Marketplace getSelectedMarketplace() {
        return selectedMarketplace;
    }

    public void setDefaultInitialDataResponse(InitialDataResponse initialDataResponse) {
        Log.d("Config", "defaultInitialDataResponse set to " + initialDataResponse);
        // The Crashlytics breadcrumb records either that null was set or the caller reported by
        // DebugHelpersKt.caller(2), so crash logs show who last replaced the default response.
        String context = "setDefaultInitialDataResponse called with " + (initialDataResponse == null ? "null" : "object from: " + DebugHelpersKt.caller(2));
        FirebaseCrashlytics.getInstance().log(context);
        // Storage lives only in the repository; this class keeps no copy, so the getters always
        // read back through it.
        initialDataRepository.setDefaultInitialDataResponse(initialDataResponse);
    }

    public InitialDataResponse getDefaultInitialDataResponse() {
        return initialDataRepository.getDefaultInitialDataResponse();
    }

    public void setSelectedMarketplaceInitialDataResponse(InitialDataResponse initialDataResponse) {
        Log.d("Config", "selectedMarketplaceInitialDataResponse set to " + initialDataResponse);
        String context = "setSelectedMarketplaceInitialDataResponse called with " + (initialDataResponse == null ? "null" : "object from: " + DebugHelpersKt.caller(2));
        FirebaseCrashlytics.getInstance().log(context);
        initialDataRepository.setSelectedMarketplaceInitialDataResponse(initialDataResponse);
    }

    public InitialDataResponse getSelectedMarketplaceInitialDataResponse() {
        return initialDataRepository.getSelectedMarketplaceInitialDataResponse();
    }

    public void setSelectedMarketplaceInitialAttributesResponse(InitialAttributesResponse initialAttributesResponse) {
        // Unlike the two setters above, this one writes no log or breadcrumb.
        initialDataRepository.setInitialAttributesResponse(initialAttributesResponse);
    }

    public InitialAttributesResponse getSelectedMarketplaceInitialAttributesResponse() {
        return initialDataRepository.getInitialAttributesResponse();
    }

    public String keyProfession() {
        return getValueForKey("key_profession");
    }

    public String keyAttribute() {
        return getValueForKey("key_attribute");
    }

    public String keyAttributeToDisplay() {
        // Falls back when the display key is missing or blank. With no "key_attribute_display"
        // entry, getValueForKey returns "", and the "key_attribute" value is used instead.
        String keyAttributeToDisplay = getValueForKey("key_attribute_display");
        if (keyAttributeToDisplay == null || keyAttributeToDisplay.isEmpty())
            return getValueForKey("key_attribute");
        else
            return keyAttributeToDisplay;
    }

    /**
     * Scans every general data entry of the selected marketplace response, comparing names
     * case-insensitively. The last match wins, and "" is returned when there is no response, no
     * list or no match.
     */
    private String getValueForKey(String key) {
        InitialDataResponse initialDataResponse = initialDataRepository.getSelectedMarketplaceInitialDataResponse();
        String value = "";
        if (initialDataResponse != null && initialDataResponse.general_data != null)
            for (GeneralData generalData : initialDataResponse.general_data)
                if (generalData.data_name.equalsIgnoreCase(key))
                    value = generalData.data_content;
        return value;
    }

    public boolean isMultiMarketplace() {
        InitialDataResponse initialDataResponse = getDefaultInitialDataResponse();
        // True only with two or more marketplaces in the default response; a missing list or a
        // single entry counts as one marketplace.
        return initialDataResponse != null && initialDataResponse.market_place_list != null && initialDataResponse.market_place_list.size() > 1;
    }

    public boolean isMarketPlaceScreener() {
        InitialDataResponse initialDataResponse = getDefaultInitialDataResponse();
        // Only the presence of a "marketplace_screeners" entry matters, not its content.
        return initialDataResponse != null && initialDataResponse.getGeneralName("marketplace_screeners") != null;
    }

    public GeneralData getPrivacyPolicy() {
        InitialDataResponse initialDataResponse = initialDataRepository.getSelectedMarketplaceInitialDataResponse();
        // Both document lookups read only the selected marketplace response and return null when
        // it or its general data is missing.
        if (initialDataResponse != null && initialDataResponse.general_data != null)
            return initialDataResponse.getGeneralName("privacy_policy");
        return null;
    }

    public GeneralData getTermsAndConditions() {
        InitialDataResponse initialDataResponse = initialDataRepository.getSelectedMarketplaceInitialDataResponse();
        if (initialDataResponse != null && initialDataResponse.general_data != null)
            return initialDataResponse.getGeneralName("terms_conditions");
        return null;
    }

    public ArrayList<String> getBrandCode(Context context) {
        // Logged-in users get the codes of their selected marketplace; otherwise the codes of
        // every marketplace in the default response are combined.
        return UserAuth.isLoggedIn(context) ? getSelectedMarketplaceBrandCode() : getDefaultBrandCode();
    }

    public String getBrandId(Context context) {
        return UserAuth.isLoggedIn(context) ? getSelectedMarketplaceBrandId() : getDefaultBrandId();
    }

    public ArrayList<String> getApplicationBrandCode(Context context){
        return UserAuth.isLoggedIn(context) ? getSelecteMarketplaceApplicationBrandCode() : getDefaultApplicationBrandCode();
    }

    private String getDefaultBrandId() {
        InitialDataResponse initialDataResponse = getDefaultInitialDataResponse();
        // Joins the "brandId" contents of all marketplaces with commas, so entries "7" and "9"
        // give "7,9". The result is null, not an empty string, when no marketplace has one.
        if (initialDataResponse != null && initialDataResponse.market_place_list != null) {
            StringBuilder builder = new StringBuilder();
            for (Marketplace marketplace : initialDataResponse.market_place_list)
                if (marketplace.generalData != null)
                    if (marketplace.getGeneralName("brandId") != null) {
                        if (builder.length() > 0) builder.append(',');
                        builder.append(marketplace.getGeneralName("brandId").getData_content());
                    }
            if (builder.length() == 0) return null;
            return builder.toString();
        }
        return null;
    }

    private ArrayList<String> getDefaultBrandCode() {
        InitialDataResponse initialDataResponse = getDefaultInitialDataResponse();
        if (initialDataResponse != null && initialDataResponse.market_place_list != null) {

            // Each "job_brand_code" entry is itself comma-separated, and all parts are appended in
            // list order, so "A,B" and "C" give [A, B, C]. Duplicates and surrounding spaces are
            // kept, and the list is empty rather than null when marketplaces exist but none has
            // codes.
            ArrayList<String> brandCode = new ArrayList<>();
            for (Marketplace marketplace : initialDataResponse.market_place_list)
                if (marketplace.generalData != null)
                    if (marketplace.getGeneralName("job_brand_code") != null)
                        brandCode.addAll(Arrays.asList(marketplace.getGeneralName("job_brand_code").getData_content().split(",")));
            return brandCode;
        }
        return null;
    }

    private ArrayList<String> getDefaultApplicationBrandCode() {
        InitialDataResponse initialDataResponse = getDefaultInitialDataResponse();
        if (initialDataResponse != null && initialDataResponse.market_place_list != null) {

            // Built the same way as the job brand codes, but from "app_brand_code" entries.
            ArrayList<String> brandCode = new ArrayList<>();
            for (Marketplace marketplace : initialDataResponse.market_place_list)
                if (marketplace.generalData != null)
                    if (marketplace.getGeneralName("app_brand_code") != null)
                        brandCode.addAll(Arrays.asList(marketplace.getGeneralName("app_brand_code").getData_content().split(",")));
            return brandCode;
        }
        return null;
    }

    private String getSelectedMarketplaceBrandId() {
        // Reads the id from the selected response's own general data rather than from a
        // marketplace entry in the default list.
        InitialDataResponse initialDataResponse = initialDataRepository.getSelectedMarketplaceInitialDataResponse();
        if (initialDataResponse != null && initialDataResponse.general_data != null)
            if (initialDataResponse.getGeneralName("brandId") != null)
                return initialDataResponse.getGeneralName("brandId").getData_content();
        return null;
    }

    private ArrayList<String> getSelectedMarketplaceBrandCode() {
        InitialDataResponse initialDataResponse = initialDataRepository.getSelectedMarketplaceInitialDataResponse();
        if (initialDataResponse != null && initialDataResponse.general_data != null)
            if (initialDataResponse.getGeneralName("job_brand_code") != null) {
                String brandCodeStr = initialDataResponse.getGeneralName("job_brand_code").getData_content();
                // Wrapped in a new ArrayList because Arrays.asList is fixed-size; the copy lets
                // callers add or remove entries.
                return new ArrayList<>(Arrays.asList(brandCodeStr.split(",")));
            }
        return null;
    }

    private  ArrayList<String> getSelecteMarketplaceApplicationBrandCode(){
        InitialDataResponse initialDataResponse = initialDataRepository.getSelectedMarketplaceInitialDataResponse();
        if (initialDataResponse != null && initialDataResponse.general_data != null)
            if (initialDataResponse.getGeneralName("app_brand_code") != null) {
                String brandCodeStr = initialDataResponse.getGeneralName("app_brand_code").getData_content();
                return new ArrayList<>(Arrays.asList(brandCodeStr.split(",")));
            }
        return null;
    }

    /**
     * Returns the id of the first marketplace whose "job_brand_code" list contains brandCode as an
     * exact, case-sensitive element, or -1 when none does. Example: codes "A,B" match "B", but
     * codes "A, B" do not, since the split element is " B".
     */
    public int getMarketPlaceId(String brandCode) {
        InitialDataResponse initialDataResponse = getDefaultInitialDataResponse();
        if (initialDataResponse != null && initialDataResponse.market_place_list != null) {
            for (Marketplace marketplace : initialDataResponse.market_place_list)
                if (marketplace.generalData != null)
                    if (marketplace.getGeneralName("job_brand_code") != null)
                        if (Arrays.asList(marketplace.getGeneralName("job_brand_code").getData_content().split(",")).contains(brandCode))
                            return marketplace.market_place_id;
        }
        return -1;
    }

    /**
     * Uses the same match as getMarketPlaceId but returns the marketplace itself, or null when
     * nothing matches or the default response or its list is missing.
     */
    public Marketplace getMarketplaceByBrandCode(String brandCode) {
        InitialDataResponse initialDataResponse = getDefaultInitialDataResponse();
        if (initialDataResponse == null)
            return null;
        if (initialDataResponse.market_place_list == null)
            return null;
        for (Marketplace marketplace : initialDataResponse.market_place_list)
            if (marketplace.getGeneralName("job_brand_code") != null)
                if (Arrays.asList(marketplace.getGeneralName("job_brand_code").getData_content().split(",")).contains(brandCode))
                    return marketplace;
        return null;
    }

    /**
     * Static, reading through the singleton; prefers the selected marketplace response and falls
     * back to the default one when it is null.
     */
    public static boolean isAcceptDeclineEnabled() {
        boolean enabled = false;
        try {
            InitialDataResponse initialDataResponse = Config.getInstance().getSelectedMarketplaceInitialDataResponse() != null ?
                    Config.getInstance().getSelectedMarketplaceInitialDataResponse() : Config.getInstance().getDefaultInitialDataResponse();

            // app_settings holds a JSON object as text. A missing response or entry throws here,
            // and the catch below turns that into false, as does malformed JSON.
            String appSettingsString = initialDataResponse.getGeneralName("app_settings").data_content;
            Map<String, Object> appSettingsJson = new Gson().fromJson(appSettingsString, HashMap.class);
            if (appSettingsJson != null && appSettingsJson.containsKey("worker_accept_decline_changes")) {
                Object object = appSettingsJson.get("worker_accept_decline_changes");
                // Only a JSON boolean enables the feature: {"worker_accept_decline_changes": true}
                // gives true, while the string "true" parses to a String and leaves false.
                if (object instanceof Boolean) {
                    enabled = (Boolean) object;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return enabled;
    }

    /**
     * Reads the selected marketplace data from the repository; false when none is stored.
     */
    public Boolean getOnlyChangeWallet(){
        InitialDataResponse selectedResponse = initialDataRepository.getSelectedMarketplaceInitialDataResponse();
        if (selectedResponse != null)
            return selectedResponse.getOnlyChangeWallet();
        else
            return false;
    }

}
