/*
 * Gson-mapped wrapper around one token string read from the token JSON key.
 */
package com.torvifen.warehouse.repository.model.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Token {

    @Expose
    @SerializedName("token")
    public String token;

    public Token() {
    }

}
