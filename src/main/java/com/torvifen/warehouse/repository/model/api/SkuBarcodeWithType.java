/*
 * Pairs one barcode type with the list of barcode strings.
 */
package com.torvifen.warehouse.repository.model.api;

import java.util.List;

public class SkuBarcodeWithType {

    public String barcodeType;
    public List<String> barcode;

}
