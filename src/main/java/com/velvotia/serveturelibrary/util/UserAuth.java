/*
 * Keeps the signed-in user's session in the app's default SharedPreferences and answers questions
 * about it through static methods. login writes the token, user type, login and availability
 * status, marketplace id and staff flag, and the is/get methods read them back. A Gson-serialized
 * UserResponse is kept under its own key; overrideToken and overrideUserResponseMarketPlace load
 * it, change one field and save it again. The marketplace setters and signOut also reset values
 * held through DataManager. Every method goes through getApplicationContext, so any Context
 * reaches the same preference file.
 */
package com.velvotia.serveturelibrary.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.velvotia.serveturelibrary.model.LinkedUserHandler;
import com.velvotia.serveturelibrary.model.UserProfile;
import com.velvotia.serveturelibrary.model.response.Marketplace;
import com.velvotia.serveturelibrary.model.response.UserResponse;
import com.velvotia.serveturelibrary.provider.SessionManager;
import com.velvotia.serveturelibrary.util.marketplaceselector.AvailableMarketplace;

import javax.annotation.Nullable;

public class UserAuth {

	// User type constants
	public final static int USER_TYPE_SYSTEM_ADMIN = 1;
	public final static int USER_TYPE_MARKET_PLACE_ADMIN = 2;
	public final static int USER_TYPE_ENTERPRISE_ADMIN = 3;
	public final static int USER_TYPE_PROVIDER = 4;
	/**
	 * USER_TYPE_REQUESTER is also the default in isRequester and isProvider, so a device with no
	 * stored type counts as a requester there.
	 */
	public final static int USER_TYPE_REQUESTER = 5;

	/**
	 * These strings are the stored preference keys, so renaming one leaves values already saved
	 * under the old key unreadable.
	 */
	public static final String LOGIN_STATUS = "login_status";
	private static final String USERNAME_TO_REMEMBER = "username_to_remember";
	private static final String PASSWORD_TO_REMEMBER = "password_to_remember";
	private static final String REMEMBER_ME = "remember_me";
	private static final String EMPLOYEE_ID = "employeeId";
	private static final String TOKEN = "token";
	private static final String VALIDATION = "validation";
	private static final String USER_TYPE = "user_type";
	private static final String PUSH_TOKEN = "push_token";
	private static final String USER_MARKETPLACE_ID = "user_marketplace_ID";
	private static final String SELECTED_MARKETPLACE = "selected_marketplace";
	private static final String IS_PROD_MARKETPLACE = "is_prod_marketplace";
	private static final String USER_STAFF = "user_staff";
	private static final String AVAILABLE = "available";
	private static final String IS_LOGGING_OUT = "is_logging_out";

	/**
	 * Holds the whole UserResponse as JSON, kept apart from the single-value keys above and
	 * removed by signOut.
	 */
	private static final String USER_RESPONSE = "userResponse";

	/**
	 * Reads market_place_info.id without a null check, so a response without marketplace info
	 * throws before apply and nothing is written. The JSON copy is not written here; overrideToken
	 * and overrideUserResponseMarketPlace only change it once saveUserResponse has stored one.
	 */
	public static void login(Context ctx, UserResponse userResponse) {
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(ctx.getApplicationContext()).edit();
		editor.putString(TOKEN, userResponse.getToken());
		editor.putInt(USER_TYPE, userResponse.getUserType());
		editor.putInt(LOGIN_STATUS, userResponse.getLoginStatus());
		editor.putInt(AVAILABLE, userResponse.getAvailableStatus());
		editor.putInt(USER_MARKETPLACE_ID, userResponse.market_place_info.id);
		// The staff flag follows only whether enterprise_info is present, whatever the user type.
		if (userResponse.enterprise_info != null) {
			editor.putBoolean(USER_STAFF, true);
		} else {
			editor.putBoolean(USER_STAFF, false);
		}
		editor.apply();
	}

	public static void setUserAvailable(Context ctx, int status) {
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(ctx.getApplicationContext()).edit();
		editor.putInt(AVAILABLE, status);
		editor.apply();
	}

	/**
	 * Does nothing when no response has been saved. The separate marketplace id key is not
	 * touched, so overrideMpId must be called to keep it in step.
	 */
	public static void overrideUserResponseMarketPlace(Marketplace marketPlace, Context ctx) {
		UserResponse response = getUserResponse(ctx);
		if (response != null) {
			response.market_place_info = marketPlace;
			saveUserResponse(ctx, response);
		}
	}

	public static void overrideMpId(int mpId,Context ctx) {
		PreferenceManager.getDefaultSharedPreferences(ctx.getApplicationContext()).edit().putInt(USER_MARKETPLACE_ID,mpId).commit();
	}

	/**
	 * Null or empty tokens return early and keep the stored token.
	 */
	public static void overrideToken(String token, Context ctx) {
		if (token == null) {
			return;
		}
		if (token.isEmpty()) {
			return;
		}
		// Stores the bare token because getAuthToken adds the prefix back: "Token abc" is saved as
		// "abc" and read as "Token abc". String.replace removes every occurrence of "Token ", not
		// only the leading one.
		if (token.startsWith("Token ")) {
            token = token.replace("Token ", "");
		}
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx.getApplicationContext());
		// Updates the token inside the saved JSON first, then the TOKEN key, so both stored copies
		// carry the same value.
		UserResponse response = getUserResponse(ctx);
		if (response != null) {
			response.setToken(token);
			saveUserResponse(ctx, response);
		}
		prefs.edit().putString(TOKEN, token).commit();
	}

	public static String getSelectedMarketplaceName(Context ctx) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx.getApplicationContext());
		return prefs.getString(SELECTED_MARKETPLACE, "");
	}

	/**
	 * A null marketplace stores the empty string, the same value getSelectedMarketplaceName
	 * returns when nothing was ever set.
	 */
	public static void setSelectedMarketplaceName(Context ctx, @Nullable AvailableMarketplace mp) {
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(ctx.getApplicationContext()).edit();
		if (mp == null) {
			editor.putString(SELECTED_MARKETPLACE, "");
		} else {
		editor.putString(SELECTED_MARKETPLACE, mp.getName());
		}
		editor.commit();
		// Switching marketplace zeroes this DataManager value, as setIsProdMarketplace and signOut
		// also do.
		DataManager.putLongValueWithKey("BHTokenExpireDate", 0);
	}

	public static boolean getIsProdMarketplace(Context ctx) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx.getApplicationContext());
		// Returns true until a value has been stored.
		return prefs.getBoolean(IS_PROD_MARKETPLACE, true);
	}

	public static void setIsProdMarketplace(Context ctx, boolean isProd) {
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(ctx.getApplicationContext()).edit();
		editor.putBoolean(IS_PROD_MARKETPLACE, isProd);
		editor.commit();
		DataManager.putLongValueWithKey("BHTokenExpireDate", 0);
	}

	public static boolean isLoggedIn(Context appCtx) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(appCtx.getApplicationContext());
		// A missing key and an empty string both count as logged out.
		return prefs.contains(TOKEN) && !prefs.getString(TOKEN, "").isEmpty();
	}


	/**
	 * Stores the value exactly as given: no prefix is stripped, unlike overrideToken, and the JSON
	 * copy is not updated.
	 */
	public static void setAuthToken(@Nullable Context appCtx, String auth) {
		if (appCtx != null) {
			SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(appCtx.getApplicationContext()).edit();
			editor.putString(TOKEN, auth);
			editor.commit();
		}
	}

	public static @Nullable
	String getAuthToken(@Nullable Context appCtx) {
		if (appCtx != null) {
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(appCtx.getApplicationContext());

			// Only the key's presence is checked, so an empty stored token returns "Token " rather
			// than null, while isLoggedIn reports false for the same state.
			if (prefs.contains(TOKEN)) {
				return "Token " + prefs.getString(TOKEN, "");
			}
		}

		return null;
	}

    public static @Nullable String getAuthTokenWithoutPrefix(@Nullable Context appCtx) {
        if (appCtx != null) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(appCtx.getApplicationContext());

            if (prefs.contains(TOKEN)) {
                return prefs.getString(TOKEN, "");
            }
        }

        return null;
    }

	public static boolean isRequester(Context appCtx) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(appCtx.getApplicationContext());

		// With no stored type the default makes this return true, while getUserType returns -1 for
		// the same state.
		int userType = prefs.getInt(USER_TYPE, USER_TYPE_REQUESTER);
		return userType == USER_TYPE_REQUESTER;
	}

	public static boolean isProvider(Context appCtx) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(appCtx.getApplicationContext());

		int userType = prefs.getInt(USER_TYPE, USER_TYPE_REQUESTER);
		return userType == USER_TYPE_PROVIDER;
	}

	public static boolean isStaff(Context appCtx) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(appCtx.getApplicationContext());

		return prefs.getBoolean(USER_STAFF, false);
	}

	public static boolean isValid(Context appCtx) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(appCtx.getApplicationContext());

		return prefs.getBoolean(VALIDATION, false);
	}

	/**
	 * The context is unused. The flag lives in DataManager, and signOut sets it back to false.
	 */
	public static boolean isApproved(Context appCtx) {
		return DataManager.boolValueWithKey("provider_approved");
	}

	public static boolean isUserAvailable(Context appCtx) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(appCtx.getApplicationContext());

		// True only when a status has been stored and equals 4. The default of 1 never matches, so
		// a missing key gives false.
		return prefs.contains(AVAILABLE) && prefs.getInt(AVAILABLE, 1) == 4; //available == 4
	}

	/**
	 * Removes only the token, JSON, type, employee id and marketplace id keys. Login status,
	 * availability, staff, validation, remember-me credentials, push token and marketplace
	 * selection stay stored.
	 */
	public static void signOut(Context appCtx) {
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(appCtx.getApplicationContext()).edit();
		editor.remove(TOKEN);
		editor.remove(USER_RESPONSE);
		editor.remove(USER_TYPE);
		editor.remove(EMPLOYEE_ID);
		editor.remove(USER_MARKETPLACE_ID);
		editor.apply();

		// The session manager and analytics are told after the preference removals are queued, so
		// reads in this process already see the user logged out.
		SessionManager.getInstance().onLoggedOut();
		FirebaseCrashlytics.getInstance().setCustomKey("logged_in", false);
		FirebaseEventLogger.logUserProperty(appCtx, "LOGGED_IN", "FALSE");
        DataManager.putDoubleValueWithKey("lat", 0.0);
        DataManager.putDoubleValueWithKey("lon", 0.0);
        DataManager.putLongValueWithKey("silence", 0);
		DataManager.putIntegerValueWithKey("pre_shift_reminder_minutes",0);
        DataManager.putStringValueWithKey("authcode",null);
        DataManager.putLongValueWithKey("BHTokenExpireDate", 0);
        DataManager.deleteAllRealmRequests();
		DataManager.putLongValueWithKey("CHANGE_MFA_TIMER_KEY",0L);
		DataManager.putBoolValueWithKey("MFA_IS_IN_PROGRESS",false);
		DataManager.putBoolValueWithKey("provider_approved",false);
		// Linked users are deleted only for the app name that saveUserResponse also registers them
		// for.
		if (AppConfig.Companion.getAppName(Config.getInstance().getAppId()) == AppName.avionte) {
			LinkedUserHandler.INSTANCE.deleteAllSavedLinkedUser(appCtx);
		}
	}

	public static int getUserType(Context appCtx) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(appCtx.getApplicationContext());
		// -1 is returned when no type is stored, a value that matches none of the USER_TYPE
		// constants.
		return prefs.getInt(USER_TYPE, -1);
	}

	public static int getLoginStatus(Context appCtx) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(appCtx.getApplicationContext());
		// -1 is returned when no login status has been stored.
		return prefs.getInt(LOGIN_STATUS, -1);
	}

	public static void setLastPushToken(Context appCtx, String token) {
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(appCtx.getApplicationContext()).edit();
		editor.putString(PUSH_TOKEN, token);
		editor.commit();
	}

	public static String getLastPushToken(Context appCtx) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(appCtx.getApplicationContext());
		// Returns null until a push token has been stored.
		return prefs.getString(PUSH_TOKEN, null);
	}

	public static void setShouldRemember(@Nullable Context appCtx, boolean remember) {
		if (appCtx != null) {
			SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(appCtx.getApplicationContext()).edit();
			editor.putBoolean(REMEMBER_ME, remember);
			editor.apply();
		}
	}

	public static void setValidation(Context appCtx, boolean isValid) {
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(appCtx.getApplicationContext()).edit();
		editor.putBoolean(VALIDATION, isValid);
		editor.apply();
	}

	public static void setUserEmployeeId(@Nullable Context appCtx, String employeeId) {
		if (appCtx != null) {
			SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(appCtx.getApplicationContext()).edit();
			editor.putString(EMPLOYEE_ID, employeeId);
			editor.apply();
		}
	}

	public static String getUserEmployeeId(Context appCtx) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(appCtx.getApplicationContext());
		// Returns the empty string when no employee id is stored, including after signOut.
		return prefs.getString(EMPLOYEE_ID, "");
	}

	public static boolean shouldRemember(Context appCtx) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(appCtx.getApplicationContext());
		return prefs.getBoolean(REMEMBER_ME, false);
	}

	/**
	 * commit writes synchronously, so getUsernameToRemember and getPasswordToRemember see the
	 * values at once. A null context skips the write.
	 */
	public static void setUserCredentialsToSave(@Nullable Context appCtx, String username, String password) {
		if (appCtx != null) {
			SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(appCtx.getApplicationContext()).edit();
			editor.putString(USERNAME_TO_REMEMBER, username);
			editor.putString(PASSWORD_TO_REMEMBER, password);
			editor.commit();
		}
	}

	public static String getUsernameToRemember(@Nullable Context appCtx) {
		if (appCtx != null) {
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(appCtx.getApplicationContext());
			return prefs.getString(USERNAME_TO_REMEMBER, "");
		} else {
			return "";
		}
	}

	public static String getPasswordToRemember(@Nullable Context appCtx) {
		if (appCtx != null) {
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(appCtx.getApplicationContext());
			return prefs.getString(PASSWORD_TO_REMEMBER, "");
		} else {
			return "";
		}
	}


	/**
	 * Profile fields go to DataManager rather than SharedPreferences. The getters below read the
	 * same keys, and signOut does not clear them.
	 */
	public static void saveUser(UserProfile profile){
		DataManager.putStringValueWithKey("USER_MOBILE",profile.getPhone());
		DataManager.putStringValueWithKey("USER_EMAIL",profile.getEmailAddress());
		DataManager.putStringValueWithKey("USER_FIRST_NAME",profile.getFirstName());
		DataManager.putStringValueWithKey("USER_LAST_NAME",profile.getLastName());
	}

	public static String getUserLastName(){
        return DataManager.stringValueWithKey("USER_LAST_NAME");
	}

	public static String getUserFirstName(){
        return DataManager.stringValueWithKey("USER_FIRST_NAME");
	}

	public static String getMobileNumber() {
        return DataManager.stringValueWithKey("USER_MOBILE");
	}

	public static String getEmail(){
	    return DataManager.stringValueWithKey("USER_EMAIL");
    }


	public static int getUserMarketplaceId(Context appCtx) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(appCtx.getApplicationContext());
		// Returns -1 when no id is stored, as happens after signOut removes the key.
		return prefs.getInt(USER_MARKETPLACE_ID, -1);
	}

	/**
	 * A null context writes nothing. For the one configured app name, the response is also passed
	 * to LinkedUserHandler before it is serialized.
	 */
	public static void saveUserResponse(@Nullable Context appCtx, UserResponse response) {
		if (appCtx != null) {
			if (AppConfig.Companion.getAppName(Config.getInstance().getAppId()) == AppName.avionte) {
				Log.d("MY_TAG", "saveUserResponse for avonte");
				LinkedUserHandler.INSTANCE.addFromUserResponse(response, appCtx);
			}
			SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(appCtx.getApplicationContext()).edit();
			// The whole object is serialized with Gson, so any field getUserResponse is to return
			// must survive a Gson round trip.
			editor.putString(USER_RESPONSE, new Gson().toJson(response));
			editor.commit();
		}
	}

	/**
	 * Returns null when nothing has been saved. Each call builds a new object from the JSON, so
	 * changes to it persist only through saveUserResponse.
	 */
	public static UserResponse getUserResponse(Context appCtx) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(appCtx.getApplicationContext());
		String response = prefs.getString(USER_RESPONSE, null);

		if (response == null) {
			return null;
		}
		return new Gson().fromJson(response, UserResponse.class);
	}

	/**
	 * The flag stays stored until this method resets it; signOut does not clear it.
	 */
	public static void setIsLogginOut(Context applicationContext, boolean isLoggingOut) {
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(applicationContext.getApplicationContext()).edit();
		editor.putBoolean(IS_LOGGING_OUT, isLoggingOut);
		editor.apply();
	}

	public static boolean isLoggingOut(Context applicationContext) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(applicationContext.getApplicationContext());

		// Returns false when the flag was never stored.
		if (prefs.contains(IS_LOGGING_OUT)) {
			return prefs.getBoolean(IS_LOGGING_OUT, false);
		}

		return false;
	}






}
