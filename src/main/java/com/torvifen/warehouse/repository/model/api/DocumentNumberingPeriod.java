/*
 * Plain holder of a numbering id, a year, the last number and the document type.
 */
package com.torvifen.warehouse.repository.model.api;

public class DocumentNumberingPeriod {
    public String idDocumentNumbering;
    public Integer year;
    public Long lastNumber;
    public DocumentNumbering.Type documentType;
}
