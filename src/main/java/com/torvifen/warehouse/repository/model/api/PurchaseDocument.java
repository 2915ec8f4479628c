/*
 * Model of a purchase document on top of SynchronizedEntity. It holds the document type, supplier,
 * linked orders, an amount, line items and flags, and keeps its date both as a number and as a
 * string.
 */
package com.torvifen.warehouse.repository.model.api;

import java.util.List;

public class PurchaseDocument extends SynchronizedEntity {

    public Type documentType;
    public String idSupplier;
    public Supplier supplier;
    public List<PurchaseOrder> orders;
    public Long date;
    public String datetime;
    public Double amount;
    public List<PurchaseDocumentItem> purchaseDocumentItems;
    public Boolean taxFree;
    public Boolean confirmed;
    public Long idUserFO;
    public UserType userType;

    public enum Type {
        INVOICE,
        DDT,
        ORDER
    }

}
