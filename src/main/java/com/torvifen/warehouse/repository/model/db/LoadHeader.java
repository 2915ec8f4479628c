/*
 * Holds a load movement's header record and turns its fields into display text: "-" stands in for
 * a missing movement type or date, and "0" for a missing movement count.
 */
package com.torvifen.warehouse.repository.model.db;

import com.torvifen.warehouse.repository.model.api.LoadMovementType;
import com.torvifen.warehouse.util.WarehouseUtils;

import java.util.Date;

public class LoadHeader {
    public Long id;

    public Long userId;

    public Long salesPointId;

    public LoadMovementType movementType;

    public Long numberOfMovements;

    public Date createdAt;

    public String getDisplayNumber() {
        // String concatenation gives the id's decimal text, e.g. 42 becomes "42".
        return id + "";
    }

    public String getDisplayMovementType() {
        return movementType != null ? movementType.toString() : "-";
    }

    public String getDisplayNumberOfMovements() {
        return numberOfMovements != null ? numberOfMovements + "" : 0 + "";
    }

    public String getDisplayCreatedAt() {
        // The date is formatted by WarehouseUtils.formatDateTime.
        return createdAt != null ? WarehouseUtils.formatDateTime(createdAt) : "-";
    }

}
