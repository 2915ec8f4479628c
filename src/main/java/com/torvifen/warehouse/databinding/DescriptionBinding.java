/*
 * Holds a root LinearLayout and one AppCompatTextView taken from an inflated layout. No data is
 * bound to them. Its binding pass does nothing except reset the pending flag, so the text must be
 * set directly through the public field.
 */
package com.torvifen.warehouse.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

public class DescriptionBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new android.util.SparseIntArray();
        // Maps the description view's id to slot 1, which makes mapBindings return an array of
        // two: the root at 0 and this view at 1.
        viewsWithIds.put(com.torvifen.warehouse.R.id.tvDescription, 1);
    }
    // views
    public final android.support.v7.widget.AppCompatTextView description;
    public final android.widget.LinearLayout rootLayout;


    /**
     * The -1 start value is replaced with 0x1 by invalidateAll during construction.
     */
    private long dirtyFlags = -1;
    public DescriptionBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, includes, viewsWithIds);
        this.description = (android.support.v7.widget.AppCompatTextView) bindings[1];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Only the root's layout tag is reset here; the id-matched text view never carried one.
        this.rootLayout.setTag(null);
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen under the lock, so a flag set during the pass is kept for
            // the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
