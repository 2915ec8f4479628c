/*
 * Links a SKU to a supplier under a supplier-specific code, with a filter by id lists and a field
 * selector.
 */
package com.torvifen.warehouse.repository.model.api;

import java.util.List;

public class SkuSupplierCode extends SynchronizedEntity {

    public String idSku;
    public String idSupplier;
    public String code;

    public static class Filter extends SynchronizedEntityFilter {

        public List<String> id;
        public List<String> idSku;
        public List<String> idSupplier;

    }

    public static class Fields extends SynchronizedEntityFields {

        public Boolean idSku;
        public Boolean idSupplier;
        public Boolean code;

        /**
         * Passes the first four flags to the base selector and keeps the last three for this
         * class's own attributes.
         */
        public Fields(Boolean id, Boolean live, Boolean idAccount, Boolean idSalesPoint, Boolean idSku, Boolean idSupplier, Boolean code) {
            super(id, live, idAccount, idSalesPoint);
            this.idSku = idSku;
            this.idSupplier = idSupplier;
            this.code = code;
        }

        public static Fields all() {
            return new Fields(true, true, true, true, true, true, true);
        }

        public static Fields none() {
            // Unlike several sibling selectors, none() sets each flag to false rather than null.
            return new Fields(false, false, false, false, false, false, false);
        }

    }

}
