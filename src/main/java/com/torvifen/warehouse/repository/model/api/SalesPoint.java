/*
 * Gson-mapped sales point record holding identity, address, brand and tax identifiers plus an
 * email.
 */
package com.torvifen.warehouse.repository.model.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SalesPoint {

    @Expose
    @SerializedName("id")
    public Long id;
    @Expose
    @SerializedName("name")
    public String name;
    @Expose
    @SerializedName("description")
    public String description;
    @Expose
    @SerializedName("street")
    public String street;
    @Expose
    @SerializedName("city")
    public String city;
    @Expose
    @SerializedName("district")
    public String district;
    @Expose
    @SerializedName("country")
    public String country;
    @Expose
    @SerializedName("brand")
    public String brand;
    @Expose
    @SerializedName("vatNumber")
    public String vatNumber;
    @Expose
    @SerializedName("codiceFiscale")
    public String codiceFiscale;
    @Expose
    @SerializedName("email")
    public String email;


    /**
     * Public no-argument constructor; every field starts null and is filled by assignment or
     * deserialization.
     */
    public SalesPoint() {
    }

}
