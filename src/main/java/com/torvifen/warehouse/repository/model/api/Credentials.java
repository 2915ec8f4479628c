/*
 * Gson model of login credentials. The JSON key "longterm" is all lowercase while the Java field
 * is longTerm, so renaming either side breaks the mapping.
 */
package com.torvifen.warehouse.repository.model.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Credentials {

    @Expose
    @SerializedName("username")
    public String username;
    @Expose
    @SerializedName("password")
    public String password;

    @Expose
    @SerializedName("longterm")
    public Boolean longTerm;

}
