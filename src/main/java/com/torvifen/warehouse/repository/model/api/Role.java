/*
 * Gson-mapped role with an integer id and a code, each bound to a fixed JSON key.
 */
package com.torvifen.warehouse.repository.model.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Role {

    @Expose
    @SerializedName("id")
    public Integer id;
    @Expose
    @SerializedName("code")
    public String code;

    public Role() {
    }

}
