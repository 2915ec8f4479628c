/*
 * One item row of a load: SKU, description, quantity, stock status and barcode fields, held as
 * public fields with no logic.
 */
package com.torvifen.warehouse.repository.model.db;

import java.util.List;

public class LoadItem {
    public Long id;

    public Long headerId;

    public String idSku;

    public String description;

    public Integer quantity;

    public Boolean warehouseEnabled;

    public String stockStatusId;

    public String barcode;

    public String scanNote;

    public List<String> barcodes;
}
