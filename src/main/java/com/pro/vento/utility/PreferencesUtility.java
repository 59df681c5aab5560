/*
 * Wraps one private SharedPreferences file behind a lazily created singleton, with typed setters
 * that commit each write and getters that fall back to "", 0 or false. getInstance must run before
 * any instance method, because it is what assigns the static sharedPreferences field they all use.
 * setUserDetailPreference copies a signed-in user's model into the keys below. The static helpers
 * read the token, user id and workshop id back.
 */
package com.pro.vento.utility;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pro.vento.model.UserDetailModel;

import java.util.HashMap;

/**
 * This class is used to store and receive values from SharedPreference
 */

public class PreferencesUtility {

	/**
	 * Created on the first getInstance call; later calls ignore their context.
	 */
	public static PreferencesUtility preferencesUtility = null;
	public static SharedPreferences sharedPreferences;
	/**
	 * Replaced by a fresh editor on every write.
	 */
	SharedPreferences.Editor editor = null;

	public static PreferencesUtility getInstance(Context context) {
		if (preferencesUtility == null) {
			preferencesUtility = new PreferencesUtility();
			// The application context is used, so the stored preferences do not hold on to the
			// caller's Activity.
			sharedPreferences = context.getApplicationContext().getSharedPreferences("Ventonet_App", Context.MODE_PRIVATE);
		}
		return preferencesUtility;
	}

	//All Global parameter used in share preferences mention below
	public static String USER_TYPE_ID = "user_type_id";
	public static String USER_TYPE = "user_type";
    public static String USER_PHONE = "user_phone";
	public static String USER_MOBILE = "user_mobile";
	public static String FIRST_NAME = "first_name";
	public static String LAST_NAME = "last_name";
	public static String IMAGE_URL = "image_url";
	public static String USER_EMAIL = "user_email";
	public static String USER_NAME = "username";
	public static String AUTH_TOKEN = "auth_token";
	public static String IS_LOGIN = "is_login";
	public static String KEEP_LOGIN_CHECK = "keep_login_check";
    public static String LOGIN_EMAIL = "login_email";
	public static String LOGIN_PASSWORD = "login_password";
	public static String USER_ID = "user_id";
	public static String WORKSHOP_ID = "workshop_id";
	public static String MODULE_PERMISSIONS = "module_permission";

	public void setString(String key, String value) {
		editor = sharedPreferences.edit();
		editor.putString(key, value);
		// commit writes synchronously before returning, so a following get sees the new value.
		editor.commit();
	}

    public void setLong(String key, long value) {
        editor = sharedPreferences.edit();
        editor.putLong(key, value);
        editor.commit();
    }

	public String getString(String key) {
		String value = "";
		try {
            // A missing key gives ""; a value stored under another type raises an exception that
            // is caught, also giving "".
            value = sharedPreferences.getString(key, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

	public void setInt(String key, int value) {
        editor = sharedPreferences.edit();
        editor.putInt(key, value);
        editor.commit();
    }

	public int getInt(String key) {
		int value = 0;
		try {
            value = sharedPreferences.getInt(key, 0);
        } catch (Exception ignored) {
        }
        return value;
    }

    public long getLong(String key) {
        long value = 0;
        try {
            value = sharedPreferences.getLong(key, 0);
        } catch (Exception ignored) {
        }
        return value;
    }

	public void setBoolean(String key, boolean value) {
		editor = sharedPreferences.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}

	public boolean getBoolean(String key) {
		boolean value = false;
		try {
            value = sharedPreferences.getBoolean(key, false);
        } catch (Exception ignored) {
        }
        return value;
	}

	public void setUserDetailPreference(UserDetailModel data) {
		setLong(USER_ID, data.getUserId());
        // The workshop id is stored only for zero or one workshops: one with id "17" stores 17,
        // none stores 0, and two or more leave any earlier stored value unchanged. A non-numeric
        // id makes Long.parseLong throw.
        if (data.getWorkShopId() != null) {
            if (data.getWorkShopId().size() == 1)
                setLong(WORKSHOP_ID, Long.parseLong(data.getWorkShopId().get(0).getId()));
            if (data.getWorkShopId().size() == 0)
                setLong(WORKSHOP_ID, Long.parseLong("0"));
        }
        setString(USER_NAME, data.getUsername());
		setString(FIRST_NAME, data.getFirstName());
        setString(LAST_NAME, data.getLastName());
        setString(IMAGE_URL, data.getImageUrl());
        setString(USER_EMAIL, data.getUserEmail());
        setString(USER_PHONE, data.getPhoneNumber());
		setString(USER_MOBILE, data.getMobileNumber());
        setLong(USER_TYPE_ID, data.getRoleId());
		setString(USER_TYPE, data.getRoleType());
		// The token is only overwritten when non-empty by StringHelper.isEmpty, so user data
		// without a token keeps the stored one.
		if (!StringHelper.isEmpty(data.getAuthToken()))
			setString(AUTH_TOKEN, data.getAuthToken());
		setModulePermissions(data.getModulePermissions());
	}

	public void setModulePermissions(HashMap<String, com.pro.vento.model.Module> modulePermissionsMap) {
		// The map is kept as JSON text under MODULE_PERMISSIONS, and getModulePermissions reads it
		// back with a matching TypeToken.
		String json = new Gson().toJson(modulePermissionsMap);
		setString(MODULE_PERMISSIONS, json);
	}

	public HashMap<String, com.pro.vento.model.Module> getModulePermissions() {
		HashMap<String, com.pro.vento.model.Module> hashMap =
				new Gson().fromJson(getString(MODULE_PERMISSIONS),
						new TypeToken<HashMap<String, com.pro.vento.model.Module>>() {}.getType());

		// A missing key yields "", which Gson reads as null, so callers get an empty map instead.
		return hashMap == null ? new HashMap<>() : hashMap;
	}

	public String getFullName() {
		// Stored names "A" and "B" give "A B"; with neither stored the result is a single space.
		return getString(FIRST_NAME) +" "+getString(LAST_NAME);
	}

	public static String getAuthToken(Context context){
		return PreferencesUtility.getInstance(context).getString(AUTH_TOKEN);
	}

	public static long getUserId(Context context){
		return PreferencesUtility.getInstance(context).getLong(USER_ID);
	}

    public static long getWorkShopId(Context context){
        return PreferencesUtility.getInstance(context).getLong(WORKSHOP_ID);
    }

}
