/*
 * Model of a document numbering scheme: a prefix and a suffix, the document type it applies to and
 * a visibility setting, on top of the shared SynchronizedEntity fields. displayNumbering turns the
 * prefix and suffix into display text. Filter holds arrays of values per field, and Fields holds
 * one Boolean flag per field.
 */
package com.torvifen.warehouse.repository.model.api;

import com.torvifen.warehouse.R;
import com.torvifen.warehouse.util.WarehouseUtils;
import com.torvifen.warehouse.ui.base.WarehouseApp;

public class DocumentNumbering extends SynchronizedEntity {

    public String prefix;
    public String suffix;
    public Type documentType;
    public Visibility visibility;

    public String displayNumbering() {
        // When both parts are null or empty, the text is the localized no_numbering string from
        // the app resources. Otherwise each part goes through nullToEmpty and the two are joined
        // with a '#' between them, so a single missing part still yields text.
        if (WarehouseUtils.isNullOrEmpty(this.prefix) && WarehouseUtils.isNullOrEmpty(this.suffix)) {
            return WarehouseApp.getAppResources().getString(R.string.no_numbering);
        } else {
            return WarehouseUtils.nullToEmpty(this.prefix) + "#" + WarehouseUtils.nullToEmpty(this.suffix);
        }
    }

    public enum Type {
        INVOICE,
        CREDITNOTE,
        ORDER,
        DDT,
        QUOTATION,
        PURCHASE_INVOICE,
        PURCHASE_ORDER,
        PURCHASE_DDT
    }

    public enum Visibility {
        CASSANOVA,
        MYCASSANOVA,
        ALL
    }

    public static class Filter extends SynchronizedEntityFilter {

        public String[] id;
        public Type[] documentType;
        public Visibility[] visibility;

    }

    public static class Fields extends SynchronizedEntityFields {

        public Boolean prefix;
        public Boolean suffix;
        public Boolean documentType;
        public Boolean visibility;

        /**
         * The first four flags go to SynchronizedEntityFields. all() passes eight trues and none()
         * passes eight nulls.
         */
        public Fields(Boolean id,
                      Boolean live,
                      Boolean idAccount,
                      Boolean idSalesPoint,
                      Boolean prefix,
                      Boolean suffix,
                      Boolean documentType,
                      Boolean visibility) {
            super(id, live, idAccount, idSalesPoint);
            this.prefix = prefix;
            this.suffix = suffix;
            this.documentType = documentType;
            this.visibility = visibility;
        }

        public static DocumentNumbering.Fields all() {
            return new DocumentNumbering.Fields(true, true, true, true, true, true, true, true);
        }

        public static DocumentNumbering.Fields none() {
            return new DocumentNumbering.Fields(null, null, null, null, null, null, null, null);
        }
    }

}
