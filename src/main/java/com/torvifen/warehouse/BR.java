/*
 * Holds integer property ids shared by the binding classes and the observable models; a change
 * notified under an id reaches every binding that tests for that number. The binding classes
 * compare against literals, not these constants, so changing a value here does not change what
 * they react to.
 */
package com.torvifen.warehouse;

/**
 * Data-binding property ids. The values are the ones the binding classes and the observable models
 * pass as literals (notifyPropertyChanged, onFieldChange), so some names share a value; ids whose
 * name is taken by another value (4, 24, 30, 36) are left as literals.
 */
public class BR {
    /**
     * Id 0 is the catch-all: bindings treat a field change with id 0 as every property changing,
     * e.g. LoadQuantityBinding sets its 0x1 bit and rereads all item properties.
     */
    public static final int _all = 0;
    public static final int barcode = 1;
    public static final int viewModel = 2;
    public static final int description = 3;
    public static final int displayBarcode = 5;
    public static final int locality = 6;
    public static final int displayName = 7;
    public static final int difference = 8;
    public static final int streetLine = 9;
    public static final int movementType = 10;
    /**
     * header and purchaseHeader both have the value 11, so a notification for one cannot be told
     * apart from the other.
     */
    public static final int header = 11;
    public static final int purchaseHeader = 11;
    public static final int numberMissing = 13;
    public static final int supplierMissing = 14;
    public static final int numberError = 15;
    public static final int supplierError = 16;
    public static final int categoryId = 17;
    public static final int departmentId = 18;
    public static final int itemId = 19;
    public static final int skuId = 20;
    public static final int taxId = 21;
    /**
     * Three names share 23, so a listener filtering on 23 cannot tell a detail change from a stock
     * or unload item change.
     */
    public static final int detail = 23;
    public static final int stockItem = 23;
    public static final int unloadBatchItem = 23;
    public static final int hasErrors = 25;
    public static final int hasSupplierWarning = 26;
    public static final int item = 27;
    public static final int loginItem = 27;
    public static final int supplierWarning = 28;
    public static final int items = 29;
    public static final int hasSupplierWarnings = 31;
    public static final int errorMessages = 32;
    public static final int movementTypeName = 34;
    public static final int titleNo = 35;
    public static final int date = 37;
    public static final int showError = 38;
    public static final int note = 39;
    public static final int number = 40;
    public static final int fullNumber = 41;
    public static final int numberingId = 42;
    public static final int prefix = 43;
    /**
     * quantity and quantityError share 44; LoadQuantityBinding reacts to 44 by rewriting only the
     * quantity field.
     */
    public static final int quantity = 44;
    public static final int quantityError = 44;
    public static final int quantityLabel = 45;
    public static final int errorMessage = 46;
    public static final int invalid = 47;
    public static final int pendingItems = 48;
    public static final int correctionMessage = 49;
    public static final int warehouseEnabled = 50;
    public static final int stocks = 51;
    public static final int suffix = 52;
    public static final int supplierId = 53;
    public static final int supplierName = 54;
    public static final int suppliers = 55;
    public static final int tag = 56;
    public static final int userInfo = 57;
}
