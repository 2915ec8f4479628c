/*
 * Base filter with live, account and sales-point conditions, id exclusions and a nested
 * account-and-local group.
 */
package com.torvifen.warehouse.repository.model.api;

public class SynchronizedEntityFilter {

    public Boolean live;
    public Long[] idAccount;
    public Long[] idSalesPoint;
    public Boolean idSalesPointIsNull;
    public String[] notId;

    public AccountAndLocalFilter accountAndLocal;

    /**
     * Holds a second sales-point list and null check, grouped under accountAndLocal.
     */
    public static class AccountAndLocalFilter {

        public Long[] idSalesPoint;
        public Boolean idSalesPointIsNull;

    }

}
