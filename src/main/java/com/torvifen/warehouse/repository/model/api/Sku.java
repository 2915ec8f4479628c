/*
 * SKU record that links an item with its costs, barcodes and supplier codes, plus helpers that
 * read them. The two getters flatten nested lists into plain string lists. Filter, Fields and
 * Sorts are request-side shapes, with Fields choosing which attributes to ask for, including
 * nested item, cost and supplier-code attributes.
 */
package com.torvifen.warehouse.repository.model.api;

import java.util.ArrayList;
import java.util.List;

public class Sku extends SynchronizedEntity {

    public String idItem;
    public String descriptionLabel;
    public String code;
    public Item item;
    public List<Cost> costs;
    public List<Barcode> barcodes;
    public List<SkuSupplierCode> skuSupplierCodes;

    /**
     * Returns a new list of barcode values in list order; a null barcodes list gives an empty
     * list, never null.
     */
    public List<String> getBarcodeValues() {
        List<String> values = new ArrayList<>();
        if (barcodes != null) {
            for (Barcode barcode : barcodes) {
                values.add(barcode.value);
            }
        }
        return values;
    }

    /**
     * Collects supplier ids from the SKU's own supplier codes first, then appends the item's
     * suppliers, without removing duplicates; e.g. codes for s1 plus item suppliers [s1] give [s1,
     * s1].
     */
    public List<String> getSuppliersValues() {
        List<String> values = new ArrayList<>();
        if (skuSupplierCodes != null) {
            for (SkuSupplierCode skuSupplierCode : skuSupplierCodes) {
                values.add(skuSupplierCode.idSupplier);
            }
        }
        if (item != null) {
            values.addAll(item.getSuppliers());
        }
        return values;
    }

    public static class Filter extends SynchronizedEntityFilter {

        public SkuQueryFilter query;
        public List<String> descriptionLabelILike;
        public List<String> id;
        public String[] barcodeILike;
        public String barcode;
        public Boolean itemLive;

        public static class SkuQueryFilter {

            public String descriptionLabel;

        }

        /**
         * New filters start with live and itemLive set to true; callers must overwrite either flag
         * to change that condition.
         */
        public Filter() {
            live = true;
            itemLive = true;
        }

    }

    public static class Fields extends SynchronizedEntityFields {

        public Boolean idItem;
        public Boolean descriptionLabel;
        public Boolean code;
        public Item.Fields item;
        public Cost.Fields costs;
        public Boolean barcodes;
        public SkuSupplierCode.Fields skuSupplierCodes;

        public Fields(Boolean id, Boolean live, Boolean idAccount, Boolean idSalesPoint, Boolean idItem, Boolean descriptionLabel, Boolean code, Item.Fields item, Cost.Fields costs, Boolean barcodes, SkuSupplierCode.Fields skuSupplierCodes) {
            super(id, live, idAccount, idSalesPoint);
            this.idItem = idItem;
            this.descriptionLabel = descriptionLabel;
            this.code = code;
            this.item = item;
            this.costs = costs;
            this.barcodes = barcodes;
            this.skuSupplierCodes = skuSupplierCodes;
        }

        /**
         * Requests every attribute, recursing into the nested item, cost and supplier-code field
         * sets through their own all().
         */
        public static Fields all() {
            return new Fields(true, true, true, true, true, true, true, Item.Fields.all(), Cost.Fields.all(), true, SkuSupplierCode.Fields.all());
        }

        /**
         * Leaves this level's flags null but still builds non-null nested field objects from each
         * child's none().
         */
        public static Fields none() {
            return new Fields(null, null, null, null, null, null, null, Item.Fields.none(), Cost.Fields.none(), null, SkuSupplierCode.Fields.none());
        }

    }

    public static class Sorts {

        public Integer description;
        public Integer id;

    }

}
