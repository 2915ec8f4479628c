/*
 * Supplier master record with tax identifiers, address, contacts, note and an external id. Filter
 * narrows by a text query or by id, VAT and external-id lists. Fields selects which of the twelve
 * own attributes and four inherited ones to return, and Sorts holds one Integer slot per supplier
 * attribute.
 */
package com.torvifen.warehouse.repository.model.api;

import java.util.List;

public class Supplier extends SynchronizedEntity {

    public String name;
    public String vatNumber;
    public String taxCode;
    public String street;
    public String city;
    public String zipcode;
    public String district;
    public String country;
    public String phoneNumber;
    public String email;
    public String note;
    public String externalId;

    public static class Filter extends SynchronizedEntityFilter {

        public Query query;
        public List<String> id;
        public List<String> vatNumber;
        public List<String> externalId;

        /**
         * Text criteria for name and VAT number, kept apart from the filter's id, VAT and
         * external-id lists.
         */
        public static class Query {

            public String name;
            public String vatNumber;

        }

    }

    public static class Fields extends SynchronizedEntityFields {

        public Boolean name;
        public Boolean vatNumber;
        public Boolean taxCode;
        public Boolean street;
        public Boolean city;
        public Boolean zipcode;
        public Boolean district;
        public Boolean country;
        public Boolean phoneNumber;
        public Boolean email;
        public Boolean note;
        public Boolean externalId;

        /**
         * Argument order matters: the first four go to the base selector and the next twelve
         * follow field order from name to externalId; all are positional Booleans, so a swap still
         * compiles.
         */
        public Fields(Boolean id, Boolean live, Boolean idAccount, Boolean idSalesPoint, Boolean name, Boolean vatNumber, Boolean taxCode, Boolean street, Boolean city, Boolean zipcode, Boolean district, Boolean country, Boolean phoneNumber, Boolean email, Boolean note, Boolean externalId) {
            super(id, live, idAccount, idSalesPoint);
            this.name = name;
            this.vatNumber = vatNumber;
            this.taxCode = taxCode;
            this.street = street;
            this.city = city;
            this.zipcode = zipcode;
            this.district = district;
            this.country = country;
            this.phoneNumber = phoneNumber;
            this.email = email;
            this.note = note;
            this.externalId = externalId;
        }

        public static Fields all() {
            // Sixteen true values, one per constructor argument, request every attribute.
            return new Fields(true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true);
        }

        public static Fields none() {
            // Sixteen nulls leave every flag unset.
            return new Fields(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
        }

    }

    /**
     * Has slots only for the twelve supplier attributes, none for id, live, account or sales
     * point.
     */
    public static class Sorts {

        public Integer city;
        public Integer country;
        public Integer district;
        public Integer email;
        public Integer externalId;
        public Integer name;
        public Integer note;
        public Integer phoneNumber;
        public Integer street;
        public Integer taxCode;
        public Integer vatNumber;
        public Integer zipcode;

    }

}
