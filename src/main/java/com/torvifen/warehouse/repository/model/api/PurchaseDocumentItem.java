/*
 * Data holder for one row of a purchase document, carrying item, SKU, category, tax and quantity
 * references plus the synchronized-entity fields it inherits.
 */
package com.torvifen.warehouse.repository.model.api;

public class PurchaseDocumentItem extends SynchronizedEntity {

    public Boolean stockMovementEnabled;
    public String idItem;
    public String idSku;
    public String idDepartment;
    public String idCategory;
    public String idTax;
    public String note;
    public Double cost;
    public Double quantity;
    public Double confirmedQuantity;
    public Boolean refund;
    public Boolean subtotal;
    public Integer rowNumber;

}
