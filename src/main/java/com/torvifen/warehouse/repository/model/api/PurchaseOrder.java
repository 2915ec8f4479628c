/*
 * Purchase order header with numbering, dates, supplier number, note and a processing status that
 * takes one of three enum values.
 */
package com.torvifen.warehouse.repository.model.api;

public class PurchaseOrder extends SynchronizedEntity {

    public enum OrderStatus {
        NOT_PROCESSED, PARTIALLY_PROCESSED, PROCESSED
    }

    public Long number;
    public String idDocumentNumbering;
    public String datetime;
    public String supplierNumber;
    public Long date;
    public String note;
    public OrderStatus status;

}
