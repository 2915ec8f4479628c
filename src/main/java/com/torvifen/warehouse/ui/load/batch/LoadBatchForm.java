/*
 * Holds the editable state of one stock load batch for data binding: a movement type and a list of
 * line items, each built from a saved load, a stock report or a scanned product. Items added
 * through addStocks or addProducts are folded together by mergeDuplicateItems, so a scan and a
 * report for the same product become one line with a summed quantity. The form checks itself for
 * missing values, then turns into StockMovement objects or a Load. Inner items call back into
 * their owning form when their quantity changes, so the form's observers hear of every quantity
 * edit.
 */
package com.torvifen.warehouse.ui.load.batch;

import android.databinding.BaseObservable;

import com.torvifen.warehouse.BR;
import com.torvifen.warehouse.R;
import com.torvifen.warehouse.repository.model.api.LoadMovementType;
import com.torvifen.warehouse.repository.model.api.StockMovement;
import com.torvifen.warehouse.repository.model.api.StocksReport;
import com.torvifen.warehouse.repository.model.db.Load;
import com.torvifen.warehouse.repository.model.db.LoadHeader;
import com.torvifen.warehouse.repository.model.db.LoadItem;
import com.torvifen.warehouse.ui.base.WarehouseApp;
import com.torvifen.warehouse.ui.productSelection.ScanItem;
import com.torvifen.warehouse.util.WarehouseUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class LoadBatchForm extends BaseObservable {

    /** CLASS ATTRIBUTES **/

    private Long loadId;
    /**
     * createdAt and loadId are only carried from the source Load through to toLoad; equals and
     * hashCode ignore both.
     */
    private Date createdAt;

    private LoadMovementType movementType;

    /**
     * Replaced by a new list on merge and removal but cleared in place by copyFrom, so a caller
     * holding an earlier getItems result may see either an outdated list or a changed one.
     */
    private List<LoadBatchItem> items;


    /** CONSTRUCTORS **/

    public LoadBatchForm() {
        this.loadId = null;
        this.movementType = null;
        this.items = new ArrayList<>();
    }

    public LoadBatchForm(Load load) {
        // A null load or header leaves id, creation date and movement type null, and isInvalid
        // reports such a form as invalid until a type is set.
        loadId = (load != null && load.header != null) ? load.header.id : null;
        createdAt = (load != null && load.header != null) ? load.header.createdAt : null;
        this.movementType = (load != null && load.header != null) ? load.header.movementType : null;
        this.items = new ArrayList<>();

        // Items from the load are wrapped one by one and not merged, so duplicates stored in the
        // load stay separate until the next addStocks or addProducts call.
        if(load != null && load.items != null) {
            for(LoadItem item: load.items) {
                items.add(new LoadBatchItem(item));
            }
        }
    }


    /** PUBLIC METODS **/

    public void copyFrom(LoadBatchForm other) {

        // other must not be null; the movement type and creation date are taken by reference.
        loadId = other.loadId;
        createdAt = other.createdAt;
        movementType = other.movementType;

        items.clear();
        if(other.items != null) {
            for(LoadBatchItem item: other.items) {
                // Copies are built through this form's inner constructor, so each copy belongs to
                // this form and its quantity changes notify this form, not other.
                items.add(new LoadBatchItem(item));
            }
        }

        // A single notifyChange refreshes every bound property after the bulk copy.
        notifyChange();
    }

    public Long getLoadId() {
        return loadId;
    }


    // MOVEMENT TYPE

    public String getMovementTypeName() {
        // Returns null when no type is chosen, otherwise the type's toString text, the same text
        // MovementTypeAdapter shows in its rows.
        return (movementType != null) ? movementType.toString() : null;
    }

    public void setMovementType(LoadMovementType movementType) {
        this.movementType = movementType;
        // Both ids are raised because the name is derived from the type; without the second, a
        // bound name would stay stale.
        notifyPropertyChanged(BR.movementType);
        notifyPropertyChanged(BR.movementTypeName);
    }

    public boolean hasNoMovementType() {
        return movementType == null;
    }

    public String getMovementTypeError() {
        String error = null;

        if(hasNoMovementType()) {
            // Null means no error, so the message goes away once setMovementType stores a non-null
            // type.
            error = WarehouseApp.getAppResources().getString(R.string.error_required_value);
        }

        return error;
    }


    // ITEMS

    public List<LoadBatchItem> getItems() {
        return items;
    }

    public String getBadgeText() {
        // The item count fills the movements_badge format; the null check yields 0, though every
        // constructor creates a list.
        return WarehouseApp.getAppResources().getString(R.string.movements_badge,
                (items != null)? items.size() : 0);
    }

    public void addStocks(List<StocksReport> reports) {

        // A null list is ignored and no notification is raised.
        if(reports == null) {
            return ;
        }

        // Report items are appended after existing ones and start at quantity 0; merging into an
        // earlier scanned line adds 0 to it and supplies the sku, stock status and availability it
        // lacks.
        for(StocksReport report: reports) {
            items.add(new LoadBatchItem(report));
        }

        mergeDuplicateItems();

        // Raised after the merge so observers read the final, merged list.
        notifyPropertyChanged(36);
    }

    /**
     * The parameter shadows the field, so the loop below writes through this.items.
     */
    public void addProducts(List<ScanItem> items) {

        if(items == null) {
            return ;
        }

        for(ScanItem item: items) {
            // Each scan is inserted at index 0, which puts the batch ahead of older lines in
            // reverse order: scanning a then b gives [b, a, older lines]. Since merging keeps the
            // first match, scanned lines become the survivors that absorb later duplicates.
            this.items.add(0, new LoadBatchItem(item));
        }

        mergeDuplicateItems();

        notifyPropertyChanged(36);
    }

    /**
     * Rebuilds the list keeping the first item of each duplicate group at its position and folding
     * every later match into it. Two items match when their barcodes are equal, when one's barcode
     * is in the other's barcodes list, or when their sku ids are equal; a later item is compared
     * only with kept items and joins the first one it matches.
     */
    private void mergeDuplicateItems() {

        ArrayList<LoadBatchItem> mergedItems = new ArrayList<>();
        for (LoadBatchItem currentItem : items) {
            LoadBatchItem mergeItem = null;

            for (LoadBatchItem i : mergedItems) {
                // Example: a kept scan with barcode X, no sku and quantity 2, and a later report
                // with sku A, barcodes [X] and quantity 0 match on the last test; the result keeps
                // barcode X, takes sku A plus the report's stock status and availability, and has
                // quantity 2.
                if (i.barcode != null && i.barcode.equals(currentItem.barcode) ||
                        i.barcodes != null && i.barcodes.contains(currentItem.barcode) ||
                        i.skuId != null && i.skuId.equals(currentItem.skuId) ||
                        currentItem.barcodes != null && currentItem.barcodes.contains(i.barcode)
                        ) {

                    mergeItem = i;
                    break;
                }
            }

            if (mergeItem == null) {
                mergedItems.add(currentItem);
            } else {
                // Merge duplicate items
                if (WarehouseUtils.isNullOrEmpty(mergeItem.barcode)) {
                    // Values of the kept item win; the later item only fills fields that are null
                    // or empty, except quantity, which is summed.
                    mergeItem.setBarcode(currentItem.barcode);
                }
                mergeItem.setSkuId((mergeItem.skuId != null) ? mergeItem.skuId : currentItem.skuId);
                mergeItem.setStockStatusId((mergeItem.stockStatusId != null) ? mergeItem.stockStatusId : currentItem.stockStatusId);
                mergeItem.setWarehouseEnabled((mergeItem.warehouseEnabled != null) ? mergeItem.warehouseEnabled : currentItem.warehouseEnabled);
                if (WarehouseUtils.isNullOrEmpty(mergeItem.description)) {
                    mergeItem.setDescription(currentItem.description);
                }
                if (WarehouseUtils.isNullOrEmpty(mergeItem.scanNote)) {
                    mergeItem.setScanNote(currentItem.scanNote);
                }
                // When the kept item has no barcodes, it takes over the later item's list by
                // reference, not as a copy.
                mergeItem.barcodes = (mergeItem.barcodes == null || mergeItem.barcodes.size() <= 0) ? currentItem.barcodes : mergeItem.barcodes;
                // Summing goes through setQuantity, which also notifies the owning form.
                mergeItem.setQuantity(mergeItem.quantity + currentItem.quantity);
            }
        }
        // Assigns a new list, so a reference obtained earlier from getItems keeps the unmerged
        // contents.
        items = mergedItems;
    }

    public void removeItem(int position) {

        // Copies before removing, so the list returned earlier by getItems is not changed;
        // position must be inside the list or ArrayList.remove throws IndexOutOfBoundsException.
        ArrayList<LoadBatchItem> temp = new ArrayList<>();
        temp.addAll(this.items);
        temp.remove(position);

        this.items = temp;

        notifyPropertyChanged(36);
    }

    public Boolean isEmpty() {
        // items is never null here, since every constructor creates a list and merge and removal
        // assign new ones.
        return items.size() <= 0;
    }

    public boolean hasInvalidItems() {
        // An empty batch counts as invalid, as in isInvalid, but this check ignores the movement
        // type.
        if(isEmpty()) {
            return true;
        }
        for(LoadBatchItem item: items) {
            if(item.isInvalid()) {
                return true;
            }
        }
        return false;
    }


    public Boolean isInvalid() {
        // Any failing check makes the form invalid, so a valid form needs a type and at least one
        // item, each with quantity above 0, a sku, a stock status and warehouse enabled.
        if(hasNoMovementType()) {
            return true;
        }

        if(isEmpty()) {
            return true;
        }

        for(LoadBatchItem item: this.items) {
            if(item.isInvalid()) {
                return true;
            }
        }

        return false;
    }

    public List<StockMovement> toStockMovements() {
        List<StockMovement> movements = new ArrayList<>();

        for(LoadBatchItem item: items) {
            StockMovement movement = new StockMovement();
            movement.idStockStatus = item.stockStatusId;
            // Expects a movement type, which isInvalid requires; every movement gets the same type
            // code, and the quantity is widened to double, e.g. 3 becomes 3.0.
            movement.movementType = movementType.toStringCode();
            movement.quantity = (double) item.quantity;

            movements.add(movement);
        }

        return movements;
    }

    public Load toLoad() {
        // Builds a fresh Load, copying the id and creation date back unchanged from the Load the
        // form was built from, or null for a new form.
        Load load = new Load();
        load.header = new LoadHeader();
        load.header.id = loadId;
        load.header.createdAt = createdAt;
        load.header.movementType = movementType;

        load.items = new ArrayList<>();
        if(items != null) {
            for(LoadBatchItem batchItem: items) {
                LoadItem item = new LoadItem();
                item.barcode = batchItem.barcode;
                item.idSku = batchItem.skuId;
                item.stockStatusId = batchItem.stockStatusId;
                item.warehouseEnabled = batchItem.warehouseEnabled;
                item.scanNote = batchItem.scanNote;
                item.description = batchItem.description;
                // Each saved item gets its own barcodes list, so later edits to the Load's lists
                // do not reach the form's items.
                item.barcodes = new ArrayList<>();
                item.barcodes.addAll(batchItem.barcodes);
                item.quantity = batchItem.quantity;
                load.items.add(item);
            }
        }

        return load;
    }


    /*
        Hash and equals
        ---------------
     */

    @Override
    public int hashCode() {
        // Agrees with equals: both use the movement type and the items, with items compared
        // through LoadBatchItem's own equals and hashCode.
        int result = 17;
        result = 31 * result + (Objects.hashCode(movementType));
        result = 31 * result + items.hashCode();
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
        if (!(obj instanceof LoadBatchForm)) {
            return false;
        }

        LoadBatchForm other = (LoadBatchForm) obj;

        if (!Objects.equals(movementType, other.movementType)) {
            return false;
        }
        if (!Objects.equals(items, other.items)) {
            return false;
        }

        return true;
    }



    /**
     * One line of the batch. As an inner class, each item belongs to the form that created it, and
     * setQuantity notifies that form as well as the item's own observers.
     */
    public class LoadBatchItem extends BaseObservable {

        /** CLASS ATTRIBUTES **/

        private String barcode;
        private String skuId;
        private String stockStatusId;
        private Boolean warehouseEnabled;
        private String scanNote;
        private String description;
        private List<String> barcodes;

        private Integer quantity;


        /** CONSTRUCTORS **/

        public LoadBatchItem(LoadBatchItem item) {
            // Copies every field, but barcodes is shared with the source item rather than copied.
            this.barcode = item.barcode;
            this.skuId = item.skuId;
            this.stockStatusId = item.stockStatusId;
            this.warehouseEnabled = item.warehouseEnabled;
            this.scanNote = item.scanNote;
            this.description = item.description;
            this.barcodes = item.barcodes;
            this.quantity = item.quantity;
        }

        public LoadBatchItem(StocksReport report) {
            this.barcode = null;
            // A report without a sku leaves sku and description null and gives an empty barcodes
            // list; a missing live flag counts as not warehouse enabled.
            this.skuId = (report.sku != null) ? report.sku.id : null;
            this.stockStatusId = report.id;
            this.warehouseEnabled = (report.live != null) ? report.live: false;
            this.scanNote = null;
            this.description = (report.sku != null) ? report.sku.descriptionLabel : null;
            this.barcodes = (report.sku != null) ? report.sku.getBarcodeValues() : new ArrayList<>();
            // Starting at 0 keeps a report-only line invalid until a quantity is set.
            this.quantity = 0;
        }

        public LoadBatchItem(ScanItem item) {
            this.barcode = item.barcode;
            this.skuId = item.skuId;
            // Scanned items carry no stock status or availability, so they count as not available
            // until a report for the same product is merged in.
            this.stockStatusId = null;
            this.warehouseEnabled = null;
            this.scanNote = item.scanNote;
            this.description = item.description;
            this.barcodes = item.barcodes;
            this.quantity = item.quantity;
        }

        public LoadBatchItem(LoadItem item) {
            // A null LoadItem leaves every field null.
            if(item != null) {
                this.barcode = item.barcode;
                this.skuId = item.idSku;
                this.stockStatusId = item.stockStatusId;
                this.warehouseEnabled = item.warehouseEnabled;
                this.scanNote = item.scanNote;
                this.description = item.description;
                this.barcodes = (item.barcodes != null) ? item.barcodes : new ArrayList<>();
                this.quantity = item.quantity;
            }
        }


        /** PUBLIC METHODS **/

        // BARCODE

        public String getBarcode() {
            // Valorizziamo solo se c'e' descrizione e/o nota di scansione
            return (WarehouseUtils.isNullOrEmpty(description) && WarehouseUtils.isNullOrEmpty(scanNote)) ? null : barcode;
        }

        public void setBarcode(String barcode) {
            this.barcode = barcode;
            notifyPropertyChanged(BR.barcode);
        }


        // SKU ID

        public String getSkuId() {
            return skuId;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
            // Sku, stock status and availability changes all raise the same numeric property id
            // 33, which setQuantity raises too.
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


        // DISPLAY NAME

        public String getDisplayName() {
            // Valorizzazione: descrizione (altrimenti note scansione) (altimenti)barcode
            if(!WarehouseUtils.isNullOrEmpty(description)) {
                return description;
            }
            else if(!WarehouseUtils.isNullOrEmpty(scanNote)) {
                return scanNote;
            }

            // Returns null when description, scan note and barcode are all missing.
            return barcode;
        }

        public void setScanNote(String scanNote) {
            this.scanNote = scanNote;
            // Raises BR.description because the display name can come from the scan note.
            notifyPropertyChanged(BR.description);
        }

        public void setDescription(String description) {
            this.description = description;
            notifyPropertyChanged(BR.description);
        }


        // QUANTITY

        public Integer getQuantity() {
            return quantity;
        }

        public void setQuantity(Integer quantity) {
            this.quantity = quantity;
            notifyPropertyChanged(33);
            // Also notifies the owning form with id 36, the same id addStocks, addProducts and
            // removeItem raise, so form-level observers see each quantity change.
            LoadBatchForm.this.notifyPropertyChanged(36);
        }


        // INVALID

        private boolean isSkuMissing() {
            return skuId == null;
        }

        private boolean isNotAvailable() {
            // stockStatusId is tested first, so a null status makes the item unavailable without
            // reading warehouseEnabled.
            return stockStatusId == null || !warehouseEnabled;
        }

        private boolean isQuantityMissing() {
            // Zero counts as missing, e.g. after the adapter's decrease button brings a line from
            // 1 to 0.
            return quantity == null || quantity <= 0;
        }

        public boolean isInvalid() {
            return (isQuantityMissing() || isSkuMissing() || isNotAvailable());
        }

        /**
         * Messages keep the order quantity, sku, availability, and one item can have all three; a
         * valid item yields the join of an empty list.
         */
        public String getErrorMessages() {
            List<String> messages = new ArrayList<>();

            if (isQuantityMissing()) {
                messages.add(WarehouseApp.getAppResources().getString(R.string.error_item_qt));
            }
            if (isSkuMissing()) {
                messages.add(WarehouseApp.getAppResources().getString(R.string.error_item_id));
            }
            if (isNotAvailable()) {
                messages.add(WarehouseApp.getAppResources().getString(R.string.error_not_warehouse_enabled));
            }

            return WarehouseUtils.join(messages);
        }


        /*
            Hash and equals
            ---------------
         */

        @Override
        public int hashCode() {
            // Every field takes part, quantity included, so the hash changes with each edit.
            int result = 17;
            result = 31 * result + (Objects.hashCode(barcode));
            result = 31 * result + (Objects.hashCode(skuId));
            result = 31 * result + (Objects.hashCode(stockStatusId));
            result = 31 * result + (Objects.hashCode(warehouseEnabled));
            result = 31 * result + (Objects.hashCode(barcodes));
            result = 31 * result + (Objects.hashCode(description));
            result = 31 * result + (Objects.hashCode(scanNote));
            result = 31 * result + (Objects.hashCode(quantity));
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
            if (!(obj instanceof LoadBatchItem)) {
                return false;
            }

            LoadBatchItem other = (LoadBatchItem) obj;

            if (!Objects.equals(barcode, other.barcode)) {
                return false;
            }
            if (!Objects.equals(skuId, other.skuId)) {
                return false;
            }
            if (!Objects.equals(description, other.description)) {
                return false;
            }
            if (!Objects.equals(scanNote, other.scanNote)) {
                return false;
            }
            if (!Objects.equals(stockStatusId, other.stockStatusId)) {
                return false;
            }
            if (!Objects.equals(warehouseEnabled, other.warehouseEnabled)) {
                return false;
            }
            if (!Objects.equals(barcodes, other.barcodes)) {
                return false;
            }
            if (!Objects.equals(quantity, other.quantity)) {
                return false;
            }

            return true;
        }

    }

}
