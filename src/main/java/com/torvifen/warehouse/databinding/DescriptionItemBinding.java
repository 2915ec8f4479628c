/*
 * Binds a layout whose root LinearLayout holds one text view found by its id, and exposes both
 * views as public fields. No variable is bound, so the dirty-flag cycle of invalidateAll,
 * hasPendingBindings and executeBindings runs but never changes a view.
 */
package com.torvifen.warehouse.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.torvifen.warehouse.R;

public class DescriptionItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // The id places this view at index 1 of the array that mapBindings returns; index 0 is the
        // layout root.
        viewsWithIds.put(R.id.tvDescription, 1);
    }
    public final LinearLayout container;
    public final AppCompatTextView description;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x1, which stays
     * until executeBindings clears it.
     */
    private long dirtyFlags = -1;


    public DescriptionItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, includes, viewsWithIds);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.description = (AppCompatTextView) bindings[1];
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
        // The flags are copied and zeroed under the lock, so hasPendingBindings reports false
        // until the next invalidateAll.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
