/*
 * Model of a cost entry that links an item, a SKU, a supplier and a department to a cost value and
 * four variation values, on top of the shared SynchronizedEntity fields. Fields holds one Boolean
 * flag per field and hands the four inherited flags to SynchronizedEntityFields. Filter holds
 * lists of ids per field.
 */
package com.torvifen.warehouse.repository.model.api;

import java.util.List;

public class Cost extends SynchronizedEntity {

    public String idItem;

    public String idSku;

    public String idSupplier;

    public String idDepartment;

    public Double cost;

    public Double variation1;

    public Double variation2;

    public Double variation3;

    public Double variation4;

    public Cost() {

    }

    public static class Fields extends SynchronizedEntityFields {

        public Boolean idItem;

        public Boolean idSku;

        public Boolean idSupplier;

        public Boolean idDepartment;

        public Boolean cost;

        public Boolean variation1;

        public Boolean variation2;

        public Boolean variation3;

        public Boolean variation4;

        /**
         * The argument order is fixed. The first four go to the superclass as id, live, idAccount
         * and idSalesPoint, and the remaining nine follow the order the fields are declared in, so
         * positional calls must match exactly.
         */
        public Fields(Boolean id,
                      Boolean live,
                      Boolean idAccount,
                      Boolean idSalesPoint,
                      Boolean idItem,
                      Boolean idSku,
                      Boolean idSupplier,
                      Boolean idDepartment,
                      Boolean cost,
                      Boolean variation1,
                      Boolean variation2,
                      Boolean variation3,
                      Boolean variation4) {
            super(id, live, idAccount, idSalesPoint);
            this.idItem = idItem;
            this.idSku = idSku;
            this.idSupplier = idSupplier;
            this.idDepartment = idDepartment;
            this.cost = cost;
            this.variation1 = variation1;
            this.variation2 = variation2;
            this.variation3 = variation3;
            this.variation4 = variation4;
        }

        /**
         * all() sets all thirteen flags to true, while none() leaves all thirteen null rather than
         * false.
         */
        public static Cost.Fields all() {
            return new Cost.Fields(true, true, true, true, true, true, true, true, true, true, true, true, true);
        }

        public static Cost.Fields none() {
            return new Cost.Fields(null, null, null, null, null, null, null, null, null, null, null, null, null);
        }
    }

    public static class Filter extends SynchronizedEntityFilter {

        public List<String> id;

        public List<String> idItem;

        public List<String> idSku;

        public List<String> idSupplier;

        public List<String> idDepartment;

    }

}
