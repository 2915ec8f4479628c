/*
 * Model of an item with its description, department, category and attached supplier links, costs
 * and tags, on top of SynchronizedEntity. Two helpers flatten the attached lists into plain string
 * lists. Filter and its nested ItemQueryFilter hold value lists per field, and Fields holds
 * Boolean flags per field, with all() and none() presets.
 */
package com.torvifen.warehouse.repository.model.api;

import java.util.ArrayList;
import java.util.List;

public class Item extends SynchronizedEntity {

    public String description;
    public String idDepartment;
    public Department department;
    public String idCategory;
    public List<ItemSupplier> itemSuppliers;
    public List<Cost> costs;
    public List<ItemTag> itemTags;

    /**
     * Collects tag.value from each ItemTag in list order and skips entries whose tag is null. A
     * null itemTags gives an empty list, never null.
     */
    public List<String> getTagsValues() {
        ArrayList<String> tags = new ArrayList<>();
        if (this.itemTags != null)
            for (ItemTag tag : this.itemTags) {
                if (tag.tag != null)
                    tags.add(tag.tag.value);
            }
        return tags;
    }

    /**
     * Returns the supplier ids in list order and skips null ids. Duplicates are kept, and a null
     * itemSuppliers yields an empty list.
     */
    public List<String> getSuppliers() {
        ArrayList<String> suppliers = new ArrayList<>();
        if (this.itemSuppliers != null) {
            for (ItemSupplier supplier : this.itemSuppliers) {
                if (supplier.idSupplier != null)
                    suppliers.add(supplier.idSupplier);
            }
        }
        return suppliers;
    }

    public static class Filter extends SynchronizedEntityFilter {

        public List<String> id;
        public List<String> description;
        public List<String> idDepartment;
        public List<String> idCategory;
        public List<String> idTag;
        public List<String> externalId;
        public Boolean itemListsEnabled;
        public List<String> descriptionLabel;
        public Boolean menu;
        public Boolean multivariant;
        public ItemQueryFilter query;
        public List<String> skuBarcode;
        public Boolean soldByWeight;

        /**
         * Nested query block referenced by the query field. Its lists cover description, labels,
         * barcodes and SKU codes, and it also holds one barcode-with-type value.
         */
        public static class ItemQueryFilter {
            public List<String> description;
            public List<String> descriptionLabel;
            public List<String> skuBarcode;
            public List<String> skuCode;
            public List<String> skuDescriptionLabel;
            public SkuBarcodeWithType skuBarcodeWithType;
        }

    }

    /**
     * Holds one Integer for each of the two sortable fields, id and description.
     */
    public static class Sorts {

        public Integer id;
        public Integer description;

    }

    public static class Fields extends SynchronizedEntityFields {

        public Boolean description;

        public Boolean idDepartment;

        public Boolean idCategory;

        public Boolean department;

        public Boolean itemSuppliers;

        public Boolean costs;

        public Boolean itemTags;

        public Fields(Boolean id,
                      Boolean live,
                      Boolean idAccount,
                      Boolean idSalesPoint,
                      Boolean description,
                      Boolean idDepartment,
                      Boolean idCategory,
                      Cost.Fields costFields,
                      ItemTag.Fields itemTagFields,
                      ItemSupplier.Fields itemSupplierFields) {
            // As in the other Fields classes, the first four flags go to SynchronizedEntityFields.
            super(id, live, idAccount, idSalesPoint);
            this.description = description;
            this.idDepartment = idDepartment;
            this.idCategory = idCategory;
            this.department = true;
            this.itemSuppliers = true;
            this.costs = true;
            this.itemTags = true;
        }

        /**
         * all() and none() also build the full or empty Cost, ItemTag and ItemSupplier presets and
         * pass them to the constructor.
         */
        public static Fields all() {
            return new Fields(true, true, true, true, true, true, true, Cost.Fields.all(), ItemTag.Fields.all(), ItemSupplier.Fields.all());
        }

        public static Fields none() {
            return new Fields(null, null, null, null, null, null, null, Cost.Fields.none(), ItemTag.Fields.none(), ItemSupplier.Fields.none());
        }
    }

}
