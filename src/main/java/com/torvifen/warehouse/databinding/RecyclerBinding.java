/*
 * Wraps a layout whose one named view is a RecyclerView, exposed for the caller to set up; there
 * are no variables, so binding only clears the single dirty bit.
 */
package com.torvifen.warehouse.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import com.torvifen.warehouse.R;

/**
 * Holds the list view of a plain list layout; with no variables, binding only clears the
 * dirty flag.
 */
public class RecyclerBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.recyclerView, 1);
  }

  // views
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * -1 makes hasPendingBindings true from construction until the first executeBindings.
   */
  private long mDirtyFlags = -1L;

  public RecyclerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // No objects are observed, so onFieldChange has nothing to dispatch and returns false.
    super(bindingComponent, root, 0);
    // Two slots: the root at 0, the list at 1.
    final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
    ((View) bindings[0]).setTag(null);
    this.recyclerView = (RecyclerView) bindings[1];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The one bit is all invalidateAll needs, since executeBindings writes nothing to views.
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
