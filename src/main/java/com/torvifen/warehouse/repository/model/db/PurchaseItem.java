/*
 * One purchase line: scanned SKU, quantity and barcode fields, plus item, cost, category,
 * department and tax identifiers and lists of suppliers, tags and barcodes. These are plain public
 * fields with no logic.
 */
package com.torvifen.warehouse.repository.model.db;

import java.util.List;

public class PurchaseItem {
    public Long id;

    public Long headerId;

    public String idSku;

    public String description;

    public Integer quantity;

    public String barcode;

    public String scanNote;

    public String idItem;

    public Double cost;

    public String idCategory;

    public String idDepartment;

    public String idTax;

    public List<String> suppliers;

    public List<String> tags;

    public List<String> barcodes;

}
