/*
 * Holds an editable purchase for data binding: a header view model plus a list of item view
 * models, built from a stored Purchase and turned back into one by toPurchase. Items arrive from
 * scans (addProducts), catalog skus (addSkus) or stock reports (updateStockLevels), and the first
 * two run mergeDuplicateItems so one row remains per product. Both inner classes are non-static
 * and read the form's state: item costs and supplier warnings use the header's supplier, and a
 * supplier change in the header is pushed to every item. Validation is split between item
 * hasErrors, header hasErrors and the form-level error and warning checks.
 */
package com.torvifen.warehouse.ui.purchase.detail;

import android.databinding.BaseObservable;
import android.databinding.Observable;
import android.databinding.ObservableArrayList;

import com.torvifen.warehouse.BR;
import com.torvifen.warehouse.R;
import com.torvifen.warehouse.repository.model.api.Cost;
import com.torvifen.warehouse.repository.model.api.Sku;
import com.torvifen.warehouse.repository.model.api.StocksReport;
import com.torvifen.warehouse.repository.model.db.Purchase;
import com.torvifen.warehouse.repository.model.db.PurchaseHeader;
import com.torvifen.warehouse.repository.model.db.PurchaseItem;
import com.torvifen.warehouse.ui.base.WarehouseApp;
import com.torvifen.warehouse.ui.productSelection.ScanItem;
import com.torvifen.warehouse.util.WarehouseUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

// The numbers still passed to notifyPropertyChanged (24, 30) are data binding property ids that
// BR has no name for.
public class PurchaseForm extends BaseObservable {

    /**
     * Database id of the stored purchase; null for a form that was never saved. It is carried
     * through toPurchase and compared in equals but left out of hashCode.
     */
    private Long purchaseId;
    /**
     * Creation time copied from the stored header and passed back unchanged by toPurchase; equals
     * and hashCode ignore it.
     */
    private Date createdAt;
    private PurchaseHeaderViewModel header;
    /**
     * Declared as ArrayList but replaced by an ObservableArrayList after removeItem or a merge, so
     * the instance returned by getItems can change between calls.
     */
    private ArrayList<PurchaseItemViewModel> items;

    /**
     * Empty form: blank header, no items, createdAt left null.
     */
    public PurchaseForm() {
        purchaseId = null;
        header = new PurchaseHeaderViewModel();
        items = new ArrayList<>();
    }
    
    /**
     * A null purchase, a null header or a null item list each fall back to an empty value, so the
     * form is usable even when nothing was loaded.
     */
    public PurchaseForm(Purchase purchase) {
        purchaseId = (purchase != null && purchase.header != null) ? purchase.header.id : null;
        createdAt = (purchase != null && purchase.header != null) ? purchase.header.createdAt : null;
        header = (purchase != null && purchase.header != null) ? new PurchaseHeaderViewModel(purchase.header) : new PurchaseHeaderViewModel();
        items = new ArrayList<>();
        if (purchase != null && purchase.items != null) {
            for (PurchaseItem i : purchase.items) {
                items.add(new PurchaseItemViewModel(i));
            }
        }
    }

    /**
     * The header is updated in place, so views bound to it keep the same instance; items are
     * deep-copied, and notifyChange then refreshes every form property at once.
     */
    public void copyFrom(PurchaseForm purchase) {
        purchaseId = purchase.purchaseId;
        createdAt = purchase.createdAt;
        header.copyFrom(purchase.header);
        setItems(purchase.items);
        notifyChange();
    }
    
    /**
     * Rebuilds the current list from copies, so later changes to the source form's rows do not
     * reach this form.
     */
    private void setItems(List<PurchaseItemViewModel> list) {
        items.clear();
        if (list != null) {
            for (PurchaseItemViewModel item : list) {
                items.add(new PurchaseItemViewModel(item));
            }
        }
        notifyPropertyChanged(BR.items);
    }

    /**
     * Builds a fresh Purchase for storage. Each list is copied into a new ArrayList, and addAll
     * throws if an item's barcodes, tags or suppliers list is null.
     */
    public Purchase toPurchase() {
        Purchase p = new Purchase();
        p.header = new PurchaseHeader();
        p.header.id = purchaseId;
        p.header.createdAt = createdAt;
        if (this.header != null) {
            p.header.number = header.number;
            p.header.numberingId = header.numberingId;
            p.header.prefix = header.prefix;
            p.header.suffix = header.suffix;
            p.header.supplierId = header.supplierId;
            p.header.supplierName = header.supplierName;
            p.header.note = header.note;
        }
        p.items = new ArrayList<>();
        if (items != null) {
            for (PurchaseItemViewModel i : items) {
                PurchaseItem item = new PurchaseItem();
                item.barcode = i.barcode;
                item.idSku = i.skuId;
                item.idCategory = i.categoryId;
                item.idItem = i.itemId;
                item.idDepartment = i.departmentId;
                item.idTax = i.taxId;
                item.scanNote = i.scanNote;
                item.description = i.description;
                item.barcodes = new ArrayList<>();
                item.barcodes.addAll(i.barcodes);
                item.tags = new ArrayList<>();
                item.tags.addAll(i.tags);
                item.suppliers = new ArrayList<>();
                item.suppliers.addAll(i.suppliers);
                item.quantity = i.quantity;
                item.cost = i.cost;
                p.items.add(item);
            }
        }
        return p;
    }

    public Long getId() {
        return purchaseId;
    }

    public PurchaseHeaderViewModel getHeader() {
        return header;
    }

    public List<PurchaseItemViewModel> getItems() {
        return items;
    }

    /**
     * Each scan is inserted at index 0, so a batch ends up reversed and ahead of older rows:
     * scanning A then B gives [B, A, old rows]. Because merging keeps the first match, a new scan
     * absorbs an older row with the same barcode or sku, taking its ids, cost and other fields
     * where the scan has none, and summing the quantities.
     */
    public void addProducts(List<ScanItem> products) {
        if (products != null) {
            for (ScanItem p : products) {
                items.add(0, new PurchaseItemViewModel(p));
            }
            mergeDuplicateItems();
            notifyPropertyChanged(BR.items);
        }
    }

    /**
     * Raises quantities to what each sku needs to reach its warning level. Rows added here are
     * appended without merging.
     */
    public void updateStockLevels(List<StocksReport> stocks) {
        if (stocks != null) {
            for (StocksReport s : stocks) {
                PurchaseItemViewModel foundItem = null;
                for (PurchaseItemViewModel i : this.items) {
                    // Rows are matched by sku id only; s.idSku must be non-null because equals is
                    // called on it.
                    if (s.idSku.equals(i.skuId)) {
                        foundItem = i;
                        break;
                    }
                }
                // Needed = ceil(max(0, warning - stock - incoming + outgoing)), with any null part
                // taken as 0. Example: warning 10, stock 4, incoming 3, outgoing 2 gives 10 - 4 -
                // 3 + 2 = 5.
                Double missing_quantity = Math.ceil(Math.max(0,
                        ((s.warningLevel != null) ? s.warningLevel.doubleValue() : 0d) -
                                ((s.stockLevel != null) ? s.stockLevel.doubleValue() : 0d) -
                                ((s.incomingQuantity != null) ? s.incomingQuantity.doubleValue() : 0d) +
                                ((s.outgoingQuantity != null) ? s.outgoingQuantity.doubleValue() : 0d)
                ));
                if (foundItem != null) {
                    // An existing quantity is only raised, never lowered: with 5 needed, a row
                    // holding 3 becomes 5 and one holding 8 stays 8.
                    foundItem.setQuantity(Math.max(foundItem.quantity, missing_quantity.intValue()));
                }
                else {
                    // For an unmatched sku, a new row is built from the report's sku with its
                    // quantity set directly; the BR.items notification after the loop covers it.
                    PurchaseItemViewModel newItem = new PurchaseItemViewModel(s.sku);
                    newItem.quantity = missing_quantity.intValue();
                    this.items.add(newItem);
                }
            }
            notifyPropertyChanged(BR.items);
        }
    }

    /**
     * Skus are appended, so existing rows come first in the merge and keep their values; a new sku
     * only fills their gaps and adds its quantity, which starts at 0.
     */
    public void addSkus(List<Sku> skus) {
        if (skus != null) {
            for (Sku s : skus) {
                items.add(new PurchaseItemViewModel(s));
            }
            mergeDuplicateItems();
            notifyPropertyChanged(BR.items);
        }
    }

    /**
     * Copies into a new list, removes pos there and swaps the field, so a list obtained earlier
     * from getItems still holds the removed row. An out-of-range pos throws from remove.
     */
    public void removeItem(int pos) {
        ObservableArrayList<PurchaseItemViewModel> list = new ObservableArrayList<>();
        list.addAll(items);
        list.remove(pos);
        items = list;
        notifyPropertyChanged(BR.items);
    }

    /**
     * Single pass that keeps the first row for each product and folds later duplicates into it.
     * Two rows match when their barcodes are equal, when one row's barcode is in the other's
     * barcodes list, or when their sku ids are equal.
     */
    private void mergeDuplicateItems() {
        ObservableArrayList<PurchaseItemViewModel> list = new ObservableArrayList<>();
        for (PurchaseItemViewModel i : items) {
            PurchaseItemViewModel foundItem = null;
            for (PurchaseItemViewModel l : list) {
                if ((l.barcode != null && l.barcode.equals(i.barcode)) ||
                        (l.barcodes != null && l.barcodes.contains(i.barcode)) ||
                        (l.skuId != null && l.skuId.equals(i.skuId)) ||
                        (i.barcodes != null && i.barcodes.contains(l.barcode))) {
                    foundItem = l;
                    break;
                }
            }
            if (foundItem == null) {
                list.add(i);
            } else {
                // For a duplicate, the kept row's values win, and each of its null or empty fields
                // is filled from the duplicate.
                if (WarehouseUtils.isNullOrEmpty(foundItem.barcode)) {
                    foundItem.setBarcode(i.barcode);
                }
                String skuId = (foundItem.skuId != null) ? foundItem.skuId : i.skuId;
                String itemId = (foundItem.itemId != null) ? foundItem.itemId : i.itemId;
                foundItem.update(
                        skuId,
                        (foundItem.categoryId != null) ? foundItem.categoryId : i.categoryId,
                        itemId,
                        (foundItem.departmentId != null) ? foundItem.departmentId : i.departmentId,
                        (foundItem.taxId != null) ? foundItem.taxId : i.taxId
                );
                if (WarehouseUtils.isNullOrEmpty(foundItem.description)) {
                    foundItem.setDescription(i.description);
                }
                if (WarehouseUtils.isNullOrEmpty(foundItem.scanNote)) {
                    foundItem.setScanNote(i.scanNote);
                }
                // The barcodes list is swapped without a notification; the BR.items notification
                // that callers send afterwards covers it.
                foundItem.barcodes = (foundItem.barcodes != null && foundItem.barcodes.size() > 0) ? foundItem.barcodes : i.barcodes;
                if (foundItem.tags == null || foundItem.tags.size() == 0) {
                    foundItem.setTags(i.tags);
                }
                if (foundItem.suppliers == null || foundItem.suppliers.size() == 0) {
                    foundItem.setSuppliers(i.suppliers);
                }
                if (foundItem.cost == null) {
                    foundItem.cost = i.cost;
                }
                // Quantities add up: a kept row of 2 and a duplicate of 3 give 5. setQuantity also
                // refreshes the form's derived properties.
                foundItem.setQuantity(foundItem.quantity + i.quantity);
            }
        }
        // Replaces the field with the merged list; callers send BR.items themselves.
        items = list;
    }

    /**
     * A form with no items counts as invalid, as does any item that lacks an id or a positive
     * quantity. Header errors are not checked here.
     */
    public boolean hasErrors() {
        if (items == null || items.size() == 0) {
            return true;
        }
        for (PurchaseItemViewModel i : items) {
            if (i.hasErrors()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Warnings are reported only for an otherwise valid form, so any item error hides them.
     */
    public boolean hasSupplierWarnings() {
        if (this.hasErrors()) {
            return false;
        }
        for (PurchaseItemViewModel i : items) {
            if (i.hasSupplierWarning()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Called by items whenever a quantity changes, because form-level values such as
     * hasSupplierWarnings depend on each item's validity.
     */
    private void notifyHeaderChanges() {
        notifyPropertyChanged(30);
        notifyPropertyChanged(BR.hasSupplierWarnings);
    }

    /**
     * Only header and items are hashed. Since equals also compares both, equal forms still hash
     * alike.
     */
    @Override
    public int hashCode() {
        int hash = 17;
        hash = 31 * hash + header.hashCode();
        hash = 31 * hash + items.hashCode();
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null)
            return false;

        if (obj == this)
            return true;

        if (!(obj instanceof PurchaseForm))
            return false;

        PurchaseForm r = (PurchaseForm) obj;

        // Equality covers purchaseId, header and items; createdAt is ignored.
        if (!Objects.equals(this.purchaseId, r.purchaseId))
            return false;
        if (!Objects.equals(this.header, r.header))
            return false;
        if (!Objects.equals(this.items, r.items))
            return false;

        return true;
    }

    /**
     * Row view model for one purchase line. As an inner class it reads the form's header and
     * items, so it can only be created through a form instance.
     */
    public class PurchaseItemViewModel extends BaseObservable {

        private String barcode;
        private String skuId;
        private String itemId;
        private String categoryId;
        private String departmentId;
        private String taxId;
        private String description;
        private String scanNote;
        private List<String> tags;
        private List<String> suppliers;
        private List<String> barcodes;
        private Integer quantity;
        private Double cost;

        /**
         * Returns null while both description and scanNote are empty, because getDescription then
         * falls back to the barcode.
         */
        public String getBarcode() {
            if (WarehouseUtils.isNullOrEmpty(description) && WarehouseUtils.isNullOrEmpty(scanNote)) {
                return null;
            }
            return barcode;
        }

        /**
         * Description is notified as well, since getDescription may fall back to the barcode.
         */
        public void setBarcode(String barcode) {
            this.barcode = barcode;
            notifyPropertyChanged(BR.description);
            notifyPropertyChanged(BR.barcode);
        }

        public String getSkuId() {
            return skuId;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public String getItemId() {
            return itemId;
        }

        public String getDepartmentId() {
            return departmentId;
        }

        public String getTaxId() {
            return taxId;
        }

        /**
         * Sets all five ids together; merging uses it after choosing each value between the kept
         * row and the duplicate.
         */
        private void update(String skuId, String categoryId, String itemId, String departmentId, String taxId) {
            this.skuId = skuId;
            this.categoryId = categoryId;
            this.itemId = itemId;
            this.departmentId = departmentId;
            this.taxId = taxId;
            notifyPropertyChanged(BR.skuId);
            notifyPropertyChanged(BR.categoryId);
            notifyPropertyChanged(BR.itemId);
            notifyPropertyChanged(BR.departmentId);
            notifyPropertyChanged(BR.taxId);
        }

        /**
         * Returns the first non-empty of description, scanNote and barcode, so a bare scan still
         * has a label.
         */
        public String getDescription() {
            if (!WarehouseUtils.isNullOrEmpty(description)) {
                return description;
            }
            if (!WarehouseUtils.isNullOrEmpty(scanNote)) {
                return scanNote;
            }
            return barcode;
        }

        /**
         * Barcode is notified again because getBarcode's result depends on description.
         */
        public void setDescription(String description) {
            this.description = description;
            notifyPropertyChanged(BR.description);
            notifyPropertyChanged(BR.barcode);
        }

        private void setScanNote(String scanNote) {
            this.scanNote = scanNote;
            notifyPropertyChanged(BR.description);
            notifyPropertyChanged(BR.barcode);
        }

        /**
         * Joins the tags with WarehouseUtils.join; returns null rather than an empty string when
         * there are none.
         */
        public String getTag() {
            String tag = null;
            if (tags != null && tags.size() > 0) {
                tag = WarehouseUtils.join(tags);
            }
            return tag;
        }

        /**
         * A null list becomes an empty list.
         */
        private void setTags(List<String> tags) {
            this.tags = (tags != null) ? tags : new ArrayList<>();
            notifyPropertyChanged(BR.tag);
        }

        public List<String> getBarcodes() {
            return barcodes;
        }

        public List<String> getSuppliers() {
            return suppliers;
        }

        private void setSuppliers(List<String> suppliers) {
            this.suppliers = (suppliers != null) ? suppliers : new ArrayList<>();
            notifyPropertyChanged(BR.suppliers);
        }

        public Integer getQuantity() {
            return quantity;
        }

        /**
         * Quantity drives hasErrors, so item validity, form validity and the form-level warnings
         * are all notified again.
         */
        public void setQuantity(Integer quantity) {
            this.quantity = quantity;
            notifyHeaderChanges();
            notifyPropertyChanged(24);
            notifyPropertyChanged(BR.hasErrors);
        }

        /**
         * True if any of the five ids is null, as for a row created from a scan alone.
         */
        private boolean isIdMissing() {
            return (skuId == null || itemId == null || categoryId == null || departmentId == null || taxId == null);
        }

        /**
         * Null, zero and negative quantities all count as missing.
         */
        private boolean isQuantityMissing() {
            return (quantity == null || quantity.intValue() <= 0);
        }

        public boolean hasErrors() {
            return (isIdMissing() || isQuantityMissing());
        }

        /**
         * Builds the text from one or both resource messages, joined when both apply; returns null
         * for a valid row.
         */
        public String getErrorMessage() {
            if (hasErrors()) {
                List<String> messages = new ArrayList<>();
                if (isIdMissing()) {
                    messages.add(WarehouseApp.getAppResources().getString(R.string.error_item_id));
                }
                if (isQuantityMissing()) {
                    messages.add(WarehouseApp.getAppResources().getString(R.string.error_item_qt));
                }
                return WarehouseUtils.join(messages);
            }
            return null;
        }

        /**
         * True when a supplier is chosen, the row has a sku, and that supplier is not among the
         * row's suppliers. Needs suppliers to be non-null; a row built from a null PurchaseItem
         * leaves it null.
         */
        public boolean hasSupplierWarning() {
            return (header.supplierId != null && skuId != null && !suppliers.contains(header.supplierId));
        }

        public String getSupplierWarning() {
            if (hasSupplierWarning()) {
                return WarehouseApp.getAppResources().getString(R.string.warning_item_supplier);
            }
            return null;
        }

        public Double getCost() {
            return cost;
        }

        /**
         * The source's lists must be non-null.
         */
        public PurchaseItemViewModel(PurchaseItemViewModel i) {
            barcode = i.barcode;
            skuId = i.skuId;
            itemId = i.itemId;
            categoryId = i.categoryId;
            departmentId = i.departmentId;
            taxId = i.taxId;
            description = i.description;
            scanNote = i.scanNote;
            barcodes = new ArrayList<>();
            barcodes.addAll(i.barcodes);
            tags = new ArrayList<>();
            tags.addAll(i.tags);
            suppliers = new ArrayList<>();
            suppliers.addAll(i.suppliers);
            quantity = i.quantity;
            cost = i.cost;
        }

        /**
         * The scan's sku id is kept. Item, category, department and tax stay null, so
         * hasErrors is true until a merge fills them.
         */
        public PurchaseItemViewModel(ScanItem i) {
            skuId = i.skuId;
            description = i.description;
            barcode = i.barcode;
            scanNote = i.scanNote;
            barcodes = new ArrayList<>();
            tags = new ArrayList<>();
            suppliers = new ArrayList<>();
            quantity = i.quantity;
        }

        /**
         * Builds a full row from a catalog sku: every id is set and quantity starts at 0, so
         * hasErrors stays true until a quantity is entered. s.item and its department must be
         * non-null.
         */
        public PurchaseItemViewModel(Sku s) {
            skuId = s.id;
            itemId = s.item.id;
            categoryId = s.item.idCategory;
            departmentId = s.item.idDepartment;
            taxId = s.item.department.idTax;
            description = s.descriptionLabel;
            barcodes = s.getBarcodeValues();
            tags = s.item.getTagsValues();
            suppliers = s.getSuppliersValues();
            if (s.costs != null) {
                // Cost choice: the first cost for the header's current supplier, else the first
                // cost with no supplier, else 0.0. Example: costs [(none, 4.0), (S1, 3.5)] give
                // 3.5 with supplier S1 and 4.0 with supplier S2. With no cost list at all, cost
                // stays null.
                Cost referenceCost = null, referenceCostNoSupplier = null;
                for (Cost c : s.costs) {
                    if (WarehouseUtils.isNullOrEmpty(c.idSupplier) && referenceCostNoSupplier == null) {
                        referenceCostNoSupplier = c;
                    }
                    if (!WarehouseUtils.isNullOrEmpty(c.idSupplier) && referenceCost == null &&
                            c.idSupplier.equals(header.supplierId)) {
                        referenceCost = c;
                    }
                }
                cost = (referenceCost != null) ?
                            referenceCost.cost : (referenceCostNoSupplier == null) ?
                                0.0 : referenceCostNoSupplier.cost;
            }
            quantity = 0;
        }
        
        /**
         * Loads a stored line; each list is copied, and a null list becomes empty. A null source
         * leaves every field null, lists included.
         */
        private PurchaseItemViewModel(PurchaseItem i) {
            if (i != null) {
                barcode = i.barcode;
                skuId = i.idSku;
                itemId = i.idItem;
                categoryId = i.idCategory;
                departmentId = i.idDepartment;
                taxId = i.idTax; 
                description = i.description;
                scanNote = i.scanNote;
                barcodes = new ArrayList<>();
                if (i.barcodes != null) {
                    barcodes.addAll(i.barcodes);
                }
                tags = new ArrayList<>();
                if (i.tags != null) {
                    tags.addAll(i.tags);
                }
                suppliers = new ArrayList<>();
                if (i.suppliers != null) {
                    suppliers.addAll(i.suppliers);
                }
                quantity = i.quantity;
                cost = i.cost;
            }
        }

        /**
         * barcodes takes no part in hashCode or equals.
         */
        @Override
        public int hashCode() {
            int hash = 17;
            hash = 31 * hash + Objects.hashCode(barcode);
            hash = 31 * hash + Objects.hashCode(skuId);
            hash = 31 * hash + Objects.hashCode(itemId);
            hash = 31 * hash + Objects.hashCode(categoryId);
            hash = 31 * hash + Objects.hashCode(departmentId);
            hash = 31 * hash + Objects.hashCode(taxId);
            hash = 31 * hash + Objects.hashCode(description);
            hash = 31 * hash + Objects.hashCode(scanNote);
            hash = 31 * hash + Objects.hashCode(tags);
            hash = 31 * hash + Objects.hashCode(suppliers);
            hash = 31 * hash + Objects.hashCode(quantity);
            hash = 31 * hash + Objects.hashCode(cost);
            return hash;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == null)
                return false;

            if (obj == this)
                return true;

            if (!(obj instanceof PurchaseItemViewModel))
                return false;

            PurchaseItemViewModel r = (PurchaseItemViewModel) obj;

            if (!Objects.equals(this.barcode, r.barcode))
                return false;
            if (!Objects.equals(this.skuId, r.skuId))
                return false;
            if (!Objects.equals(this.itemId, r.itemId))
                return false;
            if (!Objects.equals(this.categoryId, r.categoryId))
                return false;
            if (!Objects.equals(this.departmentId, r.departmentId))
                return false;
            if (!Objects.equals(this.taxId, r.taxId))
                return false;
            if (!Objects.equals(this.description, r.description))
                return false;
            if (!Objects.equals(this.scanNote, r.scanNote))
                return false;
            if (!Objects.equals(this.tags, r.tags))
                return false;
            if (!Objects.equals(this.suppliers, r.suppliers))
                return false;
            if (!Objects.equals(this.quantity, r.quantity))
                return false;
            if (!Objects.equals(this.cost, r.cost))
                return false;

            return true;
        }
    }
    
    /**
     * Header view model whose constructors register a listener, so a supplier change notifies each
     * item's hasSupplierWarning and the form's hasSupplierWarnings again.
     */
    public class PurchaseHeaderViewModel extends BaseObservable {

        private Long number;
        private String numberingId;
        private String prefix;
        private String suffix;
        private String supplierId;
        private String supplierName;
        private String note;

        private PurchaseHeaderViewModel() {
            // The loop reads the form's items when the notification fires, so rows added later are
            // covered too.
            this.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable observable, int i) {
                    if (i == BR.supplierId) {
                        for (PurchaseItemViewModel item: items) {
                            item.notifyPropertyChanged(BR.hasSupplierWarning);
                        }
                        PurchaseForm.this.notifyPropertyChanged(BR.hasSupplierWarnings);
                    }
                }
            });
        }

        private PurchaseHeaderViewModel(PurchaseHeader h) {
            this.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable observable, int i) {
                    if (i == BR.supplierId) {
                        for (PurchaseItemViewModel item: items) {
                            item.notifyPropertyChanged(BR.hasSupplierWarning);
                        }
                        PurchaseForm.this.notifyPropertyChanged(BR.hasSupplierWarnings);
                    }
                }
            });
            if (h != null) {
                number = h.number;
                numberingId = h.numberingId;
                prefix = h.prefix;
                suffix = h.suffix;
                supplierId = h.supplierId;
                supplierName = h.supplierName;
                note = h.note;
            }
        }
        
        /**
         * Assigns the fields without notifying this header's observers; PurchaseForm.copyFrom
         * follows with notifyChange on the form.
         */
        private void copyFrom(PurchaseHeaderViewModel h) {
            number = h.number;
            numberingId = h.numberingId;
            prefix = h.prefix;
            suffix = h.suffix;
            supplierId = h.supplierId;
            supplierName = h.supplierName;
            note = h.note;
        }

        public Long getNumber() {
            return number;
        }

        public String getNumberingId() {
            return numberingId;
        }

        public String getPrefix() {
            return prefix;
        }

        public String getSuffix() {
            return suffix;
        }

        /**
         * Prefix and suffix apply only when a numbering is set. Number 42 with prefix "A-" and no
         * suffix gives "A-42"; without a numbering it gives "42". No number gives null.
         */
        public String getFullNumber() {
            if (number != null) {
                if (numberingId != null) {
                    return WarehouseUtils.nullToEmpty(prefix) +
                            number.toString() +
                            WarehouseUtils.nullToEmpty(suffix);
                }
                else {
                    return number.toString();
                }
            }
            return null;
        }

        public void setNumber(Long number) {
            this.number = number;
            notifyPropertyChanged(BR.number);
        }

        /**
         * Switching numbering clears the number, so isNumberMissing is true until setNumber runs.
         */
        public void setNumbering(String id, String prefix, String suffix) {
            this.number = null;
            this.numberingId = id;
            this.prefix = prefix;
            this.suffix = suffix;

            notifyPropertyChanged(BR.number);
            notifyPropertyChanged(BR.numberingId);
            notifyPropertyChanged(BR.prefix);
            notifyPropertyChanged(BR.suffix);
        }

        public boolean isNumberMissing() {
            return (number == null);
        }

        public String getNumberError() {
            return (isNumberMissing()) ?
                    WarehouseApp.getAppResources().getString(R.string.error_header_number) :
                    null;
        }

        public String getSupplierName() {
            return supplierName;
        }

        public String getSupplierId() {
            return supplierId;
        }

        /**
         * Notifying supplierId fires the listener registered in the constructor, which refreshes
         * the item and form supplier warnings.
         */
        public void setSupplier(String id, String name) {
            this.supplierId = id;
            this.supplierName = name;
            notifyPropertyChanged(BR.supplierId);
            notifyPropertyChanged(BR.supplierName);
        }

        public boolean isSupplierMissing() {
            return (supplierId == null);
        }

        public String getSupplierError() {
            return (isSupplierMissing()) ?
                    WarehouseApp.getAppResources().getString(R.string.error_header_supplier) :
                    null;
        }

        /**
         * These header errors are not part of PurchaseForm.hasErrors, which checks only items.
         */
        public boolean hasErrors() {
            return isNumberMissing() || isSupplierMissing();
        }

        public String getNote() {
            return note;
        }

        /**
         * Changes the note without notifying observers.
         */
        public void setNote(String note) {
            this.note = note;
        }

        @Override
        public int hashCode() {
            int hash = 17;
            hash = 31 * hash + Objects.hashCode(number);
            hash = 31 * hash + Objects.hashCode(numberingId);
            hash = 31 * hash + Objects.hashCode(prefix);
            hash = 31 * hash + Objects.hashCode(suffix);
            hash = 31 * hash + Objects.hashCode(supplierId);
            hash = 31 * hash + Objects.hashCode(supplierName);
            hash = 31 * hash + Objects.hashCode(prefix);
            return hash;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == null)
                return false;

            if (obj == this)
                return true;

            if (!(obj instanceof PurchaseHeaderViewModel))
                return false;

            PurchaseHeaderViewModel r = (PurchaseHeaderViewModel) obj;

            if (!Objects.equals(this.number, r.number))
                return false;
            if (!Objects.equals(this.numberingId, r.numberingId))
                return false;
            if (!Objects.equals(this.prefix, r.prefix))
                return false;
            if (!Objects.equals(this.suffix, r.suffix))
                return false;
            if (!Objects.equals(this.supplierId, r.supplierId))
                return false;
            if (!Objects.equals(this.supplierName, r.supplierName))
                return false;
            if (!Objects.equals(this.note, r.note))
                return false;

            return true;
        }
    }
}
