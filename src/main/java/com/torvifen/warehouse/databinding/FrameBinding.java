/*
 * Exposes the root FrameLayout of an inflated layout as one final field. Nothing is bound to it,
 * so each binding pass only clears the single dirty bit.
 */
package com.torvifen.warehouse.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

public class FrameBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    /**
     * A null id map means the root is the only view this class resolves.
     */
    private static final android.util.SparseIntArray viewsWithIds = null;
    // views
    public final android.widget.FrameLayout frameLayout;


    private long dirtyFlags = -1;
    public FrameBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // An array size of 1 holds just the root at index 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, includes, viewsWithIds);
        this.frameLayout = (android.widget.FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The flag is assigned rather than OR-ed, because 0x1 is the only bit this class uses.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying under the lock keeps a concurrent invalidateAll from being lost between the
            // read and the reset.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
