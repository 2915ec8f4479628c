/*
 * Caches a sales-points screen's views, an app bar with toolbar and title and a RecyclerView, for
 * direct use by screen code. No model is bound, so binding passes touch no view. The only state is
 * a one-bit dirty flag answering hasPendingBindings.
 */
package com.torvifen.warehouse.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvifen.warehouse.R;

public class SalesPointsBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slots 1 to 4 receive the id-mapped views and slot 0 the root, so the array below has 5
    // entries.
    sViewsWithIds.put(R.id.appBarLayout, 1);
    sViewsWithIds.put(R.id.toolbar, 2);
    sViewsWithIds.put(R.id.toolbar_title, 3);
    sViewsWithIds.put(R.id.rcvSalesPoints, 4);
  }

  // views
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  private final LinearLayout root;

  @NonNull
  public final RecyclerView rcvSalesPoints;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  private long mDirtyFlags = -1L;

  public SalesPointsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
    this.appBarLayout = (AppBarLayout) bindings[1];
    this.root = (LinearLayout) bindings[0];
    // Of the five views only the root was found by tag, so only its tag is cleared.
    this.root.setTag(null);
    this.rcvSalesPoints = (RecyclerView) bindings[4];
    this.toolbar = (Toolbar) bindings[2];
    this.toolbarTitle = (TextView) bindings[3];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Setting 0x1 records that a pass is pending; requestRebind schedules that pass.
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
    long dirtyFlags = 0;
    synchronized(this) {
        // Nothing depends on bound data, so consuming the flag completes the pass.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    return false;
  }
}
