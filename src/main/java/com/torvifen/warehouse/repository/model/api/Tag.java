/*
 * Tag with a single string value, plus a filter by value pattern or by value and id lists, a field
 * selector and sort slots.
 */
package com.torvifen.warehouse.repository.model.api;

import java.util.List;

public class Tag extends SynchronizedEntity {

    public String value;

    public static class Filter extends SynchronizedEntityFilter {

        public String valueILike;
        public List<String> value;
        public List<String> id;

    }

    public static class Fields extends SynchronizedEntityFields {

        public Boolean value;

        /**
         * The first four flags go to the base selector; the fifth controls the value attribute.
         */
        public Fields(Boolean id, Boolean live, Boolean idAccount, Boolean idSalesPoint, Boolean value) {
            super(id, live, idAccount, idSalesPoint);
            this.value = value;
        }

        public static Fields all() {
            return new Fields(true, true, true, true, true);
        }

        /**
         * Every flag is null, so nothing is requested.
         */
        public static Fields none() {
            return new Fields(null, null, null, null, null);
        }

    }

    public static class Sorts {

        public Integer id;
        public Integer value;

    }

}
