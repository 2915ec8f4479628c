/*
 * Caches a product pager layout's views: a TabLayout, a ViewPager and a floating action menu with
 * scanner, search and threshold buttons. No data variables exist, so binding passes change no
 * view. Screen code drives the tabs, pager and buttons through the public fields.
 */
package com.torvifen.warehouse.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.torvifen.warehouse.R;

public class ProductPagerBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Ids map to slots 1 to 6 in layout order, and the constructor reads each view from the slot
    // fixed here. Changing an index here without changing the matching cast would hand a view the
    // wrong type.
    sViewsWithIds.put(R.id.tab_layout, 1);
    sViewsWithIds.put(R.id.pager, 2);
    sViewsWithIds.put(R.id.menu, 3);
    sViewsWithIds.put(R.id.fabScanner, 4);
    sViewsWithIds.put(R.id.fabSearch, 5);
    sViewsWithIds.put(R.id.fabThreshold, 6);
  }

  // views
  @NonNull
  public final FloatingActionButton fabScanner;

  @NonNull
  public final FloatingActionButton fabSearch;

  @NonNull
  public final FloatingActionButton fabThreshold;

  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final FloatingActionMenu menu;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final TabLayout tabLayout;

  private long mDirtyFlags = -1L;

  public ProductPagerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // Seven slots cover the root at 0 and the six id-mapped views.
    final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
    this.fabScanner = (FloatingActionButton) bindings[4];
    this.fabSearch = (FloatingActionButton) bindings[5];
    this.fabThreshold = (FloatingActionButton) bindings[6];
    this.root = (RelativeLayout) bindings[0];
    // The root is the one view located by tag, so its tag is cleared after it is cached.
    this.root.setTag(null);
    this.menu = (FloatingActionMenu) bindings[3];
    this.pager = (ViewPager) bindings[2];
    this.tabLayout = (TabLayout) bindings[1];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Bit 0x1 is the whole flag vocabulary here; it stays set until the next executeBindings.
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
    long dirtyFlags = 0;
    synchronized(this) {
        // With no bound expressions, the pass only consumes the pending flag.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    return false;
  }
}
