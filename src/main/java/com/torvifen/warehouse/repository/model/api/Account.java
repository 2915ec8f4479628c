/*
 * Gson model of an account's sales points. salesPoints stays null, not empty, when the JSON lacks
 * that key.
 */
package com.torvifen.warehouse.repository.model.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Account {

    @Expose
    @SerializedName("salesPoints")
    public List<SalesPoint> salesPoints = null;

}
