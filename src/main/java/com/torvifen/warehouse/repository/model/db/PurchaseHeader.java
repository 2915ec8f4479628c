/*
 * Holds a purchase document's header and builds display strings from it. A missing number or
 * supplier shows "-", and a missing item count shows "0". The creation date is wrapped in the
 * created_at_date string resource.
 */
package com.torvifen.warehouse.repository.model.db;

import com.torvifen.warehouse.R;
import com.torvifen.warehouse.ui.base.WarehouseApp;
import com.torvifen.warehouse.util.WarehouseUtils;

import java.util.Date;

public class PurchaseHeader {
    public Long id;

    public Long userId;

    public Long salesPointId;

    public String numberingId;

    public String prefix;

    public Long number;

    public String suffix;

    public Long numberOfItems;

    public String supplierId;

    public String supplierName;

    public String note;

    public Date createdAt;

    public String getDisplayNumber() {
        // Joins prefix, number and suffix in that order, with each affix passed through
        // WarehouseUtils.nullToEmpty. Without a number the result is "-", even when the affixes
        // are set.
        return number != null ? WarehouseUtils.nullToEmpty(prefix) + number + WarehouseUtils.nullToEmpty(suffix) : "-";
    }

    public String getDisplaySupplier() {
        return supplierName != null ? supplierName + "" : "-";
    }

    public String getDisplayNumberOfItems() {
        return numberOfItems != null ? numberOfItems + "" : 0 + "";
    }

    public String getDisplayCreatedAt() {
        // Both branches fill the same created_at_date template: the argument is either the
        // formatted date or "-".
        return createdAt != null ? WarehouseApp.getAppResources().getString(R.string.created_at_date, WarehouseUtils.formatDateTime(createdAt)) : WarehouseApp.getAppResources().getString(R.string.created_at_date, "-");
    }

}
