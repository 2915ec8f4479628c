/*
 * Stock figures for one SKU, with warning, stock, incoming and outgoing quantities and the
 * embedded SKU. skuHasSupplier checks a report against a supplier through the SKU's supplier list.
 * Filter narrows reports by SKU and item attributes, and Fields picks attributes to return,
 * nesting Sku.Fields.
 */
package com.torvifen.warehouse.repository.model.api;

import java.util.List;

public class StocksReport extends SynchronizedEntity {

    public String idSku;
    public Double warningLevel;
    public Double stockLevel;
    public Double incomingQuantity;
    public Double outgoingQuantity;
    public Sku sku;

    /**
     * A null supplierId matches every report; otherwise a missing sku gives false, and a present
     * one is searched through getSuppliersValues, e.g. supplier s2 against codes [s1] gives false.
     */
    public boolean skuHasSupplier(String supplierId) {
        return supplierId == null || (sku != null && sku.getSuppliersValues().contains(supplierId));
    }

    public static class Filter extends SynchronizedEntityFilter {

        public String liveInDate;
        public String quantityMode;

        public List<String> skuId;

        public Boolean skuLive;
        public SkuQuery skuQuery;
        public List<String> skuBarcode;
        public List<String> skuDescriptionLabel;
        public List<String> skuDescriptionReceipt;
        public List<String> itemIdCategory;
        public List<String> itemIdDepartment;
        public List<String> itemIdTag;
        public Boolean itemLive;
        public List<String> supplierId;
        public Boolean warehouseEnabled;

        /**
         * Groups the same three SKU text lists that also appear directly on the filter.
         */
        public static class SkuQuery {
            public List<String> skuBarcode;
            public List<String> skuDescriptionLabel;
            public List<String> skuDescriptionReceipt;
        }
    }

    public static class Fields extends SynchronizedEntityFields {

        public Boolean idSku;
        public Sku.Fields sku;
        public Boolean warningLevel;
        public Boolean stockLevel;
        public Boolean incomingQuantity;
        public Boolean outgoingQuantity;

        public Fields(Boolean id, Boolean live, Boolean idAccount, Boolean idSalesPoint, Boolean idSku, Sku.Fields sku, Boolean warningLevel, Boolean stockLevel, Boolean incomingQuantity, Boolean outgoingQuantity) {
            super(id, live, idAccount, idSalesPoint);
            this.idSku = idSku;
            this.sku = sku;
            this.warningLevel = warningLevel;
            this.stockLevel = stockLevel;
            this.incomingQuantity = incomingQuantity;
            this.outgoingQuantity = outgoingQuantity;
        }

        public static Fields all() {
            // Asks for every attribute, including the full nested SKU selection from
            // Sku.Fields.all().
            return new Fields(true, true, true, true, true, Sku.Fields.all(), true, true, true, true);
        }

        public static Fields none() {
            // Sets every flag and the nested sku selector to null, so no SKU sub-selection is
            // built.
            return new Fields(null, null, null, null, null, null, null, null, null, null);
        }

    }

}
