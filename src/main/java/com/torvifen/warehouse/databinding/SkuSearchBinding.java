/*
 * Caches a SKU search layout's views: a search field and button, a number row and a RecyclerView
 * of results. With no bound variables, invalidateAll and executeBindings only set and clear a
 * single dirty bit. All content is supplied through the public view fields.
 */
package com.torvifen.warehouse.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torvifen.warehouse.R;

public class SkuSearchBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Ids map to slots 1 to 4, and each cast in the constructor reads the slot given here.
    sViewsWithIds.put(R.id.btnNumber, 1);
    sViewsWithIds.put(R.id.edtSearch, 2);
    sViewsWithIds.put(R.id.btnSearch, 3);
    sViewsWithIds.put(R.id.rcvSku, 4);
  }

  // views
  @NonNull
  public final LinearLayout btnNumber;

  @NonNull
  public final ImageView btnSearch;

  @NonNull
  public final EditText edtSearch;

  @NonNull
  private final LinearLayout root;

  @NonNull
  public final RecyclerView rcvSku;

  private long mDirtyFlags = -1L;

  public SkuSearchBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
    this.btnNumber = (LinearLayout) bindings[1];
    this.btnSearch = (ImageView) bindings[3];
    this.edtSearch = (EditText) bindings[2];
    this.root = (LinearLayout) bindings[0];
    // Only the root, slot 0, was located by tag and gets its tag cleared.
    this.root.setTag(null);
    this.rcvSku = (RecyclerView) bindings[4];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the sole flag bit; hasPendingBindings stays true until the next pass clears it.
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
        // The pass has no expressions to evaluate, so clearing the flag is all it does.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    return false;
  }
}
