package com.torvifen.warehouse.ui.productSelection;

import com.torvifen.warehouse.util.WarehouseUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A scanned entry for one product, with an optional description or scan note and a quantity.
 */
public class ScanItem{

    public String barcode;
    public String skuId;
    public String description;
    public List<String> barcodes;
    public String scanNote;
    public Integer quantity;

    /**
     * The barcodes are copied into a new list, so later changes to the caller's list do not
     * show here, and null becomes an empty list.
     */
    public ScanItem(String barcode, String skuId, String description, List<String> barcodes, String scanNote, Integer quantity){
        this.barcode = barcode;
        this.skuId = skuId;
        this.description = description;
        this.barcodes = new ArrayList<>();
        if(barcodes != null) {
            this.barcodes.addAll(barcodes);
        }
        this.scanNote = scanNote;
        this.quantity = quantity;
    }

    /**
     * Copy constructor: the barcodes list is new, while the strings and quantity are shared.
     */
    public ScanItem(ScanItem scanItem){
        this.barcode = scanItem.barcode;
        this.skuId = scanItem.skuId;
        this.description = scanItem.description;
        this.barcodes = new ArrayList<>();
        if(scanItem.barcodes != null) {
            this.barcodes.addAll(scanItem.barcodes);
        }
        this.scanNote = scanItem.scanNote;
        this.quantity = scanItem.quantity;
    }

    // description first, then scan note, then the barcode
    public String getDisplayName(){
        if(!WarehouseUtils.isNullOrEmpty(description)){
            return description;
        }
        if(!WarehouseUtils.isNullOrEmpty(scanNote)){
            return scanNote;
        }
        return barcode;
    }

    /**
     * True when either a description or a scan note is set and not empty.
     */
    public boolean hasDisplayBarcode() {
        return !WarehouseUtils.isNullOrEmpty(description) || !WarehouseUtils.isNullOrEmpty(scanNote);
    }

    /**
     * Gives null when neither is set, so the barcode is only shown when the display name is not
     * the barcode itself.
     */
    public String getDisplayBarcode(){
        return hasDisplayBarcode() ? barcode : null;
    }
}
