/*
 * Enumerates five kinds of load movement, each bound to a fixed integer code that Converters
 * stores. fromInt and getValue translate between codes and constants, toString yields a localized
 * label from the app resources, and toStringCode gives the constant's name.
 */
package com.torvifen.warehouse.repository.model.api;

import com.torvifen.warehouse.R;
import com.torvifen.warehouse.ui.base.WarehouseApp;

import java.util.ArrayList;

public enum LoadMovementType {

    SUPPLY(1),

    CORRECTION(2),

    RETURN_FROM_CUSTOMER(3),
    SELF_CONSUMPTION(4),
    TASTING(5);

    private int id;

    LoadMovementType(int id) {
        this.id = id;
    }

    public int getValue() {
        return this.id;
    }

    public String toStringCode() {
        // Enum's own toString returns the constant name, such as "SELF_CONSUMPTION", and so
        // bypasses the localized override below.
        return super.toString();
    }

    /**
     * A null or unknown code returns null instead of throwing. For example, 5 gives TASTING and 6
     * gives null.
     */
    public static LoadMovementType fromInt(Integer i) {
        if (i != null) {
            switch (i) {
                case 1:
                    return SUPPLY;
                case 2:
                    return CORRECTION;
                case 3:
                    return RETURN_FROM_CUSTOMER;
                case 4:
                    return SELF_CONSUMPTION;
                case 5:
                    return TASTING;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        Integer stringId = null;
        switch (id) {
            case 1:
                stringId = R.string.movement_type_supply;
                break;
            case 2:
                stringId = R.string.movement_type_correction;
                break;
            case 3:
                stringId = R.string.movement_type_return_from_customer;
                break;
            case 4:
                stringId = R.string.movement_type_self_consumption;
                break;
            case 5:
                stringId = R.string.movement_type_tasting;
                break;
        }
        return stringId != null ? WarehouseApp.getAppResources().getString(stringId) : null;
    }

    /**
     * Builds a new list on each call, in a fixed order that differs from the declaration order:
     * RETURN_FROM_CUSTOMER comes before CORRECTION.
     */
    public static ArrayList<LoadMovementType> getValues() {
        ArrayList<LoadMovementType> list = new ArrayList<>();
        list.add(SUPPLY);
        list.add(RETURN_FROM_CUSTOMER);
        list.add(CORRECTION);
        list.add(SELF_CONSUMPTION);
        list.add(TASTING);
        return list;
    }

}
