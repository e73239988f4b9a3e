/*
 * Static hub for app-wide state: typed getters and setters over the private preferences file named
 * by KEY, an in-memory screen stack counter, notification silence checks, location upload, and
 * lookup of an active request for the job details screen. Initialize must be called with a
 * BaseCallbacks before any preference method, because each one reads its Context through
 * appContext. Active-request lookup tries Realm first, then the screen's own list, then the
 * server. The network paths report back only through Retrofit callbacks, and only on success. The
 * location upload reads lastLat and lastLon, which are stored through the same preference setters.
 */
package com.velvotia.serveturelibrary.util;

import static android.content.Context.MODE_PRIVATE;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velvotia.serveturelibrary.accessories.ApplicationScreen;
import com.velvotia.serveturelibrary.accessories.BaseCallbacks;
import com.velvotia.serveturelibrary.model.ProfileLocation;
import com.velvotia.serveturelibrary.model.RealmRequest;
import com.velvotia.serveturelibrary.model.Request;
import com.velvotia.serveturelibrary.model.response.BaseResponse;
import com.velvotia.serveturelibrary.model.response.ConfigInfo;
import com.velvotia.serveturelibrary.model.response.RequestsResponse;
import com.velvotia.serveturelibrary.server.Server;
import com.velvotia.serveturelibrary.util.fingerprint.FingerprintAuthenticationDialogFragment;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DataManager {

    /**
     * Name of the private SharedPreferences file used by the typed getters and setters; changing
     * it leaves every earlier stored value unreachable.
     */
    public static final String KEY = "velvotia-android";
    private static String mKeyAttribute;
    private static int currentStackCount;
    private static Uri newProfileImageUri;
    /**
     * Source of the Context for preference access; it stays null until Initialize runs, so a
     * preference call made before then throws NullPointerException.
     */
    private static BaseCallbacks appContext;

    /**
     * Starts as an empty ConfigInfo; setConfigInfo replaces it only with a non-null value.
     */
    public static ConfigInfo configInfo = new ConfigInfo();

    public static void Initialize(BaseCallbacks appContext) {
        DataManager.appContext = appContext;
    }

    public static BaseCallbacks getAppContext() { return appContext; }

    public static void setKeyAttribute(String mKeyAttribute) {
        DataManager.mKeyAttribute = mKeyAttribute;
    }

    public static String getKeyAttribute() {
        return mKeyAttribute;
    }

    /**
     * Returns an empty string, not null, when the key is absent;
     * stringValueWithKeyDefaultValueNull is the variant that tells an absent key from a stored
     * empty string.
     */
    public static String stringValueWithKey(String key) {
        SharedPreferences pref = appContext.getContext().getSharedPreferences(KEY, MODE_PRIVATE);
        return pref.getString(key, "");
    }

    public static String stringValueWithKeyDefaultValueNull(String key) {
        SharedPreferences pref = appContext.getContext().getSharedPreferences(KEY, MODE_PRIVATE);
        return pref.getString(key, null);
    }

    public static void putStringValueWithKey(String key, String value) {
        SharedPreferences.Editor editor = appContext.getContext().getSharedPreferences(KEY, MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static Set<String> stringSetWithKey(String key, Set<String> defValue) {
        SharedPreferences pref = appContext.getContext().getSharedPreferences(KEY, MODE_PRIVATE);
        return pref.getStringSet(key, defValue);
    }

    public static void putStringSetWithKey(String key, Set<String> stringSet) {
        SharedPreferences.Editor editor = appContext.getContext().getSharedPreferences(KEY, MODE_PRIVATE).edit();
        editor.putStringSet(key, stringSet);
        editor.apply();
    }

    public static boolean boolValueWithKey(String key) {
        SharedPreferences pref = appContext.getContext().getSharedPreferences(KEY, MODE_PRIVATE);
        return pref.getBoolean(key, false);
    }

    public static boolean boolValueWithKey(String key, boolean defaultValue) {
        SharedPreferences pref = appContext.getContext().getSharedPreferences(KEY, MODE_PRIVATE);
        return pref.getBoolean(key, defaultValue);
    }

    public static void putBoolValueWithKey(String key, boolean value) {
        SharedPreferences.Editor editor = appContext.getContext().getSharedPreferences(KEY, MODE_PRIVATE).edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * Stored as a float because SharedPreferences has no double type, so doubleValueWithKey
     * returns the value at float precision, or 0 when the key is absent.
     */
    public static void putDoubleValueWithKey(String key, double value) {
        SharedPreferences.Editor editor = appContext.getContext().getSharedPreferences(KEY, MODE_PRIVATE).edit();
        editor.putFloat(key, (float)value);
        editor.apply();
    }

    public static double doubleValueWithKey(String key) {
        SharedPreferences pref = appContext.getContext().getSharedPreferences(KEY, MODE_PRIVATE);
        return pref.getFloat(key, 0);
    }

    public static void putLongValueWithKey(String key, long value) {
        SharedPreferences.Editor editor = appContext.getContext().getSharedPreferences(KEY, MODE_PRIVATE).edit();
        editor.putLong(key, value);
        editor.apply();
    }

    /**
     * Writes CHANGE_MFA_TIMER_KEY only when a user is logged in and the MFA_IS_IN_PROGRESS flag is
     * not set; otherwise the value is dropped. A null context throws NullPointerException before
     * anything is read.
     */
    public static void updateMFATimerIfNeeded(long value) {
        Objects.requireNonNull(DataManager.getContext());
        Context context = DataManager.getContext();
        if (UserAuth.isLoggedIn(context) && !DataManager.boolValueWithKey("MFA_IS_IN_PROGRESS")) {
            SharedPreferences.Editor editor = appContext.getContext().getSharedPreferences(KEY, MODE_PRIVATE).edit();
            editor.putLong("CHANGE_MFA_TIMER_KEY", value);
            editor.apply();
        }
    }

    /**
     * Returns 0 when the key is absent; the notification checks read that 0 as the epoch.
     */
    public static long longValueWithKey(String key) {
        SharedPreferences pref = appContext.getContext().getSharedPreferences(KEY, MODE_PRIVATE);
        return pref.getLong(key, 0);
    }

    public static void putIntegerValueWithKey(String key, int value) {
        SharedPreferences.Editor editor = appContext.getContext().getSharedPreferences(KEY, MODE_PRIVATE).edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public static int integerValueWithKey(String key) {
        SharedPreferences pref = appContext.getContext().getSharedPreferences(KEY, MODE_PRIVATE);
        return pref.getInt(key, 0);
    }

    /**
     * Saved in the stage's toString form, which getUserFingerPrintStage turns back into a Stage
     * through Stage.toStage.
     */
    public static void putUserFingerPrintStage(FingerprintAuthenticationDialogFragment.Stage stage) {
        SharedPreferences.Editor editor = appContext.getContext().getSharedPreferences(KEY, MODE_PRIVATE).edit();
        editor.putString("fingerprint_user_stage", stage.toString());
        editor.apply();
    }

    /**
     * Uses commit, which writes synchronously, so the removal is on disk before the method
     * returns; the apply-based setters write in the background.
     */
    static public void removeDataForKey(String key) {
        SharedPreferences.Editor editor = appContext.getContext().getSharedPreferences(KEY, MODE_PRIVATE).edit();
        editor.remove(key);
        editor.commit();
    }

    public static void removeDataForKeyImmediately(String key) {
        SharedPreferences.Editor editor = appContext.getContext().getSharedPreferences(KEY, MODE_PRIVATE).edit();
        editor.remove(key);
        editor.commit();
    }

    /**
     * Serializes the whole list as JSON under previousLocationSearches, replacing any earlier
     * list.
     */
    public static void setPreviousLocationList(List<ProfileLocation> listLocation) {
        SharedPreferences.Editor editor = appContext.getContext().getSharedPreferences(KEY, MODE_PRIVATE).edit();
        Gson gson = new Gson();
        String json = gson.toJson(listLocation);
        editor.putString("previousLocationSearches", json);
        editor.apply();
    }

    /**
     * Returns null, not an empty list, when nothing has been saved; otherwise Gson rebuilds the
     * ArrayList, and the TypeToken keeps the ProfileLocation element type.
     */
    public static List<ProfileLocation> getPreviousLocationList() {
        Type type = new TypeToken<ArrayList<ProfileLocation>>(){}.getType();
        String json = DataManager.getContext()
                .getSharedPreferences(KEY, MODE_PRIVATE)
                .getString("previousLocationSearches", null);
        if (json == null) {
            return null;
        }

        Gson gson = new Gson();
        return gson.fromJson(json, type);
    }

    /**
     * Falls back to NOT_DECIDED when no stage has been stored.
     */
    public static FingerprintAuthenticationDialogFragment.Stage getUserFingerPrintStage() {
        SharedPreferences pref = appContext.getContext().getSharedPreferences(KEY, MODE_PRIVATE);
        String defaultValue = FingerprintAuthenticationDialogFragment.Stage.NOT_DECIDED.toString();
        return FingerprintAuthenticationDialogFragment.Stage.toStage(pref.getString("fingerprint_user_stage", defaultValue));
    }

    public static Context getContext() {
        return appContext.getContext();
    }

    /**
     * Keeps the Uri in memory and mirrors it under profile_image_uri in the default preferences
     * file returned by getSharedPreferences, not in the KEY file; passing null removes the entry.
     */
    public static void setNewProfileImageUri(Uri newProfileImageUri) {
        DataManager.newProfileImageUri = newProfileImageUri;
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        if (DataManager.newProfileImageUri != null) {
            editor.putString("profile_image_uri", DataManager.newProfileImageUri.toString());
            editor.apply();
        } else {
            editor.remove("profile_image_uri");
            editor.apply();
        }
    }

    /**
     * Formats the time left until the stored silence moment. getDurationBreakdown throws
     * IllegalArgumentException if that moment has already passed, for example when silence was
     * never set and reads as 0.
     */
    public static String getTimeleftForNotifications() {
        Calendar calendar = Calendar.getInstance();
        Date today = calendar.getTime();

        Date notifySilentUntil = new Date(DataManager.longValueWithKey("silence"));
        return getDurationBreakdown(notifySilentUntil.getTime() - today.getTime());
    }

    /**
     * True only while now is before the silence time; an unset key reads as 0, the epoch, so
     * notifications then count as enabled.
     */
    public static boolean isNotificationsAreDisabled() {
        Calendar calendar = Calendar.getInstance();
        Date today = calendar.getTime();
        Date notifySilentUntil = new Date(DataManager.longValueWithKey("silence"));
        if (today.before(notifySilentUntil)) {
            Log.d("notifications", "Notifications are DISABLED!");
            return true;
        }
        return false;
    }

    public static SharedPreferences getSharedPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(appContext.getContext());
    }

    /**
     * Paired with decreaseStackCount. The count lives only in memory, and isOnScreen reports true
     * while more increases than decreases have happened.
     */
    public static void increaseStackCount() {
        currentStackCount++;
    }

    /**
     * Unlike the stack count, this counter is persisted; it reads 0 when absent, so the first call
     * stores 1.
     */
    public static void increaseAppInForegroundCount() {
        int count = DataManager.integerValueWithKey("app_in_foreground_counter") + 1;
        DataManager.putIntegerValueWithKey("app_in_foreground_counter", count);
    }

    public static void decreaseStackCount() {
        currentStackCount--;
    }

    public static boolean isOnScreen() {
        return currentStackCount > 0;
    }

    /**
     * Sends the last stored coordinates together with the auth token. Only on a successful
     * response are lastLat and lastLon copied into lat and lon, marking them as sent. Failures are
     * ignored, so lat and lon keep their previous values.
     */
    public static void callSetCurrentLocationApi() {

        HashMap<String, Object> params = new HashMap<>();
        params.put("latitude", DataManager.doubleValueWithKey("lastLat"));
        params.put("longitude", DataManager.doubleValueWithKey("lastLon"));

        // The app_can_be_toggled flag is added to the body only when the app name is avionte.
        if (AppConfig.Companion.getAppName(Config.getInstance().getAppId()) == AppName.avionte) {
            params.put("app_can_be_toggled", true);
            Log.d("MY_TAG", "app_can_be_togled is added");
            Log.d("MY_TAG", params.toString());
        }

        Server.getInstance().updateCurrentLocation(UserAuth.getAuthToken(getContext()), params).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response.isSuccessful()) {
                    DataManager.putDoubleValueWithKey("lat", DataManager.doubleValueWithKey("lastLat"));
                    DataManager.putDoubleValueWithKey("lon", DataManager.doubleValueWithKey("lastLon"));
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {}
        });
    }

    /**
     * Splits millis into whole days, hours and minutes, subtracting each unit before computing the
     * next and dropping leftover seconds. Example: 90061000 ms is 1 d, 1 hr, 1 min and 1 s, which
     * gives "1 d 1 hr 1 min". Units equal to zero are left out. A value under 60000 ms, including
     * 0, gives "less than one minute", and more than 31 days gives "Indefinitely".
     */
    public static String getDurationBreakdown(long millis) {
        if(millis < 0)
            throw new IllegalArgumentException("Duration must be greater than zero!");

        long days = TimeUnit.MILLISECONDS.toDays(millis);
        millis -= TimeUnit.DAYS.toMillis(days);
        long hours = TimeUnit.MILLISECONDS.toHours(millis);
        millis -= TimeUnit.HOURS.toMillis(hours);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(millis);
        millis -= TimeUnit.MINUTES.toMillis(minutes);

        StringBuilder sb = new StringBuilder(64);
        if (days != 0) {
            sb.append(days);
            sb.append(" d ");
        }
        if (hours != 0) {
            sb.append(hours);
            sb.append(" hr ");
        }
        if (minutes != 0) {
            sb.append(minutes);
            sb.append(" min");
        }
        if (days == 0 && hours == 0 && minutes == 0) {
            sb.append("less than one minute");
        }

        if (days > 31) {
            sb.replace(0, sb.length(), "Indefinitely");
        }
        return(sb.toString());
    }

    /**
     * Opens the earliest stored active request from Realm, meaning status 1 sorted by requestDate.
     * Only when Realm holds no requests at all does it fall back to the screen's list, or to a
     * server fetch if that list is null or empty. If Realm holds requests but none are active,
     * nothing is opened.
     */
    public static void checkActiveRequests(ApplicationScreen activity) {
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();

            RealmResults results = realm.where(RealmRequest.class)
                    .equalTo("status", Integer.valueOf(1))
                    .sort("requestDate", Sort.ASCENDING)
                    .findAll();

            if(results.size() > 0){
                RealmRequest activeRealmRequest = (RealmRequest) results.first();
                // Fields are copied into a plain Request while the realm is still open, because
                // the managed RealmRequest cannot be read after realm.close runs in the finally
                // block.
                Request activeRequest = new Request();
                activeRequest.setRequestId(activeRealmRequest.getId());
                activeRequest.setRequestDate(activeRealmRequest.getRequestDate());
                activeRequest.setStatusType(activeRealmRequest.getStatus());
                activeRequest.setJobPosition(activeRealmRequest.getJobPosition());
                activity.startJobDetailsActivity(activeRequest);
            } else if(realm.where(RealmRequest.class).findAll().size() == 0) {
                List<Request> requestList = activity.getMyRequests();
                if(requestList != null && requestList.size() > 0) {
                    searchForActiveSession(activity, requestList);
                } else {
                    // The lambda runs later from the network callback, after this realm is closed;
                    // it uses only the fetched list.
                    RefreshRequestCallback callback = requestList1 -> searchForActiveSession(activity, requestList1);
                    refreshMySessions(callback);
                }

            }
        }finally {
            if(realm != null) {
                realm.close();
            }
        }
    }

    /**
     * Sorts the given list in place by request date time, so the caller's list order changes, then
     * opens the first ACTIVE request; nothing happens if no request is active.
     */
    private static void searchForActiveSession(ApplicationScreen activity, List<Request> requestList) {
        Collections.sort(requestList, (i1, i2) -> i1.getRequestDateTime().compareTo(i2.getRequestDateTime()));

        for(Request request : requestList){
            if(request.getStatusType() == Request.ACTIVE){
                activity.startJobDetailsActivity(request);
                break;
            }
        }
    }

    public static void saveOrUpdateAll(List<Request> requestList) {
        for(Request request : requestList){
            request.saveOrUpdate();
        }
    }

    /**
     * Realm allows deletes only inside a write transaction, so the removal runs in
     * executeTransaction before the realm is closed.
     */
    static void deleteAllRealmRequests() {
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            final RealmResults<RealmRequest> realmRequests = realm.where(RealmRequest.class).findAll();
            realm.executeTransaction(realm1 -> realmRequests.deleteAllFromRealm());
        }finally {
            if(realm != null) {
                realm.close();
            }
        }
    }

    /**
     * A null argument is ignored and the current configInfo is kept; otherwise the argument
     * becomes the shared instance and is saved.
     */
    public static void setConfigInfo(ConfigInfo configInfo) {
        if(configInfo != null) {
            DataManager.configInfo = configInfo;
            configInfo.save();
        }
    }

    /**
     * Fetches the user's requests and parses them into Request objects. The callback runs only for
     * a successful response that has a body, so on failure checkActiveRequests opens nothing.
     */
    private static void refreshMySessions(RefreshRequestCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("count", 0);
        params.put("scope_type",1);
        Server.getInstance().getMyRequests(UserAuth.getAuthToken(appContext.getContext()), params).enqueue(new Callback<RequestsResponse>() {
            @Override
            public void onResponse(Call<RequestsResponse> call, Response<RequestsResponse> response) {
                if(response.isSuccessful() && response.body() != null){
                    List<Request> requestList = new RequestListParser().createRequestList(response.body().getRequestList());
                    callback.onSuccess(requestList);
                }
            }
            @Override
            public void onFailure(Call<RequestsResponse> call, Throwable t) {}
        });
    }

    // Random value in the range [5000, 20000)
    public static int getRandomInt() {
        // nextInt(15000) yields 0 to 14999, so adding 5000 gives 5000 to 19999.
        Random random = new Random();
        int end = 15000;
        int begin = 5000;
        int randomNumber = random.nextInt(end);
        return randomNumber + begin;
    }

    private interface RefreshRequestCallback {
        void onSuccess(List<Request> requestList);
    }
}
