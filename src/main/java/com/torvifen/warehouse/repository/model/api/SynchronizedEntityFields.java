/*
 * Base field selector with one flag per inherited entity attribute.
 */
package com.torvifen.warehouse.repository.model.api;

public class SynchronizedEntityFields {

    public Boolean id;
    public Boolean live;
    public Boolean idAccount;
    public Boolean idSalesPoint;

    /**
     * Protected so only subclass selectors construct it, passing their first four arguments here.
     */
    protected SynchronizedEntityFields(Boolean id, Boolean live, Boolean idAccount, Boolean idSalesPoint) {
        this.id = id;
        this.live = live;
        this.idAccount = idAccount;
        this.idSalesPoint = idSalesPoint;
    }

}
