/*
 * Gson model of a barcode with its value and the id of its SKU. The nested Fields class mirrors
 * each field with a flag under the same JSON key.
 */
package com.torvifen.warehouse.repository.model.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Barcode {

    @Expose
    @SerializedName("id")
    public String id;
    @Expose
    @SerializedName("value")
    public String value;
    @Expose
    @SerializedName("idSku")
    public String idSku;

    public Barcode() {

    }

    /**
     * These flags are primitive booleans, unlike the Boolean flags of the other Fields classes, so
     * an unset flag is false, not null.
     */
    public static class Fields {
        @Expose
        @SerializedName("id")
        public boolean id;
        @Expose
        @SerializedName("value")
        public boolean value;
        @Expose
        @SerializedName("idSku")
        public boolean idSku;
    }

}
