/*
 * Wraps the purchase order list layout, a list and a floating button exposed as fields; there are
 * no variables, so each rebind only clears the single dirty bit.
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

import com.torvifen.warehouse.R;

/**
 * Holds the views of the purchase order list layout; with no variables, binding only clears the
 * dirty flag.
 */
public class HeadersFabBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // The values are binding slots: mapBindings puts the list at 1 and the button at 2, with the
    // root at 0, which matches the size 3 passed in the constructor.
    sViewsWithIds.put(R.id.headers, 1);
    sViewsWithIds.put(R.id.fab, 2);
  }

  // views
  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final RecyclerView headers;

  /**
   * Starts at -1, so hasPendingBindings is true even before invalidateAll runs.
   */
  private long mDirtyFlags = -1L;

  public HeadersFabBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // The binding has no observed objects, so onFieldChange has nothing to dispatch and returns
    // false.
    super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
    this.fab = (FloatingActionButton) bindings[2];
    ((View) bindings[0]).setTag(null);
    this.headers = (RecyclerView) bindings[1];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    return false;
  }
}
