/*
 * Profile of the signed-in user and their sales point, with a helper that builds the user's
 * display name.
 */
package com.torvifen.warehouse.repository.model.pref;

public class UserInfo {
    public String salesPointName;
    public String salesPointDescription;
    public String salesPointAddress;
    public String userName;
    public String userSurname;
    public String userEmail;

    public String displayName() {
        // Empty or null parts are left out. Name "X" with surname "Y" gives "X, Y"; a surname
        // alone gives ", Y"; neither gives "".
        return (userName != null && !userName.isEmpty() ? userName : "")
                + (userSurname != null && !userSurname.isEmpty() ? ", " + userSurname : "");
    }

}
