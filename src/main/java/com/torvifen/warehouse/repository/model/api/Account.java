package com.torvifen.warehouse.repository.model.api;

import com.b.a.a.Expose;
import com.b.a.a.SerializedName;

import java.util.List;

/**
 * A null salesPoints list means no sales points arrived in the response.
 */
public class Account {

    @Expose
    @SerializedName("salesPoints")
    public List<SalesPoint> salesPoints = null;

}
