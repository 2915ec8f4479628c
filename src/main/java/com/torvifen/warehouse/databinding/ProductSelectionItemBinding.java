/*
 * Binds a ScanItem into a list row: the title shows the display name, the subtitle shows the
 * display barcode (hidden when there is none), and an edit field holds the quantity. Changes flow
 * one way at a time. setItem marks bit 0x1 and asks for a rebind, and executeBindings pushes the
 * item's values into the views. A text watcher installed on the first full pass writes edited
 * quantities back into item.quantity. The item is not observed, so changes made inside it only
 * reach the views when setItem or invalidateAll is called again.
 */
package com.torvifen.warehouse.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

public class ProductSelectionItemBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new android.util.SparseIntArray();
        // The background and foreground views are found by id at slots 4 and 5. Slots 0 to 3 come
        // from layout tags, which is why only those views have their tags cleared below.
        viewsWithIds.put(com.torvifen.warehouse.R.id.itemBackground, 4);
        viewsWithIds.put(com.torvifen.warehouse.R.id.itemForeground, 5);
    }
    // views
    public final android.support.v7.widget.AppCompatEditText editText;
    public final android.view.View itemBackground;
    public final android.widget.LinearLayout itemForeground;
    public final android.widget.TextView subtitle;
    public final android.widget.TextView title;
    /**
     * Container is kept private; only the child views are exposed to callers.
     */
    private final android.widget.FrameLayout container;
    // variables
    private com.torvifen.warehouse.ui.productSelection.ScanItem item;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener quantityListener = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs whenever the edit text changes, after the watcher is installed;
            // ViewUtils.getIntText converts the current text into an Integer.
            java.lang.Integer callbackArg1 = com.torvifen.warehouse.ui.base.ViewUtils.getIntText(editText);
            // localize variables for thread safety
            com.torvifen.warehouse.ui.productSelection.ScanItem item = ProductSelectionItemBinding.this.item;
            boolean itemJavaLangObjectNull = false;

            itemJavaLangObjectNull = (item) != (null);
            // With no item bound, the typed quantity is dropped rather than stored.
            if (itemJavaLangObjectNull) {

                // Writes the field directly, with no notification, so the edit does not trigger a
                // rebind of this row.
                item.quantity = ((java.lang.Integer)(callbackArg1));
            }
        }
    };


    /**
     * Bit 0x1 means the item was replaced and 0x2 means a full rebind; the -1 start is overwritten
     * by 0x2 in the constructor.
     */
    private long dirtyFlags = -1;
    public ProductSelectionItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, includes, viewsWithIds);
        this.editText = (android.support.v7.widget.AppCompatEditText) bindings[3];
        this.editText.setTag(null);
        this.itemBackground = (android.view.View) bindings[4];
        this.itemForeground = (android.widget.LinearLayout) bindings[5];
        this.container = (android.widget.FrameLayout) bindings[0];
        this.container.setTag(null);
        this.subtitle = (android.widget.TextView) bindings[2];
        this.subtitle.setTag(null);
        this.title = (android.widget.TextView) bindings[1];
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns only the full-rebind bit, which discards any pending 0x1; that is harmless
            // because 0x2 alone satisfies the 0x3 mask.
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

    public void setItem(com.torvifen.warehouse.ui.productSelection.ScanItem item) {
        // No updateRegistration is done, so the item's own property changes are not listened to.
        this.item = item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies listeners of this binding itself about property id 27, separately from the view
        // refresh.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false, because no observable is registered (the superclass was given zero observed
    // fields).
    return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean itemHasDisplayBarcode = false;
        com.torvifen.warehouse.ui.productSelection.ScanItem item = this.item;
        java.lang.Integer itemQuantity = null;
        java.lang.String itemDisplayName = null;
        java.lang.String itemDisplayBarcode = null;

        // Either bit in 0x3 re-reads all four values. For example, setItem yields 0x1, and 0x1 &
        // 0x3 = 0x1 is nonzero.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null item leaves the values at their defaults: null texts, a null quantity, and a
            // hidden subtitle.
            if (item != null) {
                // read item.hasDisplayBarcode()
                itemHasDisplayBarcode = item.hasDisplayBarcode();
                // read item.quantity
                itemQuantity = item.quantity;
                // read item.displayName
                itemDisplayName = item.getDisplayName();
                // read item.displayBarcode
                itemDisplayBarcode = item.getDisplayBarcode();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.torvifen.warehouse.ui.base.ViewUtils.setIntText(this.editText, itemQuantity);
            com.torvifen.warehouse.ui.base.ViewUtils.setVisible(this.subtitle, itemHasDisplayBarcode);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, itemDisplayBarcode);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, itemDisplayName);
        }
        // The watcher is attached only on a full rebind (0x2), not on every setItem. This avoids
        // stacking extra listeners on the same edit text.
        if ((dirtyFlags & 0x2L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editText, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, quantityListener);
        }
    }
}
