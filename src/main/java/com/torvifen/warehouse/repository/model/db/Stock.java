/*
 * A stock record tagged with a user and sales point id, holding SKU, description, quantity, stock
 * status and barcode fields as public fields with no logic.
 */
package com.torvifen.warehouse.repository.model.db;

import java.util.List;

public class Stock {
    public Long id;

    public Long userId;

    public Long salesPointId;

    public String idSku;

    public String description;

    public Integer quantity;

    public Boolean warehouseEnabled;

    public String stockStatusId;

    public String barcode;

    public String scanNote;

    public List<String> barcodes;

}
