/*
 * Holds an unload batch being edited: one movement type plus a list of item rows, each with
 * barcode, SKU, stock status, enabled flag, description, scan note, barcode list and quantity.
 * Rows come from a stored Unload, from stock reports or from scanned product selections, and both
 * add methods fold duplicate rows so each product appears once with its quantities summed.
 * Validation checks the movement type and every row. The form converts back to an Unload for
 * storage or to StockMovement entries for submission. As a BaseObservable it notifies data binding
 * from its setters, and rows also notify the enclosing form when a quantity changes.
 */
package com.torvifen.warehouse.ui.unload.batch;

import android.databinding.BaseObservable;

import com.torvifen.warehouse.BR;
import com.torvifen.warehouse.R;
import com.torvifen.warehouse.repository.model.api.StockMovement;
import com.torvifen.warehouse.repository.model.api.StocksReport;
import com.torvifen.warehouse.repository.model.api.UnloadMovementType;
import com.torvifen.warehouse.repository.model.db.Unload;
import com.torvifen.warehouse.repository.model.db.UnloadHeader;
import com.torvifen.warehouse.repository.model.db.UnloadItem;
import com.torvifen.warehouse.ui.base.WarehouseApp;
import com.torvifen.warehouse.ui.productSelection.ScanItem;
import com.torvifen.warehouse.util.WarehouseUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class UnloadForm extends BaseObservable {
    /**
     * Null for a new form; carried unchanged into the header built by toUnload.
     */
    private Long id;
    private UnloadMovementType movementType;
    private List<MovementItem> items;
    private Date createdAt;

    /**
     * Starts with no id, no type and an empty item list; createdAt stays null.
     */
    public UnloadForm() {
        this.id = null;
        this.movementType = null;
        this.items = new ArrayList<>();
    }

    /**
     * A null unload or header leaves id, createdAt and type null, and a null item list leaves the
     * rows empty, so a null argument gives the same state as the no-argument constructor.
     */
    public UnloadForm(Unload unload) {
        this.id = unload != null && unload.header != null ? unload.header.id : null;
        this.createdAt = unload != null && unload.header != null ? unload.header.createdAt : null;
        this.movementType = unload != null && unload.header != null ? unload.header.movementType : null;
        this.items = new ArrayList<>();
        if (unload != null && unload.items != null) {
            for (UnloadItem item : unload.items) {
                this.items.add(new MovementItem(item));
            }
        }
    }

    /**
     * Keeps this form's own list instance (cleared and refilled) and rebuilds each row with the
     * copy constructor. The argument must be non-null.
     */
    public void copyFrom(UnloadForm that) {
        this.id = that.id;
        this.createdAt = that.createdAt;
        this.movementType = that.movementType;
        this.items.clear();

        if (that.items != null) {
            for (MovementItem item : that.items) {
                this.items.add(new MovementItem(item));
            }
        }

        // One notifyChange refreshes every bound property at once, since id, type and items all
        // changed.
        notifyChange();
    }

    public Long getId() {
        return id;
    }

    /**
     * Returns the type's display text, or null when no type is chosen.
     */
    public String getMovementTypeName() {
        return movementType != null ? movementType.toString() : null;
    }

    public void setMovementType(UnloadMovementType movementType) {
        this.movementType = movementType;
        // Data binding property ids
        notifyPropertyChanged(BR.movementType);
        // Both ids are notified because the name is derived from the type.
        notifyPropertyChanged(BR.movementTypeName);
    }

    public boolean isMovementTypeMissing() {
        return movementType == null;
    }

    public String validateMovementType() {
        // Returns the localized required-value message when no type is chosen, otherwise null for
        // no error.
        return isMovementTypeMissing() ? WarehouseApp.getAppResources().getString(R.string.error_required_value) : null;
    }

    public List<MovementItem> getItems() {
        return items;
    }

    public String getMovementsBadge() {
        // Formats the row count into the badge string; a null list shows 0.
        return WarehouseApp.getAppResources().getString(R.string.movements_badge, items != null ? items.size() : 0);
    }

    /**
     * Report rows start at quantity 0 and are appended at the end, so when a product is already
     * listed the existing row survives the merge, keeps its quantity and takes only fields it
     * lacks, such as stock status id. A null list changes nothing and sends no notification.
     */
    public void addStocksReports(List<StocksReport> newItems) {
        if (newItems != null) {
            for (StocksReport stocksReport : newItems) {
                items.add(new MovementItem(stocksReport));
            }

            mergeDuplicateItems();

            notifyPropertyChanged(36);
        }
    }

    /**
     * Each scan is inserted at index 0, so the newest scan comes first and becomes the surviving
     * row in the merge. Example: a listed row with quantity 2, then a scan of the same product
     * with quantity 1, leaves one row at the top with quantity 3 and the scan's description.
     */
    public void addProductSelections(List<ScanItem> newItems) {
        if (newItems != null) {
            for (ScanItem scanItem : newItems) {
                items.add(0, new MovementItem(scanItem));
            }

            mergeDuplicateItems();

            notifyPropertyChanged(36);
        }
    }

    // Items sharing a barcode or sku are folded into the first one, summing quantities
    private void mergeDuplicateItems() {
        // Rows are visited in list order, so earlier rows win: a later row only fills fields the
        // survivor lacks and adds its quantity.
        List<MovementItem> unique = new ArrayList<>();

        for (MovementItem item : items) {
            MovementItem matching = null;

            for (MovementItem u : unique) {
                // Since && binds tighter than ||, a match is any of four tests: equal barcodes,
                // the row's barcode in the survivor's barcode list, equal SKUs, or the survivor's
                // barcode in the row's list.
                if (u.barcode != null && u.barcode.equals(item.barcode) ||
                        u.barcodes != null && u.barcodes.contains(item.barcode) ||
                        u.sku != null && u.sku.equals(item.sku) ||
                        item.barcodes != null && item.barcodes.contains(u.barcode)) {
                    matching = u;
                    break;
                }
            }

            if (matching == null) {
                unique.add(item);
            } else {
                // Barcode, description and scan note count as missing when null or empty; SKU,
                // stock status and enabled flag only when null.
                if (WarehouseUtils.isNullOrEmpty(matching.barcode)) {
                    matching.setBarcode(item.barcode);
                }

                matching.setSku(matching.sku != null ? matching.sku : item.sku);
                matching.setStockStatusId(matching.stockStatusId != null ? matching.stockStatusId : item.stockStatusId);
                matching.setWarehouseEnabled(matching.warehouseEnabled != null ? matching.warehouseEnabled : item.warehouseEnabled);

                if (WarehouseUtils.isNullOrEmpty(matching.description)) {
                    matching.setDescription(item.description);
                }

                if (WarehouseUtils.isNullOrEmpty(matching.scanNote)) {
                    matching.setScanNote(item.scanNote);
                }

                // The duplicate's barcode list is taken only when the survivor's is null or empty.
                matching.barcodes = matching.barcodes != null && matching.barcodes.size() > 0 ? matching.barcodes : item.barcodes;

                // The += stores the sum before the setter runs, so the setter receives it and
                // fires notifications: quantities 2 and 3 leave the survivor at 5.
                matching.setQuantity(matching.quantity += item.quantity);
            }
        }

        // Replaces the list reference, so a list obtained earlier from getItems no longer reflects
        // the form.
        items = unique;
    }

    /**
     * Removes from a fresh copy rather than in place, so a list handed out earlier keeps its
     * contents. The index must lie within the current list.
     */
    public void removeItem(int index) {
        List<MovementItem> updated = new ArrayList<>();
        updated.addAll(items);
        updated.remove(index);
        items = updated;
        notifyPropertyChanged(36);
    }

    public Boolean isEmpty() {
        return items.size() <= 0;
    }

    public boolean hasInvalidItems() {
        // An empty form counts as having invalid items; unlike isInvalid, this check ignores the
        // movement type.
        if (isEmpty()) {
            return true;
        }

        for (MovementItem item : items) {
            if (item.hasErrors()) {
                return true;
            }
        }

        return false;
    }

    /**
     * True when the form cannot be submitted: no movement type, no items, or an item in error.
     */
    public Boolean isInvalid() {
        if (isMovementTypeMissing()) {
            return true;
        }

        if (isEmpty()) {
            return true;
        }

        // Same row check as hasInvalidItems; the first row in error ends the scan.
        for (MovementItem item : items) {
            if (item.hasErrors()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Builds one movement per row with its stock status id, the form's type code and the negated
     * quantity, e.g. quantity 4 becomes -4.0. A movement type must be set.
     */
    public List<StockMovement> toStockMovements() {
        List<StockMovement> movementList = new ArrayList<>();

        for (MovementItem item : items) {
            StockMovement stockMovement = new StockMovement();
            stockMovement.idStockStatus = item.stockStatusId;
            stockMovement.movementType = movementType.toStringCode();
            stockMovement.quantity = -1d * Double.valueOf(item.quantity);
            movementList.add(stockMovement);
        }

        return movementList;
    }

    /**
     * The header keeps id and createdAt, and each row is copied field by field; barcodes go into a
     * new list, so the stored item does not share the row's list.
     */
    public Unload toUnload() {
        Unload unload = new Unload();

        unload.header = new UnloadHeader();
        unload.header.id = id;
        unload.header.createdAt = createdAt;
        unload.header.movementType = movementType;
        unload.items = new ArrayList<>();

        if (items != null) {
            for (MovementItem i : items) {
                UnloadItem unloadItem = new UnloadItem();
                unloadItem.barcode = i.barcode;
                unloadItem.idSku = i.sku;
                unloadItem.stockStatusId = i.stockStatusId;
                unloadItem.warehouseEnabled = i.warehouseEnabled;
                unloadItem.scanNote = i.scanNote;
                unloadItem.description = i.description;
                unloadItem.barcodes = new ArrayList<>();
                unloadItem.barcodes.addAll(i.barcodes);
                unloadItem.quantity = i.quantity;

                unload.items.add(unloadItem);
            }
        }

        return unload;
    }

    /**
     * Only the type and rows are hashed, matching equals, so forms that differ only in id or
     * creation time are equal and hash alike.
     */
    @Override
    public int hashCode() {
        int result = 17;

        result = 31 * result + Objects.hashCode(this.movementType);
        result = 31 * result + this.items.hashCode();

        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        if (obj == this) {
            return true;
        }

        if (!(obj instanceof UnloadForm)) {
            return false;
        }

        UnloadForm that = (UnloadForm) obj;

        if (!Objects.equals(this.movementType, that.movementType)) {
            return false;
        }

        if (!Objects.equals(this.items, that.items)) {
            return false;
        }

        return true;
    }

    /**
     * Inner class, not static, so setQuantity can notify the enclosing form.
     */
    public class MovementItem extends BaseObservable {
        private String barcode;
        private String sku;
        private String stockStatusId;
        private Boolean warehouseEnabled;
        private String scanNote;
        private String description;
        private List<String> barcodes;
        private Integer quantity;

        /**
         * A report gives no scanned barcode and a starting quantity of 0. SKU id, description and
         * barcode list come from the report's SKU when present, and a null live flag counts as not
         * enabled.
         */
        public MovementItem(StocksReport stocksReport) {
            this.barcode = null;
            this.sku = stocksReport.sku != null ? stocksReport.sku.id : null;
            this.stockStatusId = stocksReport.id;
            this.warehouseEnabled = stocksReport.live != null ? stocksReport.live : false;
            this.scanNote = null;
            this.description = stocksReport.sku != null ? stocksReport.sku.descriptionLabel : null;
            this.barcodes = stocksReport.sku != null ? stocksReport.sku.getBarcodeValues() : new ArrayList<>();
            this.quantity = 0;
        }

        /**
         * A scan carries no stock status or enabled flag, so such a row stays in error until a
         * merge with a report row supplies them.
         */
        public MovementItem(ScanItem scanItem) {
            this.barcode = scanItem.barcode;
            this.sku = scanItem.skuId;
            this.stockStatusId = null;
            this.warehouseEnabled = null;
            this.scanNote = scanItem.scanNote;
            this.description = scanItem.description;
            this.barcodes = scanItem.barcodes;
            this.quantity = scanItem.quantity;
        }

        /**
         * A null item leaves every field null.
         */
        public MovementItem(UnloadItem unloadItem) {
            if (unloadItem != null) {
                this.barcode = unloadItem.barcode;
                this.sku = unloadItem.idSku;
                this.stockStatusId = unloadItem.stockStatusId;
                this.warehouseEnabled = unloadItem.warehouseEnabled;
                this.scanNote = unloadItem.scanNote;
                this.description = unloadItem.description;
                this.barcodes = unloadItem.barcodes != null ? unloadItem.barcodes : new ArrayList<>();
                this.quantity = unloadItem.quantity;
            }
        }

        /**
         * Copies field by field; the barcodes list is shared with the source row.
         */
        public MovementItem(MovementItem that) {
            this.barcode = that.barcode;
            this.sku = that.sku;
            this.stockStatusId = that.stockStatusId;
            this.warehouseEnabled = that.warehouseEnabled;
            this.scanNote = that.scanNote;
            this.description = that.description;
            this.barcodes = that.barcodes;
            this.quantity = that.quantity;
        }


        public String getBarcode() {
            // Returns null when the row has neither description nor scan note, even if a barcode
            // is stored; the movements adapter compares rows by this value.
            return WarehouseUtils.isNullOrEmpty(description) && WarehouseUtils.isNullOrEmpty(scanNote) ? null : barcode;
        }

        public void setBarcode(String barcode) {
            this.barcode = barcode;
            notifyPropertyChanged(BR.barcode);
        }

        public String getSku() {
            return sku;
        }

        public void setSku(String sku) {
            this.sku = sku;
            notifyPropertyChanged(33);
        }

        public void setStockStatusId(String stockStatusId) {
            this.stockStatusId = stockStatusId;
            notifyPropertyChanged(33);
        }

        public void setWarehouseEnabled(Boolean warehouseEnabled) {
            this.warehouseEnabled = warehouseEnabled;
            notifyPropertyChanged(33);
        }

        public String getDisplayName() {
            // Uses description, then scan note, then barcode, skipping null or empty text.
            return !WarehouseUtils.isNullOrEmpty(description) ? description : (!WarehouseUtils.isNullOrEmpty(scanNote) ? scanNote : barcode);
        }

        public void setScanNote(String scanNote) {
            this.scanNote = scanNote;
            // Notifies the same property id as setDescription.
            notifyPropertyChanged(BR.description);
        }

        public void setDescription(String description) {
            this.description = description;
            notifyPropertyChanged(BR.description);
        }

        public Integer getQuantity() {
            return quantity;
        }

        public void setQuantity(Integer quantity) {
            this.quantity = quantity;
            notifyPropertyChanged(33);
            // The row and the enclosing form are both notified, so bindings on the form refresh
            // when a quantity changes.
            UnloadForm.this.notifyPropertyChanged(36);
        }

        private boolean isSkuMissing() {
            return sku == null;
        }

        private boolean isStockStatusInvalid() {
            // Invalid when there is no stock status id or the row is not warehouse enabled.
            return (stockStatusId == null || !warehouseEnabled);
        }

        private boolean isQuantityInvalid() {
            // Zero is invalid, so a row decreased to 0 blocks submission.
            return quantity == null || quantity <= 0;
        }

        public boolean hasErrors() {
            return (isQuantityInvalid() || isSkuMissing() || isStockStatusInvalid());
        }

        /**
         * Collects one message per failing check, in the order quantity, SKU, stock status, and
         * joins them with WarehouseUtils.join.
         */
        public String getErrorMessages() {
            List<String> errors = new ArrayList<>();

            if (isQuantityInvalid()) {
                errors.add(WarehouseApp.getAppResources().getString(R.string.error_item_qt));
            }

            if (isSkuMissing()) {
                errors.add(WarehouseApp.getAppResources().getString(R.string.error_item_id));
            }

            if (isStockStatusInvalid()) {
                errors.add(WarehouseApp.getAppResources().getString(R.string.error_not_warehouse_enabled));
            }

            return WarehouseUtils.join(errors);
        }

        @Override
        public int hashCode() {
            // Hashes all eight fields, the same set that equals compares.
            int result = 17;

            result = 31 * result + Objects.hashCode(this.barcode);
            result = 31 * result + Objects.hashCode(this.sku);
            result = 31 * result + Objects.hashCode(this.stockStatusId);
            result = 31 * result + Objects.hashCode(this.warehouseEnabled);
            result = 31 * result + Objects.hashCode(this.barcodes);
            result = 31 * result + Objects.hashCode(this.description);
            result = 31 * result + Objects.hashCode(this.scanNote);
            result = 31 * result + Objects.hashCode(this.quantity);

            return result;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == null) {
                return false;
            }

            if (obj == this) {
                return true;
            }

            if (!(obj instanceof MovementItem)) {
                return false;
            }

            MovementItem that = (MovementItem) obj;

            if (!Objects.equals(this.barcode, that.barcode)) {
                return false;
            }

            if (!Objects.equals(this.sku, that.sku)) {
                return false;
            }

            if (!Objects.equals(this.description, that.description)) {
                return false;
            }

            if (!Objects.equals(this.scanNote, that.scanNote)) {
                return false;
            }

            if (!Objects.equals(this.stockStatusId, that.stockStatusId)) {
                return false;
            }

            if (!Objects.equals(this.warehouseEnabled, that.warehouseEnabled)) {
                return false;
            }

            if (!Objects.equals(this.barcodes, that.barcodes)) {
                return false;
            }

            if (!Objects.equals(this.quantity, that.quantity)) {
                return false;
            }

            return true;
        }
    }
}
