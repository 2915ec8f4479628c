package com.torvifen.warehouse.ui.productSelection;

import com.torvifen.warehouse.util.WarehouseUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A scanned entry for one product, with an optional serial or lot code and a quantity.
 */
public class ScanItem{

    public String productId;
    public String label;
    public String serialNumber;
    public List<String> scannedValues;
    public String lotNumber;
    public Integer quantity;

    /**
     * The scanned values are copied into a new list, so later changes to the caller's list do not
     * show here, and null becomes an empty list.
     */
    public ScanItem(String productId, String label, String serialNumber, List<String> scannedValues, String lotNumber, Integer quantity){
        this.productId = productId;
        this.label = label;
        this.serialNumber = serialNumber;
        this.scannedValues = new ArrayList<>();
        if(scannedValues != null) {
            this.scannedValues.addAll(scannedValues);
        }
        this.lotNumber = lotNumber;
        this.quantity = quantity;
    }

    /**
     * Copy constructor: the scanned values list is new, while the strings and quantity are shared.
     */
    public ScanItem(ScanItem scanItem){
        this.productId = scanItem.productId;
        this.label = scanItem.label;
        this.serialNumber = scanItem.serialNumber;
        this.scannedValues = new ArrayList<>();
        if(scanItem.scannedValues != null) {
            this.scannedValues.addAll(scanItem.scannedValues);
        }
        this.lotNumber = scanItem.lotNumber;
        this.quantity = scanItem.quantity;
    }

    // serial number first, then lot number, then the product id
    public String resolveCode(){
        if(!WarehouseUtils.isNullOrEmpty(serialNumber)){
            return serialNumber;
        }
        if(!WarehouseUtils.isNullOrEmpty(lotNumber)){
            return lotNumber;
        }
        return productId;
    }

    /**
     * True when either a serial or a lot number is set and not empty.
     */
    public boolean hasTracking() {
        return !WarehouseUtils.isNullOrEmpty(serialNumber) || !WarehouseUtils.isNullOrEmpty(lotNumber);
    }

    /**
     * Gives null for untracked items, so the product id is only exposed when a serial or lot code
     * exists.
     */
    public String getProductIdIfTracked(){
        return hasTracking() ? productId : null;
    }
}
