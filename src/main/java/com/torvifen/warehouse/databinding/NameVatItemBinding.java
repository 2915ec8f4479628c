/*
 * Binds a row whose RelativeLayout root holds a name text view and a VAT text view, both found by
 * id and exposed as public fields. There is no bound variable, so executeBindings clears the dirty
 * flags and leaves all three views untouched.
 */
package com.torvifen.warehouse.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvifen.warehouse.R;

public class NameVatItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // These ids place the views in the three-slot bindings array: index 0 is the root, 1 the
        // name view and 2 the VAT view.
        viewsWithIds.put(R.id.tvName, 1);
        viewsWithIds.put(R.id.tvVat, 2);
    }
    public final RelativeLayout rowContainer;
    public final TextView name;
    public final TextView vat;
    /**
     * The value is -1 until the constructor's invalidateAll sets 0x1; hasPendingBindings reports
     * true while any bit remains.
     */
    private long dirtyFlags = -1;


    public NameVatItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewsWithIds);
        this.rowContainer = (RelativeLayout) bindings[0];
        this.rowContainer.setTag(null);
        this.name = (TextView) bindings[1];
        this.vat = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so hasPendingBindings turns false after
        // this pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 nothing is observed, so this always reports no change.
        return false;
    }
}
