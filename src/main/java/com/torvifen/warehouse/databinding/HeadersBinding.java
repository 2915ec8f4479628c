/*
 * Caches the views of a header-list layout, a RecyclerView and a FloatingActionButton, for the
 * screen code to use. No variables or observed objects are bound. invalidateAll and
 * executeBindings only set and clear the dirty flag.
 */
package com.torvifen.warehouse.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.torvifen.warehouse.R;

public class HeadersBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.rcvHeaders, 1);
    sViewsWithIds.put(R.id.fab, 2);
  }

  // views
  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final RecyclerView rcvHeaders;

  private long mDirtyFlags = -1L;

  public HeadersBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Zero observable slots, so nothing is ever registered for change callbacks.
    super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
    this.fab = (FloatingActionButton) bindings[2];
    this.root = (RelativeLayout) bindings[0];
    this.root.setTag(null);
    this.rcvHeaders = (RecyclerView) bindings[1];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only bit used; it just marks a pending pass for hasPendingBindings.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Only clears the flag, because no view depends on bound data; views are filled from outside
    // through the public fields.
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    // Always false, as there are no observed fields whose changes could need a rebind.
    return false;
  }
}
