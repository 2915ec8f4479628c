/*
 * Shows one MovementItem with its name, barcode, an error label and an editable quantity, and
 * keeps the quantity in sync both ways. setUnloadBatchItem observes the item through slot 0, and
 * onChangeUnloadBatchItem turns each reported field id into dirty bits. executeBindings calls only
 * the getters whose masks match before updating their views. The text watcher attached on a full
 * invalidate sends each edit through quantityListener into setQuantity. The views found only by
 * id, such as the buttons and containers, are exposed as fields but not written here.
 */
package com.torvifen.warehouse.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.AppCompatEditText;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvifen.warehouse.R;
import com.torvifen.warehouse.ui.base.ViewUtils;
import com.torvifen.warehouse.ui.unload.batch.UnloadForm.MovementItem;

public class UnloadBatchItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // The views found only by id take indices 5 to 9 of the 10-slot array. Index 0 is the root
        // frame, and 1 to 4 hold the name, barcode, quantity input and error label.
        viewsWithIds.put(R.id.itemBackground, 5);
        viewsWithIds.put(R.id.itemForeground, 6);
        viewsWithIds.put(R.id.llQt, 7);
        viewsWithIds.put(R.id.btnDecreaseQt, 8);
        viewsWithIds.put(R.id.btnIncreaseQt, 9);
    }
    public final ImageButton decreaseButton;
    public final ImageButton increaseButton;
    public final AppCompatEditText quantityInput;
    public final View background;
    public final LinearLayout foreground;
    public final LinearLayout quantityContainer;
    private final FrameLayout root;
    private final TextView nameLabel;
    private final TextView barcodeLabel;
    private final TextView errorLabel;
    private MovementItem unloadBatchItem;
    private InverseBindingListener quantityListener;
    /**
     * Bits: 0x1 item replaced, 0x2 name, 0x4 barcode, 0x8 quantity, 0x10 error state, 0x20 error
     * messages, 0x40 full invalidate; -1 lasts only until the constructor's invalidateAll.
     */
    private long dirtyFlags = -1;


    public UnloadBatchItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        this.quantityListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Inverse of unloadBatchItem.quantity
                Integer iUnloadBatchItemQuantityValue = ViewUtils.getIntText(UnloadBatchItemBinding.this.quantityInput);
                // Whatever getIntText returns, including null, is handed to setQuantity; with no
                // item bound the edit is discarded.
                Integer unloadBatchItemQuantity = null;
                MovementItem unloadBatchItem = UnloadBatchItemBinding.this.unloadBatchItem;
                boolean unloadBatchItemJavaLangObjectNull = false;


                unloadBatchItemJavaLangObjectNull = (unloadBatchItem) != (null);
                if (unloadBatchItemJavaLangObjectNull) {


                    unloadBatchItemQuantity = iUnloadBatchItemQuantityValue;
                    unloadBatchItem.setQuantity(unloadBatchItemQuantity);
                }
            }
        };
        final Object[] bindings = mapBindings(bindingComponent, root, 10, includes, viewsWithIds);
        this.decreaseButton = (ImageButton) bindings[8];
        this.increaseButton = (ImageButton) bindings[9];
        this.quantityInput = (AppCompatEditText) bindings[3];
        this.quantityInput.setTag(null);
        this.background = (View) bindings[5];
        this.foreground = (LinearLayout) bindings[6];
        this.quantityContainer = (LinearLayout) bindings[7];
        this.root = (FrameLayout) bindings[0];
        this.root.setTag(null);
        this.nameLabel = (TextView) bindings[1];
        this.nameLabel.setTag(null);
        this.barcodeLabel = (TextView) bindings[2];
        this.barcodeLabel.setTag(null);
        this.errorLabel = (TextView) bindings[4];
        this.errorLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x40 is in every mask, so a full invalidate rereads everything and attaches the
            // quantity watcher.
            dirtyFlags = 0x40L;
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

    public void setUnloadBatchItem(MovementItem unloadBatchItem) {
        // The new item replaces the old one in observed slot 0. Bit 0x1 is in every mask, so a
        // null item blanks the quantity, name, barcode and errors, and hides the barcode and error
        // views.
        updateRegistration(0, unloadBatchItem);
        this.unloadBatchItem = unloadBatchItem;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered, so any other local field id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeUnloadBatchItem((MovementItem) object, fieldId);
        }
        return false;
    }

    // marks the bindings that depend on the changed property as dirty
    private boolean onChangeUnloadBatchItem(MovementItem unloadBatchItem, int fieldId) {
        // Field id 33 sets two bits: 0x30 & 0x51 = 0x10 and 0x30 & 0x61 = 0x20 are both non-zero,
        // so the error label's visibility and text both refresh. Id 32 (0x20) refreshes only the
        // text, and unknown ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 3) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 1) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 44) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 33) {
            synchronized(this) {
                dirtyFlags |= 0x30L;
            }
            return true;
        }
        else if (fieldId == 32) {
            synchronized(this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean unloadBatchItemHasErrors = false;
        Integer unloadBatchItemQuantity = null;
        String unloadBatchItemName = null;
        String unloadBatchItemBarcode = null;
        boolean unloadBatchItemBarcodeVisibility = false;
        String unloadBatchItemErrorMessages = null;

        MovementItem unloadBatchItem = this.unloadBatchItem;

        // Each mask below is 0x41 plus one property bit. For example, 0x49 is 0x40 | 0x8 | 0x1, so
        // a change to field id 44 alone rereads only the quantity.
        if ((dirtyFlags & 0x7fL) != 0) {


            // When no item is bound, the defaults above stay: no errors, a null quantity and null
            // strings, and the barcode hidden.
            if (((dirtyFlags & 0x51L) != 0)) {

                if (unloadBatchItem != null) {
                    // read unloadBatchItem.hasErrors
                    unloadBatchItemHasErrors = unloadBatchItem.hasErrors();
                }
            }
            if (((dirtyFlags & 0x49L) != 0)) {

                if (unloadBatchItem != null) {
                    // read unloadBatchItem.quantity
                    unloadBatchItemQuantity = unloadBatchItem.getQuantity();
                }
            }
            if (((dirtyFlags & 0x45L) != 0)) {

                if (unloadBatchItem != null) {
                    // read unloadBatchItem.barcode
                    unloadBatchItemBarcode = unloadBatchItem.getBarcode();
                }
                // read unloadBatchItem.barcode != null
                unloadBatchItemBarcodeVisibility = (unloadBatchItemBarcode) != (null);
            }
            if (((dirtyFlags & 0x61L) != 0)) {

                if (unloadBatchItem != null) {
                    // read unloadBatchItem.errorMessages
                    unloadBatchItemErrorMessages = unloadBatchItem.getErrorMessages();
                }
            }
            if (((dirtyFlags & 0x43L) != 0)) {

                if (unloadBatchItem != null) {
                    // read unloadBatchItem.displayName
                    unloadBatchItemName = unloadBatchItem.getDisplayName();
                }
            }
        }
        // This write comes before the 0x40 check, so on the first pass the quantity is set before
        // any watcher is attached.
        if ((dirtyFlags & 0x49L) != 0) {

            ViewUtils.setIntText(this.quantityInput, unloadBatchItemQuantity);
        }
        if ((dirtyFlags & 0x40L) != 0) {

            // The other three callbacks are null; only quantityListener receives the edits.
            TextViewBindingAdapter.setTextWatcher(this.quantityInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, quantityListener);
        }
        if ((dirtyFlags & 0x43L) != 0) {

            TextViewBindingAdapter.setText(this.nameLabel, unloadBatchItemName);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            // The barcode goes into barcodeLabel, which is hidden when the barcode is null.
            TextViewBindingAdapter.setText(this.barcodeLabel, unloadBatchItemBarcode);
            ViewUtils.setVisible(this.barcodeLabel, unloadBatchItemBarcodeVisibility);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            // errorLabel is shown only while the item has errors, and it holds the joined error
            // messages.
            ViewUtils.setVisible(this.errorLabel, unloadBatchItemHasErrors);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // When no item is bound, or getErrorMessages returns null, errorLabel's text becomes
            // null.
            TextViewBindingAdapter.setText(this.errorLabel, unloadBatchItemErrorMessages);
        }
    }
}
