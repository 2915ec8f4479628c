/*
 * Link model that ties an item id to a supplier id, on top of SynchronizedEntity.
 * Item.getSuppliers reads idSupplier from these links.
 */
package com.torvifen.warehouse.repository.model.api;

public class ItemSupplier extends SynchronizedEntity {

    public String idItem;

    public String idSupplier;

    public ItemSupplier() {
    }

    public static class Fields extends SynchronizedEntityFields {

        public Boolean idItem;

        public Boolean idSupplier;

        public Fields(Boolean id,
                      Boolean live,
                      Boolean idAccount,
                      Boolean idSalesPoint,
                      Boolean idItem,
                      Boolean idSupplier) {
            super(id, live, idAccount, idSalesPoint);
            this.idItem = idItem;
            this.idSupplier = idSupplier;
        }

        /**
         * all() sets all six flags to true and none() leaves them null. The first four flags
         * belong to SynchronizedEntityFields.
         */
        public static ItemSupplier.Fields all() {
            return new ItemSupplier.Fields(true, true, true, true, true, true);
        }

        public static ItemSupplier.Fields none() {
            return new Fields(null, null, null, null, null, null);
        }
    }

}
