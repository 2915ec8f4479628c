/*
 * Shows a PurchaseForm's item list in the tab's RecyclerView. setViewModel registers the form in
 * observer slot 0 and sets bit 0x1. A property change on the form arrives in onChangeViewModel,
 * which sets 0x1 or 0x2, and invalidateAll sets 0x4. Any of the three bits makes executeBindings
 * pass the form's current list to ViewUtils.setItems, or null if there is no form.
 */
package com.torvifen.warehouse.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binds the items tab: the list shows the purchase's items and follows their changes (property
 * 29) through ViewUtils.setItems.
 */
public class PurchaseDetailItemsBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new android.util.SparseIntArray();
        // The list is slot 1, found by id, and the root is slot 0, for the 2 slots given to
        // mapBindings.
        viewsWithIds.put(com.torvifen.warehouse.R.id.recyclerView, 1);
    }
    // views
    public final android.support.v7.widget.RecyclerView recyclerView;
    // variables
    private com.torvifen.warehouse.ui.purchase.detail.PurchaseForm viewModel;

    private long dirtyFlags = -1;
    public PurchaseDetailItemsBinding(DataBindingComponent bindingComponent, View root) {
        // One observed field: viewModel, registered in slot 0 by setViewModel.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, includes, viewsWithIds);
        ((View) bindings[0]).setTag(null);
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[1];
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is the full-rebind bit.
            dirtyFlags = 0x4L;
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

    public void setViewModel(com.torvifen.warehouse.ui.purchase.detail.PurchaseForm viewModel) {
        // updateRegistration moves observation from the previous form to this one, so later
        // changes of the previous form no longer mark this binding dirty.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // 4 is the property id of the viewModel variable.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.torvifen.warehouse.ui.purchase.detail.PurchaseForm) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.torvifen.warehouse.ui.purchase.detail.PurchaseForm ViewModel, int fieldId) {
        // Field id 0 means all properties changed; 29 is the item list.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 29) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        // Any other property id returns false and does not trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are copied and cleared under the lock, so a change landing during the pass sets a
        // fresh bit.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.torvifen.warehouse.ui.purchase.detail.PurchaseForm viewModel = this.viewModel;
        java.util.List<com.torvifen.warehouse.ui.purchase.detail.PurchaseForm.PurchaseItemViewModel> viewModelItems = null;

        // Mask 0x7 covers all three bits, so every trigger rereads getItems and hands the list to
        // the RecyclerView again; e.g. a change with id 29 sets 0x2, and 0x2 & 0x7 is nonzero.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.Items
                    viewModelItems = viewModel.getItems();
                }

            com.torvifen.warehouse.ui.base.ViewUtils.setItems(this.recyclerView, viewModelItems);
        }
    }
}
