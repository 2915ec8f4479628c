/*
 * Contract for loading and saving the stored UserInfo record.
 */
package com.torvifen.warehouse.repository.preferences;

import com.torvifen.warehouse.repository.model.pref.UserInfo;

public interface UserInfoStore {
    UserInfo getUserInfo();
    void saveUserInfo(UserInfo userInfo);
}
