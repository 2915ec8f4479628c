/*
 * Binds a layout with a LinearLayout root and one message text view located by id, and exposes
 * both as public fields. No variable is bound, so each rebind only zeroes the dirty flags and
 * leaves both views as they are.
 */
package com.torvifen.warehouse.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvifen.warehouse.R;

public class MessageItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // The mapping puts this view at index 1 of the two-slot bindings array, after the root at
        // index 0.
        viewsWithIds.put(R.id.tv_message, 1);
    }
    public final LinearLayout container;
    public final TextView message;
    /**
     * The value is -1 until the constructor's invalidateAll sets 0x1; hasPendingBindings is true
     * while any bit remains.
     */
    private long dirtyFlags = -1;


    public MessageItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, includes, viewsWithIds);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.message = (TextView) bindings[1];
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
        // The flags are read and zeroed in one locked step; with no bound values, nothing further
        // happens here.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local field is registered, so this reports no change for every call.
        return false;
    }
}
