/*
 * Fills a purchase-header card with four display strings taken from a PurchaseHeader: number,
 * supplier, item count and creation time. setPurchaseHeader stores the header and raises bit 0x1,
 * and executeBindings reads all four getters whenever bit 0x1 or the full-rebind bit 0x2 is
 * pending. The header is not registered as an observable, so edits inside it show only after it is
 * set again or invalidateAll is called. Labels, the guideline and the layout containers are
 * exposed for callers but receive no data.
 */
package com.torvifen.warehouse.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

public class PurchaseHeaderBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(com.torvifen.warehouse.R.id.itemBackground, 5);
        viewsWithIds.put(com.torvifen.warehouse.R.id.itemForeground, 6);
        viewsWithIds.put(com.torvifen.warehouse.R.id.llNumber, 7);
        viewsWithIds.put(com.torvifen.warehouse.R.id.lblSupplier, 8);
        viewsWithIds.put(com.torvifen.warehouse.R.id.lblItems, 9);
        // Slots 5 to 10 are views found by id. Slots 0 to 4 are the tagged views that the
        // constructor later clears and the binding pass writes to.
        viewsWithIds.put(com.torvifen.warehouse.R.id.guideline, 10);
    }
    // views
    public final android.support.v7.widget.CardView card;
    public final android.widget.TextView createdAt;
    public final android.support.constraint.Guideline guideline;
    public final android.view.View itemBackground;
    public final android.support.constraint.ConstraintLayout itemForeground;
    public final android.widget.TextView itemsLabel;
    public final android.widget.TextView supplierLabel;
    /**
     * The number view is private, so its text changes only through the bound header.
     */
    private final android.widget.TextView number;
    public final android.widget.TextView numberOfItems;
    public final android.widget.LinearLayout numberLayout;
    public final android.widget.TextView supplier;
    // variables
    private com.torvifen.warehouse.repository.model.db.PurchaseHeader purchaseHeader;


    /**
     * The -1 start is replaced by 0x2 in the constructor through invalidateAll.
     */
    private long dirtyFlags = -1;
    public PurchaseHeaderBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Eleven slots cover the five tagged views and the six id-matched views.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, includes, viewsWithIds);
        this.card = (android.support.v7.widget.CardView) bindings[0];
        this.card.setTag(null);
        this.createdAt = (android.widget.TextView) bindings[4];
        this.createdAt.setTag(null);
        this.guideline = (android.support.constraint.Guideline) bindings[10];
        this.itemBackground = (android.view.View) bindings[5];
        this.itemForeground = (android.support.constraint.ConstraintLayout) bindings[6];
        this.itemsLabel = (android.widget.TextView) bindings[9];
        this.number = (android.widget.TextView) bindings[1];
        this.number.setTag(null);
        this.numberOfItems = (android.widget.TextView) bindings[3];
        this.numberOfItems.setTag(null);
        this.numberLayout = (android.widget.LinearLayout) bindings[7];
        this.supplier = (android.widget.TextView) bindings[2];
        this.supplier.setTag(null);
        this.supplierLabel = (android.widget.TextView) bindings[8];
        // Stores this binding on the root so it can be retrieved from the view later.
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 alone satisfies the 0x3 mask, so a full rebind re-reads the header even when no
            // new one was set.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void setPurchaseHeader(com.torvifen.warehouse.repository.model.db.PurchaseHeader purchaseHeader) {
        // No updateRegistration is done here, unlike an observed variable, so onFieldChange never
        // sees this header.
        this.purchaseHeader = purchaseHeader;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies listeners of this binding about property id 11; the views refresh on the rebind
        // that follows.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false, since the superclass was given zero observed slots.
    return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing under the lock means a setPurchaseHeader call made during this pass keeps
            // its bit for the next one.
            this.dirtyFlags = 0;
        }
        java.lang.String purchaseHeaderDisplayNumberOfItems = null;
        java.lang.String purchaseHeaderDisplayNumber = null;
        com.torvifen.warehouse.repository.model.db.PurchaseHeader purchaseHeader = this.purchaseHeader;
        java.lang.String purchaseHeaderDisplaySupplier = null;
        java.lang.String purchaseHeaderDisplayCreatedAt = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null header all four strings stay null, so every text view is cleared.
            if (purchaseHeader != null) {
                // read purchaseHeader.getDisplayNumberOfItems()
                purchaseHeaderDisplayNumberOfItems = purchaseHeader.getDisplayNumberOfItems();
                // read purchaseHeader.getDisplayNumber()
                purchaseHeaderDisplayNumber = purchaseHeader.getDisplayNumber();
                // read purchaseHeader.getDisplaySupplier()
                purchaseHeaderDisplaySupplier = purchaseHeader.getDisplaySupplier();
                // read purchaseHeader.getDisplayCreatedAt()
                purchaseHeaderDisplayCreatedAt = purchaseHeader.getDisplayCreatedAt();
            }
        }
        // Both branches test the same 0x3 mask. For example, after setPurchaseHeader, 0x1 & 0x3 is
        // nonzero, so all four texts are written together.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.createdAt, purchaseHeaderDisplayCreatedAt);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.number, purchaseHeaderDisplayNumber);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.numberOfItems, purchaseHeaderDisplayNumberOfItems);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.supplier, purchaseHeaderDisplaySupplier);
        }
    }
}
