/*
 * One stock movement: type, stock status, quantity, note, timestamps and an optional target sales
 * point.
 */
package com.torvifen.warehouse.repository.model.api;

public class StockMovement extends SynchronizedEntity {

    public String movementType;
    public String idStockStatus;
    public Double quantity;
    public String note;
    public Long date;
    public String datetime;
    public Long idSalesPointToTransfer;

}
