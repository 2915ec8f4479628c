/*
 * Exposes a retry message and a retry button inside a root LinearLayout. Nothing is bound to them:
 * the binding pass only clears the dirty flag, so callers set the text and attach the button
 * listener through the public fields.
 */
package com.torvifen.warehouse.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

public class RetryBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(com.torvifen.warehouse.R.id.tvRetry, 1);
        // Both child views are matched by id, at slots 1 and 2, which is why three entries are
        // requested and only the root's tag is cleared.
        viewsWithIds.put(com.torvifen.warehouse.R.id.btnRetry, 2);
    }
    // views
    public final android.support.v7.widget.AppCompatButton retryButton;
    public final android.widget.LinearLayout rootLayout;
    public final android.support.v7.widget.AppCompatTextView retryText;


    /**
     * Replaced with 0x1 by the constructor's invalidateAll.
     */
    private long dirtyFlags = -1;
    public RetryBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewsWithIds);
        this.retryButton = (android.support.v7.widget.AppCompatButton) bindings[2];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.retryText = (android.support.v7.widget.AppCompatTextView) bindings[1];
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
    // There are no observed objects, so no property change is ever handled.
    return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Once this reset runs, hasPendingBindings returns false until invalidateAll is called
            // again.
            this.dirtyFlags = 0;
        }
    }
}
