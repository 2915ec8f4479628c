/*
 * Reasons for unloading stock, each with a fixed integer code from 1 to 10. fromInt and getValue
 * convert between codes and constants, and toStringCode gives the constant name. toString gives a
 * localized label from app string resources, and getValues lists every constant in code order.
 */
package com.torvifen.warehouse.repository.model.api;

import com.torvifen.warehouse.R;
import com.torvifen.warehouse.ui.base.WarehouseApp;

import java.util.ArrayList;

public enum UnloadMovementType {
    SALE(1),
    THEFT(2),
    LOSS(3),
    CORRECTION(4),
    RETURN_TO_SUPPLIER(5),
    DEFECTIVE(6),
    FREE_SAMPLE(7),
    CONSUMABLES(8),
    SELF_CONSUMPTION(9),
    TASTING(10);

    /**
     * Numeric code stored in place of the constant; fromInt and toString both switch on these same
     * numbers, so changing a code means changing the constructor argument and both switches.
     */
    private int id;

    UnloadMovementType(int id) {
        this.id = id;
    }

    public int getValue() {
        return id;
    }

    /**
     * Returns the constant name from Enum.toString, e.g. RETURN_TO_SUPPLIER, because toString
     * below is overridden to return a translated label.
     */
    public String toStringCode() {
        return super.toString();
    }

    /**
     * Null or any number outside 1 to 10 gives null; e.g. 5 gives RETURN_TO_SUPPLIER and 11 gives
     * null.
     */
    public static UnloadMovementType fromInt(Integer value) {
        if (value == null) {
            return null;
        }
        switch (value) {
            case 1:
                return SALE;
            case 2:
                return THEFT;
            case 3:
                return LOSS;
            case 4:
                return CORRECTION;
            case 5:
                return RETURN_TO_SUPPLIER;
            case 6:
                return DEFECTIVE;
            case 7:
                return FREE_SAMPLE;
            case 8:
                return CONSUMABLES;
            case 9:
                return SELF_CONSUMPTION;
            case 10:
                return TASTING;
            default:
                return null;
        }
    }

    /**
     * Looks up the string resource matching this code and resolves it through
     * WarehouseApp.getAppResources(), so the label comes from the app's resources rather than the
     * constant name.
     */
    @Override
    public String toString() {
        Integer resourceId;
        switch (this.id) {
            case 1:
                resourceId = R.string.movement_type_sale;
                break;
            case 2:
                resourceId = R.string.movement_type_theft;
                break;
            case 3:
                resourceId = R.string.movement_type_loss;
                break;
            case 4:
                resourceId = R.string.movement_type_correction;
                break;
            case 5:
                resourceId = R.string.movement_type_return_to_supplier;
                break;
            case 6:
                resourceId = R.string.movement_type_defective;
                break;
            case 7:
                resourceId = R.string.movement_type_free_sample;
                break;
            case 8:
                resourceId = R.string.movement_type_consumables;
                break;
            case 9:
                resourceId = R.string.movement_type_self_consumption;
                break;
            case 10:
                resourceId = R.string.movement_type_tasting;
                break;
            default:
                resourceId = null;
                break;
        }

        String result = null;
        if (resourceId != null) {
            result = WarehouseApp.getAppResources().getString(resourceId);
        }
        return result;
    }

    /**
     * Builds a fresh mutable list on each call, in code order from SALE to TASTING, so callers may
     * sort or trim it without affecting others.
     */
    public static ArrayList<UnloadMovementType> getValues() {
        ArrayList<UnloadMovementType> listMovementTypes = new ArrayList<>();
        listMovementTypes.add(SALE);
        listMovementTypes.add(THEFT);
        listMovementTypes.add(LOSS);
        listMovementTypes.add(CORRECTION);
        listMovementTypes.add(RETURN_TO_SUPPLIER);
        listMovementTypes.add(DEFECTIVE);
        listMovementTypes.add(FREE_SAMPLE);
        listMovementTypes.add(CONSUMABLES);
        listMovementTypes.add(SELF_CONSUMPTION);
        listMovementTypes.add(TASTING);
        return listMovementTypes;
    }

}
