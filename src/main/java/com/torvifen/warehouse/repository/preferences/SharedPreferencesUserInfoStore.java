/*
 * Persists a UserInfo record in a private SharedPreferences file, storing each of its six string
 * fields under its own key. Reading always builds a new UserInfo, and keys that were never
 * written, or were cleared, come back as null.
 */
package com.torvifen.warehouse.repository.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.torvifen.warehouse.repository.model.pref.UserInfo;

public class SharedPreferencesUserInfoStore implements UserInfoStore {
    private SharedPreferences preferences;

    public SharedPreferencesUserInfoStore(Context context) {
        this.preferences = context.getSharedPreferences("CASSANOVA_WAREHOUSE_PREFERENCES", Context.MODE_PRIVATE);
    }

    @Override
    public UserInfo getUserInfo() {
        UserInfo userInfo = new UserInfo();
        userInfo.userName = preferences.getString("USER_INFO_USER_NAME", null);
        userInfo.userSurname = preferences.getString("USER_INFO_USER_SURNAME", null);
        userInfo.userEmail = preferences.getString("USER_INFO_USER_EMAIL", null);
        userInfo.salesPointName = preferences.getString("USER_INFO_SALES_POINT_NAME", null);
        userInfo.salesPointDescription = preferences.getString("USER_INFO_SALES_POINT_DESCRIPTION", null);
        userInfo.salesPointAddress = preferences.getString("USER_INFO_SALES_POINT_ADDRESS", null);
        return userInfo;
    }

    @Override
    public void saveUserInfo(UserInfo userInfo) {
        // Passing null to putString removes the key in SharedPreferences, so saving a null
        // UserInfo, or one with null fields, clears those entries.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("USER_INFO_USER_NAME", userInfo != null ? userInfo.userName : null);
        editor.putString("USER_INFO_USER_SURNAME", userInfo != null ? userInfo.userSurname : null);
        editor.putString("USER_INFO_USER_EMAIL", userInfo != null ? userInfo.userEmail : null);
        editor.putString("USER_INFO_SALES_POINT_NAME", userInfo != null ? userInfo.salesPointName : null);
        editor.putString("USER_INFO_SALES_POINT_DESCRIPTION", userInfo != null ? userInfo.salesPointDescription : null);
        editor.putString("USER_INFO_SALES_POINT_ADDRESS", userInfo != null ? userInfo.salesPointAddress : null);
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // following getUserInfo already sees the change.
        editor.apply();
    }
}
