/*
 * Binds one purchase line's view model to a swipeable row showing its tag, description, barcode,
 * quantity, error text and supplier warning. setDetail registers the model as observed slot 0, so
 * its property notifications arrive in onFieldChange. onChangeDetail turns each field id into
 * dirty bits, and executeBindings then re-reads only the getters whose mask overlaps those bits
 * and updates only the matching views. Quantity also flows back: a text watcher, installed on a
 * full rebind, pushes typed values into setQuantity. The increase and decrease buttons are exposed
 * but get no handlers here.
 */
package com.torvifen.warehouse.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

public class PurchaseDetailBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new android.util.SparseIntArray();
        // Ids 7 to 11 cover views that are matched by id. Slots 0 to 6 are the tagged views whose
        // tags the constructor clears.
        viewsWithIds.put(com.torvifen.warehouse.R.id.itemBackground, 7);
        viewsWithIds.put(com.torvifen.warehouse.R.id.itemForeground, 8);
        viewsWithIds.put(com.torvifen.warehouse.R.id.llQt, 9);
        viewsWithIds.put(com.torvifen.warehouse.R.id.btnDecreaseQt, 10);
        viewsWithIds.put(com.torvifen.warehouse.R.id.btnIncreaseQt, 11);
    }
    // views
    public final android.widget.ImageButton decreaseButton;
    public final android.widget.ImageButton increaseButton;
    public final android.support.v7.widget.AppCompatEditText quantityEdit;
    public final android.view.View itemBackground;
    public final android.widget.LinearLayout itemForeground;
    public final android.widget.LinearLayout quantityLayout;
    public final android.widget.TextView tagText;
    public final android.widget.TextView supplierWarningText;
    public final android.widget.TextView descriptionText;
    /**
     * errorText and container are private, so callers can only affect them through the bound
     * model.
     */
    private final android.widget.TextView errorText;
    private final android.widget.FrameLayout container;
    public final android.widget.TextView barcodeText;
    // variables
    private com.torvifen.warehouse.ui.purchase.detail.PurchaseForm.PurchaseItemViewModel detail;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener quantityListener = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Converts the edit text to an Integer via ViewUtils.getIntText each time the watched
            // text changes.
            java.lang.Integer callbackArg1 = com.torvifen.warehouse.ui.base.ViewUtils.getIntText(quantityEdit);
            // localize variables for thread safety
            com.torvifen.warehouse.ui.purchase.detail.PurchaseForm.PurchaseItemViewModel detail = PurchaseDetailBinding.this.detail;
            boolean detailJavaLangObjectNull = false;

            detailJavaLangObjectNull = (detail) != (null);
            // The model field is copied to a local before use, and a null model means the typed
            // value is ignored.
            if (detailJavaLangObjectNull) {

                // The change goes through the model's setter. If that setter notifies field 44,
                // bit 0x10 is raised and the quantity is written back into the edit text.
                detail.setQuantity(((java.lang.Integer)(callbackArg1)));
            }
        }
    };


    /**
     * Bit layout: 0x1 is a new detail or fieldId 0, 0x2 tag, 0x4 description, 0x8 barcode, 0x10
     * quantity, 0x20 error visibility, 0x40 error text, 0x80 supplier-warning visibility, 0x100
     * supplier-warning text, and 0x4000 full rebind. Bits 0x200 through 0x2000 are set by no field
     * id, so the reads tied to them run only on 0x1 or 0x4000.
     */
    private long dirtyFlags = -1;
    public PurchaseDetailBinding(DataBindingComponent bindingComponent, View root) {
        // The third argument tells the superclass to keep one observed-object slot, which
        // setDetail fills at index 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 12, includes, viewsWithIds);
        this.decreaseButton = (android.widget.ImageButton) bindings[10];
        this.increaseButton = (android.widget.ImageButton) bindings[11];
        this.quantityEdit = (android.support.v7.widget.AppCompatEditText) bindings[4];
        this.quantityEdit.setTag(null);
        this.itemBackground = (android.view.View) bindings[7];
        this.itemForeground = (android.widget.LinearLayout) bindings[8];
        this.quantityLayout = (android.widget.LinearLayout) bindings[9];
        this.container = (android.widget.FrameLayout) bindings[0];
        this.container.setTag(null);
        this.barcodeText = (android.widget.TextView) bindings[3];
        this.barcodeText.setTag(null);
        this.tagText = (android.widget.TextView) bindings[1];
        this.tagText.setTag(null);
        this.descriptionText = (android.widget.TextView) bindings[2];
        this.descriptionText.setTag(null);
        this.errorText = (android.widget.TextView) bindings[5];
        this.errorText.setTag(null);
        this.supplierWarningText = (android.widget.TextView) bindings[6];
        this.supplierWarningText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning 0x4000 replaces any pending bits. Every mask below includes 0x4000, so the
            // next pass rebinds every view and reinstalls the watcher.
            dirtyFlags = 0x4000L;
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

    public void setDetail(com.torvifen.warehouse.ui.purchase.detail.PurchaseForm.PurchaseItemViewModel detail) {
        // Swaps the listener from any previous model to the new one (or removes it when given
        // null) before the field is replaced.
        updateRegistration(0, detail);
        this.detail = detail;
        synchronized(this) {
            // Bit 0x1 is part of every mask in executeBindings, so a new model refreshes every
            // view.
            dirtyFlags |= 0x1L;
        }
        // Notifies listeners of this binding about property id 23; the view update itself waits
        // for requestRebind.
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only observed object, so any other localFieldId is reported as
                // unhandled.
                return onChangeDetail((com.torvifen.warehouse.ui.purchase.detail.PurchaseForm.PurchaseItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDetail(com.torvifen.warehouse.ui.purchase.detail.PurchaseForm.PurchaseItemViewModel Detail, int fieldId) {
        // fieldId 0 raises the same 0x1 bit as setDetail, so all detail-driven views are re-read.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 56) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 3) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 1) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 44) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 19) {
            // Field ids 17 to 20 all set 0x60. Traced: 0x60 & 0x4021 = 0x20 toggles errorText
            // visibility, and 0x60 & 0x4041 = 0x40 refreshes its text, while masks such as 0x4011
            // give 0 and skip the quantity.
            synchronized(this) {
                    dirtyFlags |= 0x60L;
            }
            return true;
        }
        else if (fieldId == 17) {
            synchronized(this) {
                    dirtyFlags |= 0x60L;
            }
            return true;
        }
        else if (fieldId == 20) {
            synchronized(this) {
                    dirtyFlags |= 0x60L;
            }
            return true;
        }
        else if (fieldId == 18) {
            synchronized(this) {
                    dirtyFlags |= 0x60L;
            }
            return true;
        }
        else if (fieldId == 25) {
            synchronized(this) {
                    // Id 25 touches only the error visibility bit, and id 24 below touches only
                    // the error text bit.
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 24) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 55) {
            synchronized(this) {
                    // Ids 55 and 26 set 0x180. Masked with 0x4081 this gives 0x80, which refreshes
                    // the warning's visibility, and with 0x4101 it gives 0x100, which refreshes
                    // its text. Id 28 below refreshes only the text.
                    dirtyFlags |= 0x180L;
            }
            return true;
        }
        else if (fieldId == 26) {
            synchronized(this) {
                    dirtyFlags |= 0x180L;
            }
            return true;
        }
        else if (fieldId == 28) {
            synchronized(this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        // Returning false for an unknown id leaves the flags unchanged, so no rebind follows.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Bits raised by notifications during this pass survive for the next pass, because
            // only the snapshot is cleared.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String detailSupplierWarning = null;
        boolean detailHasErrors = false;
        java.lang.String detailErrorMessage = null;
        com.torvifen.warehouse.ui.purchase.detail.PurchaseForm.PurchaseItemViewModel detail = this.detail;
        java.lang.String detailDescription = null;
        java.lang.Integer detailQuantity = null;
        java.lang.String detailTag = null;
        java.lang.String detailBarcode = null;
        boolean detailBarcodeJavaLangObjectNull = false;
        // detail.Tag != null
        boolean detailTagJavaLangObjectNull1 = false;
        boolean detailHasSupplierWarning = false;

        // Each mask pairs one property's bit with 0x1 and 0x4000. For example, 0x6001 fires only
        // for a new detail, a full rebind, or bit 0x2000.
        if ((dirtyFlags & 0x6001L) != 0) {

                if (detail != null) {
                    // read detail.Barcodes
                    detail.getBarcodes();
                }
        }
        if ((dirtyFlags & 0x5001L) != 0) {

                if (detail != null) {
                    // read detail.DepartmentId
                    detail.getDepartmentId();
                }
        }
        if ((dirtyFlags & 0x4011L) != 0) {

                if (detail != null) {
                    // read detail.Quantity
                    detailQuantity = detail.getQuantity();
                }
        }
        if ((dirtyFlags & 0x4201L) != 0) {

                if (detail != null) {
                    // read detail.SkuId
                    detail.getSkuId();
                }
        }
        if ((dirtyFlags & 0x4009L) != 0) {

                if (detail != null) {
                    // read detail.Barcode
                    detailBarcode = detail.getBarcode();
                }


                // read detail.Barcode != null
                detailBarcodeJavaLangObjectNull = (detailBarcode) != (null);
        }
        if ((dirtyFlags & 0x4005L) != 0) {

                if (detail != null) {
                    // read detail.Description
                    detailDescription = detail.getDescription();
                }
        }
        if ((dirtyFlags & 0x4801L) != 0) {

                if (detail != null) {
                    // read detail.CategoryId
                    detail.getCategoryId();
                }
        }
        if ((dirtyFlags & 0x4021L) != 0) {

                if (detail != null) {
                    // read detail.HasErrors
                    detailHasErrors = detail.hasErrors();
                }
        }
        if ((dirtyFlags & 0x4101L) != 0) {

                if (detail != null) {
                    // read detail.SupplierWarning
                    detailSupplierWarning = detail.getSupplierWarning();
                }
        }
        if ((dirtyFlags & 0x4041L) != 0) {

                if (detail != null) {
                    // read detail.ErrorMessage
                    detailErrorMessage = detail.getErrorMessage();
                }
        }
        if ((dirtyFlags & 0x4401L) != 0) {

                if (detail != null) {
                    // read detail.ItemId
                    detail.getItemId();
                }
        }
        if ((dirtyFlags & 0x4081L) != 0) {

                if (detail != null) {
                    // read detail.HasSupplierWarning
                    detailHasSupplierWarning = detail.hasSupplierWarning();
                }
        }
        // Mask 0x4003 means new detail, full rebind, or fieldId 56 (0x2). A null tag hides
        // tagText.
        if ((dirtyFlags & 0x4003L) != 0) {

                if (detail != null) {
                    // read detail.Tag
                    detailTag = detail.getTag();
                }


                // read detail.Tag != null
                detailTagJavaLangObjectNull1 = (detailTag) != (null);
        }
        if ((dirtyFlags & 0x4011L) != 0) {

            com.torvifen.warehouse.ui.base.ViewUtils.setIntText(this.quantityEdit, detailQuantity);
        }
        // Only a full rebind attaches the watcher; setDetail alone leaves the existing watcher in
        // place.
        if ((dirtyFlags & 0x4000L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.quantityEdit, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, quantityListener);
        }
        if ((dirtyFlags & 0x4021L) != 0) {

            // errorText serves as the error line: HasErrors shows it and ErrorMessage fills it.
            com.torvifen.warehouse.ui.base.ViewUtils.setVisible(this.errorText, detailHasErrors);
        }
        if ((dirtyFlags & 0x4041L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.errorText, detailErrorMessage);
        }
        if ((dirtyFlags & 0x4009L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.barcodeText, detailBarcode);
            // The text is set before the visibility is decided, so a hidden barcode view is still
            // cleared to null.
            com.torvifen.warehouse.ui.base.ViewUtils.setVisible(this.barcodeText, detailBarcodeJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x4005L) != 0) {

            // descriptionText displays Description.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, detailDescription);
        }
        if ((dirtyFlags & 0x4003L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tagText, detailTag);
            com.torvifen.warehouse.ui.base.ViewUtils.setVisible(this.tagText, detailTagJavaLangObjectNull1);
        }
        if ((dirtyFlags & 0x4081L) != 0) {

            // supplierWarningText shows the supplier warning only when HasSupplierWarning is true.
            com.torvifen.warehouse.ui.base.ViewUtils.setVisible(this.supplierWarningText, detailHasSupplierWarning);
        }
        if ((dirtyFlags & 0x4101L) != 0) {

            // Shares the 0x100 bit with ids 55, 26 and 28, so the warning text can change without
            // the visibility being recomputed.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.supplierWarningText, detailSupplierWarning);
        }
    }
}
