/*
 * Shows one StockItem: its display name and barcode, a row with a quantity label, an error label,
 * and an editable quantity field that writes back to the item. setStockItem registers the item in
 * observed slot 0, and onChangeStockItem maps each reported field id to dirty bits.
 * executeBindings then calls only the getters whose masks match and updates the matching views. In
 * the other direction, the text watcher attached on a full invalidate calls quantityListener,
 * which parses the input and passes it to setQuantity. The views found only by id, such as the
 * buttons, background, foreground and quantity container, are exposed but never written here.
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
import android.widget.TableRow;
import android.widget.TextView;

import com.torvifen.warehouse.R;
import com.torvifen.warehouse.ui.base.ViewUtils;
import com.torvifen.warehouse.ui.stock.StockItem;

public class StockQuantityBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // The views found only by id take indices 7 to 12 of the 13-slot bindings array. Indices 0
        // to 6 are the root and the views that receive bound values.
        viewsWithIds.put(R.id.itemBackground, 7);
        viewsWithIds.put(R.id.itemForeground, 8);
        viewsWithIds.put(R.id.textView, 9);
        viewsWithIds.put(R.id.llQt, 10);
        viewsWithIds.put(R.id.btnDecreaseQt, 11);
        viewsWithIds.put(R.id.btnIncreaseQt, 12);
    }
    public final ImageButton decreaseButton;
    public final ImageButton increaseButton;
    public final AppCompatEditText quantityInput;
    public final View background;
    public final LinearLayout foreground;
    public final LinearLayout quantityContainer;
    public final TextView textLabel;
    private final FrameLayout itemRoot;
    private final TextView nameLabel;
    private final TextView barcodeLabel;
    private final TableRow row;
    private final TextView errorLabel;
    public final TextView valueLabel;
    private StockItem stockItem;
    private InverseBindingListener quantityListener;
    /**
     * Bits: 0x1 item replaced, 0x2 name, 0x4 barcode, 0x8 quantity, 0x10 quantity label and row,
     * 0x20 invalid, 0x40 error message, 0x200 full invalidate. 0x400 and 0x800 are set only on the
     * local copy inside executeBindings.
     */
    private long dirtyFlags = -1;


    public StockQuantityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        this.quantityListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Inverse of stockItem.quantity2
                Integer iStockItemQuantity2GetValue = ViewUtils.getIntText(StockQuantityBinding.this.quantityInput);
                // Whatever getIntText returns, including null, goes to setQuantity; the edit is
                // dropped only when no item is bound.
                Integer stockItemQuantity2 = null;
                StockItem stockItem = StockQuantityBinding.this.stockItem;
                boolean stockItemJavaLangObjectNull = false;


                stockItemJavaLangObjectNull = (stockItem) != (null);
                if (stockItemJavaLangObjectNull) {


                    stockItemQuantity2 = iStockItemQuantity2GetValue;
                    stockItem.setQuantity(stockItemQuantity2);
                }
            }
        };
        final Object[] bindings = mapBindings(bindingComponent, root, 13, includes, viewsWithIds);
        this.decreaseButton = (ImageButton) bindings[11];
        this.increaseButton = (ImageButton) bindings[12];
        this.quantityInput = (AppCompatEditText) bindings[3];
        this.quantityInput.setTag(null);
        this.background = (View) bindings[7];
        this.foreground = (LinearLayout) bindings[8];
        this.quantityContainer = (LinearLayout) bindings[10];
        this.itemRoot = (FrameLayout) bindings[0];
        this.itemRoot.setTag(null);
        this.nameLabel = (TextView) bindings[1];
        this.nameLabel.setTag(null);
        this.barcodeLabel = (TextView) bindings[2];
        this.barcodeLabel.setTag(null);
        this.row = (TableRow) bindings[4];
        this.row.setTag(null);
        this.errorLabel = (TextView) bindings[6];
        this.errorLabel.setTag(null);
        this.textLabel = (TextView) bindings[9];
        this.valueLabel = (TextView) bindings[5];
        this.valueLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x200 is part of every read mask, so a full invalidate refreshes every view. It is
            // also the only bit that attaches the quantity text watcher.
            dirtyFlags = 0x200L;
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

    public void setStockItem(StockItem stockItem) {
        // Moving slot 0 to the new item stops change callbacks from the old one. Bit 0x1 alone
        // matches every mask, so all views refresh for the new item.
        updateRegistration(0, stockItem);
        this.stockItem = stockItem;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeStockItem((StockItem) object, fieldId);
        }
        return false;
    }

    // marks the bindings that depend on the changed property as dirty
    private boolean onChangeStockItem(StockItem stockItem, int fieldId) {
        // Each field id maps to the bit of the views that read it; ids 45, 8 and 50 share 0x10, so
        // any of them recomputes both the quantity label and the row visibility. For example, id
        // 47 sets 0x20, which only the 0x221 masks match, so just errorLabel's visibility is
        // rewritten. Unknown ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 7) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 5) {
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
        else if (fieldId == 45) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 8) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 50) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 47) {
            synchronized(this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 46) {
            synchronized(this) {
                dirtyFlags |= 0x40L;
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
        Integer stockItemQuantity2 = null;
        boolean stockItemInvalid = false;
        String stockItemQuantityLabel = null;
        String stockItemErrorMessage = null;
        Boolean stockItemWarehouseEnabled2 = null;
        boolean rowVisibility = false;
        String stockItemDisplayName = null;
        String stockItemDisplayBarcode = null;
        boolean stockItemDisplayBarcodeVisibility = false;
        boolean stockItemQuantityLabelVisibility = false;

        StockItem stockItem = this.stockItem;

        // 0x3ff covers the bits 0x1 to 0x200 that outside calls can set; 0x400 and 0x800 are added
        // below during this same pass.
        if ((dirtyFlags & 0x3ffL) != 0) {


            if (((dirtyFlags & 0x241L) != 0)) {

                if (stockItem != null) {
                    // read stockItem.errorMessage
                    stockItemErrorMessage = stockItem.getErrorMessage();
                }
            }
            if (((dirtyFlags & 0x209L) != 0)) {

                if (stockItem != null) {
                    // read stockItem.quantity2
                    stockItemQuantity2 = stockItem.getQuantity();
                }
            }
            if (((dirtyFlags & 0x281L) != 0)) {

                if (stockItem != null) {
                    // read stockItem.stockQuantity2
                    stockItem.getStockQuantity();
                }
            }
            if (((dirtyFlags & 0x211L) != 0)) {

                if (stockItem != null) {
                    // read stockItem.quantityLabel
                    stockItemQuantityLabel = stockItem.getQuantityLabel();
                }
                // read stockItem.quantityLabel != null
                stockItemQuantityLabelVisibility = (stockItemQuantityLabel) != (null);
                // the row visibility reads warehouseEnabled2 only when a quantity label exists
                if (stockItemQuantityLabelVisibility) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
            if (((dirtyFlags & 0x203L) != 0)) {

                if (stockItem != null) {
                    // read stockItem.displayName
                    stockItemDisplayName = stockItem.getDisplayName();
                }
            }
            if (((dirtyFlags & 0x301L) != 0)) {

                if (stockItem != null) {
                    // read stockItem.difference
                    stockItem.getDifference();
                }
            }
            if (((dirtyFlags & 0x205L) != 0)) {

                if (stockItem != null) {
                    // read stockItem.displayBarcode
                    stockItemDisplayBarcode = stockItem.getDisplayBarcode();
                }
                // read stockItem.displayBarcode != null
                stockItemDisplayBarcodeVisibility = (stockItemDisplayBarcode) != (null);
            }
            if (((dirtyFlags & 0x221L) != 0)) {

                if (stockItem != null) {
                    // read stockItem.invalid
                    stockItemInvalid = stockItem.isInvalid();
                }
            }
        }

        // This check sits outside the 0x3ff block because only the label branch above, in this
        // same pass, sets the bit.
        if ((dirtyFlags & 0x800L) != 0) {

            if (stockItem != null) {
                // read stockItem.warehouseEnabled2
                stockItemWarehouseEnabled2 = stockItem.getWarehouseEnabled();
            }
        }
        // With a non-null label and getWarehouseEnabled returning TRUE, the row is shown. If it
        // returns FALSE or null, the row is hidden. With a null label, or no item, the row is
        // hidden without calling that getter.
        if ((dirtyFlags & 0x211L) != 0) {

            if (stockItemQuantityLabelVisibility) {
                // A null warehouseEnabled2 counts as false.
                rowVisibility = ViewDataBinding.safeUnbox(stockItemWarehouseEnabled2);
            }
            rowVisibility = ViewDataBinding.safeUnbox(Boolean.valueOf(rowVisibility));
        }
        // This check comes before the 0x200 one, so on the first pass the quantity is written
        // before any watcher is attached.
        if ((dirtyFlags & 0x209L) != 0) {

            ViewUtils.setIntText(this.quantityInput, stockItemQuantity2);
        }
        if ((dirtyFlags & 0x200L) != 0) {

            // Only the InverseBindingListener is passed; each edit of the input then reaches
            // quantityListener.onChange.
            TextViewBindingAdapter.setTextWatcher(this.quantityInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, quantityListener);
        }
        if ((dirtyFlags & 0x203L) != 0) {

            TextViewBindingAdapter.setText(this.nameLabel, stockItemDisplayName);
        }
        if ((dirtyFlags & 0x205L) != 0) {

            // The barcode view is hidden whenever getDisplayBarcode returns null, including when
            // no item is bound.
            ViewUtils.setVisible(this.barcodeLabel, stockItemDisplayBarcodeVisibility);
            TextViewBindingAdapter.setText(this.barcodeLabel, stockItemDisplayBarcode);
        }
        if ((dirtyFlags & 0x211L) != 0) {

            ViewUtils.setVisible(this.row, rowVisibility);
            // valueLabel shares mask 0x211 with the row, so the label text and the row visibility
            // always refresh together.
            TextViewBindingAdapter.setText(this.valueLabel, stockItemQuantityLabel);
        }
        if ((dirtyFlags & 0x221L) != 0) {

            // errorLabel is shown only while the item is invalid, and it holds the error message.
            ViewUtils.setVisible(this.errorLabel, stockItemInvalid);
        }
        if ((dirtyFlags & 0x241L) != 0) {

            // errorLabel's text and visibility depend on separate bits (0x40 and 0x20), so either
            // can refresh without the other.
            TextViewBindingAdapter.setText(this.errorLabel, stockItemErrorMessage);
        }
    }
}
