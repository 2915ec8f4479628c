/*
 * Binds one LoadBatchItem to a row showing its name, barcode, errors and an editable quantity, and
 * writes edits back to the item. setHandler registers the item in observer slot 0, so its property
 * notifications come through onFieldChange to onChangeHandler, which maps each property id to a
 * dirty bit. executeBindings then reads only the properties whose own bit, the setter bit 0x1 or
 * the full-rebind bit 0x40 is set, and writes them to their views. Edits run the other way: a text
 * watcher calls quantityListener, which parses the field and calls setQuantity on the current
 * item.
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
import com.torvifen.warehouse.ui.load.batch.LoadBatchForm.LoadBatchItem;

/**
 * Binds a LoadBatchItem to a swipeable row with a quantity editor; dirty bits 0x1 to 0x20 follow
 * item properties and 0x40 forces a full rebind.
 */
public class LoadQuantityBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // Ids 5 to 9 are the views found by id; slots 0 to 4 are the root and the four tagged
        // views, for the 10 slots passed to mapBindings.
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
    public final LinearLayout foregroundLayout;
    public final LinearLayout quantityContainer;
    private final FrameLayout root;
    private final TextView nameLabel;
    private final TextView barcodeLabel;
    private final TextView errorLabel;
    private LoadBatchItem handler;
    /**
     * Created before mapBindings, but attached to quantityInput only in executeBindings, under the
     * full-rebind bit.
     */
    private InverseBindingListener quantityListener;
    private long dirtyFlags = -1;


    public LoadQuantityBinding(DataBindingComponent bindingComponent, View root) {
        // There is one observed object, the item set through setHandler, held in slot 0.
        super(bindingComponent, root, 1);
        this.quantityListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Inverse of handler.quantity
                Integer iHandlerQuantityValue = ViewUtils.getIntText(LoadQuantityBinding.this.quantityInput);
                Integer handlerQuantity = null;
                // The handler field is read at each edit, so the listener always writes to the
                // item bound now; with no handler the edit is dropped.
                LoadBatchItem handler = LoadQuantityBinding.this.handler;
                boolean handlerJavaLangObjectNull = false;


                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handlerQuantity = iHandlerQuantityValue;
                    handler.setQuantity(handlerQuantity);
                }
            }
        };
        final Object[] bindings = mapBindings(bindingComponent, root, 10, includes, viewsWithIds);
        this.decreaseButton = (ImageButton) bindings[8];
        this.increaseButton = (ImageButton) bindings[9];
        this.quantityInput = (AppCompatEditText) bindings[3];
        this.quantityInput.setTag(null);
        this.background = (View) bindings[5];
        this.foregroundLayout = (LinearLayout) bindings[6];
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
            // 0x40 is part of every read mask, so a full rebind refreshes each view and reattaches
            // the text watcher.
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

    public void setHandler(LoadBatchItem handler) {
        // Registration comes before the field is assigned so callbacks from the new item reach
        // onChangeHandler.
        updateRegistration(0, handler);
        this.handler = handler;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies callbacks registered on this binding under id 23.
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHandler((LoadBatchItem) object, fieldId);
        }
        return false;
    }

    // marks the bindings that depend on the changed property as dirty
    private boolean onChangeHandler(LoadBatchItem handler, int fieldId) {
        // Id 0 means the whole item changed; bit 0x1 is part of every read mask, so everything is
        // refreshed.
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
        // Any other id marks nothing and returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are taken and cleared under the lock, so changes arriving during this pass set new
        // bits for the next one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean handlerHasErrors = false;
        Integer handlerQuantity = null;
        String handlerName = null;
        String handlerBarcode = null;
        boolean handlerBarcodeVisibility = false;
        String handlerErrorMessages = null;

        LoadBatchItem handler = this.handler;

        // 0x7f is the union of all seven bits, so the read block is skipped only when nothing is
        // dirty.
        if ((dirtyFlags & 0x7fL) != 0) {


            // Each mask is one property bit plus 0x1 and 0x40. For example, after id 44 the bits
            // are 0x08, which matches only 0x49. The quantity is read and written; the other four
            // reads and their view writes are skipped.
            if (((dirtyFlags & 0x51L) != 0)) {

                if (handler != null) {
                    // read handler.isInvalid
                    handlerHasErrors = handler.isInvalid();
                }
            }
            if (((dirtyFlags & 0x49L) != 0)) {

                if (handler != null) {
                    // read handler.quantity
                    handlerQuantity = handler.getQuantity();
                }
            }
            if (((dirtyFlags & 0x45L) != 0)) {

                if (handler != null) {
                    // read handler.barcode
                    handlerBarcode = handler.getBarcode();
                }
                // read handler.barcode != null
                handlerBarcodeVisibility = (handlerBarcode) != (null);
            }
            if (((dirtyFlags & 0x61L) != 0)) {

                if (handler != null) {
                    // read handler.errorMessages
                    handlerErrorMessages = handler.getErrorMessages();
                }
            }
            if (((dirtyFlags & 0x43L) != 0)) {

                if (handler != null) {
                    // read handler.displayName
                    handlerName = handler.getDisplayName();
                }
            }
        }
        if ((dirtyFlags & 0x49L) != 0) {

            // A null quantity, from a null handler or an unset value, is passed to
            // ViewUtils.setIntText as it is.
            ViewUtils.setIntText(this.quantityInput, handlerQuantity);
        }
        if ((dirtyFlags & 0x40L) != 0) {

            // Attached once per full rebind, not once per item, because the listener reads the
            // handler field at each edit.
            TextViewBindingAdapter.setTextWatcher(this.quantityInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, quantityListener);
        }
        if ((dirtyFlags & 0x43L) != 0) {

            TextViewBindingAdapter.setText(this.nameLabel, handlerName);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            // The barcode goes into barcodeLabel, which is hidden when the barcode is null.
            TextViewBindingAdapter.setText(this.barcodeLabel, handlerBarcode);
            ViewUtils.setVisible(this.barcodeLabel, handlerBarcodeVisibility);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            // errorLabel is shown only while the item has errors, and it holds the joined error
            // messages.
            ViewUtils.setVisible(this.errorLabel, handlerHasErrors);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // Same mask as the read above, so with a null handler the label gets null text.
            TextViewBindingAdapter.setText(this.errorLabel, handlerErrorMessages);
        }
    }
}
