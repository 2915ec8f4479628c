/*
 * Base fields shared by synced records: id, account, sales point and live flag.
 */
package com.torvifen.warehouse.repository.model.api;

public class SynchronizedEntity {

    public String id;
    public Long idAccount;
    public Long idSalesPoint;
    public Boolean live;

}
