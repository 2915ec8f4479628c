/*
 * Implements AuthStorage on a SharedPreferences file. saveAccount writes the username, password
 * and token in one edit, the two ids are written separately, and getAccount rebuilds a
 * StoredAccount from whatever is present. Whether any account exists depends only on the username
 * key.
 */
package com.torvifen.warehouse.repository.auth;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the session in a private preferences file; the two ids are kept apart from the account so
 * they can be set in either order.
 */
public class AccountStorage implements AuthStorage {
    private static final String USERNAME = "ACCOUNT_USERNAME";
    private static final String PASSWORD = "ACCOUNT_PASSWORD";
    private static final String TOKEN = "ACCOUNT_TOKEN";
    /**
     * These key strings are what lives on disk; renaming one orphans the values stored under the
     * old name.
     */
    private static final String SALES_POINT_ID = "ACCOUNT_USER_ID";
    private static final String USER_ID = "ACCOUNT_COMPANY_ID";

    private final SharedPreferences preferences;

    public AccountStorage(Context context) {
        this.preferences = context.getSharedPreferences("WAREHOUSE_ACCOUNTS", Context.MODE_PRIVATE);
    }

    @Override
    public StoredAccount getAccount() {
        // Ids set before saveAccount are kept, but they are not returned until a username has been
        // saved.
        if (!preferences.contains(USERNAME)) {
            return null;
        }
        // The token is null if it was saved as null; each id is null when it was never set or was
        // set to null.
        return new StoredAccount(preferences.getString(TOKEN, null), getLong(SALES_POINT_ID), getLong(USER_ID));
    }

    @Override
    public void saveAccount(String username, String password, String token) {
        // apply writes to disk asynchronously, but the new values are visible to getAccount at
        // once.
        preferences.edit().putString(USERNAME, username).putString(PASSWORD, password).putString(TOKEN, token).apply();
    }

    @Override
    public void setSalesPointId(Long salesPointId) {
        putLong(SALES_POINT_ID, salesPointId);
    }

    @Override
    public void setUserId(Long userId) {
        putLong(USER_ID, userId);
    }

    @Override
    public void clearAccounts() {
        // clear removes every key in the file, ids included, so getAccount returns null
        // afterwards.
        preferences.edit().clear().apply();
    }

    private Long getLong(String key) {
        // The contains check tells an unset id (null) apart from a stored 0, which the default of
        // 0 alone could not.
        return preferences.contains(key) ? preferences.getLong(key, 0) : null;
    }

    private void putLong(String key, Long value) {
        // Null removes the key, so getLong reports null again instead of a stale value.
        if (value == null) {
            preferences.edit().remove(key).apply();
        } else {
            preferences.edit().putLong(key, value).apply();
        }
    }
}
