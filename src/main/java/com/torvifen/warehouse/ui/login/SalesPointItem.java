/*
 * Display model for one sales point card, copied once from a SalesPoint. getStreetLine and
 * getLocality split the address into a street line and a joined line of city, district and
 * country.
 */
package com.torvifen.warehouse.ui.login;

import android.databinding.BaseObservable;

import com.torvifen.warehouse.repository.model.api.SalesPoint;
import com.torvifen.warehouse.util.WarehouseUtils;

import java.util.ArrayList;

public class SalesPointItem extends BaseObservable {

    public Long id;
    private String description;
    private String street;
    private ArrayList<String> addressParts;

    public String getDescription() {
        return description;
    }

    public String getStreetLine() {
        // A null or empty street gives no line. With a non-empty locality the street ends in a
        // comma to lead into the next line, e.g. "Main St" becomes "Main St,".
        if (street == null || street.equals("")) {
            return null;
        } else if (getLocality() != null && !getLocality().equals("")) {
            return street + ",";
        } else {
            return street;
        }
    }

    public String getLocality() {
        return WarehouseUtils.join(addressParts);
    }

    public SalesPointItem(SalesPoint salesPoint) {
        id = salesPoint.id;
        description = salesPoint.description;
        street = salesPoint.street;
        addressParts = new ArrayList<>();
        addressParts.add(salesPoint.city);
        addressParts.add(salesPoint.district);
        addressParts.add(salesPoint.country);
    }
}
