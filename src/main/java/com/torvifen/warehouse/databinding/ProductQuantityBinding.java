/*
 * Caches a quantity-entry layout's views: barcode, quantity and note fields, scan and add buttons,
 * a number row and an image. No data is bound, so invalidateAll only marks a pass and
 * executeBindings only clears it. Unlike the other layouts, the top view is stored as the public
 * field container.
 */
package com.torvifen.warehouse.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torvifen.warehouse.R;

public class ProductQuantityBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Seven ids fill slots 1 to 7; slot 0 is left for the top view located by tag, giving the
    // array size of 8 below.
    sViewsWithIds.put(R.id.btnNumber, 1);
    sViewsWithIds.put(R.id.edtBarcode, 2);
    sViewsWithIds.put(R.id.btnScan, 3);
    sViewsWithIds.put(R.id.imgBattery, 4);
    sViewsWithIds.put(R.id.edtQuantity, 5);
    sViewsWithIds.put(R.id.edtNote, 6);
    sViewsWithIds.put(R.id.btnAdd, 7);
  }

  // views
  @NonNull
  public final Button btnAdd;

  @NonNull
  public final LinearLayout btnNumber;

  @NonNull
  public final ImageView btnScan;

  @NonNull
  public final EditText edtBarcode;

  @NonNull
  public final EditText edtNote;

  @NonNull
  public final EditText edtQuantity;

  @NonNull
  public final ImageView imgBattery;

  @NonNull
  public final LinearLayout container;

  private long mDirtyFlags = -1L;

  public ProductQuantityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
    this.btnAdd = (Button) bindings[7];
    this.btnNumber = (LinearLayout) bindings[1];
    this.btnScan = (ImageView) bindings[3];
    this.edtBarcode = (EditText) bindings[2];
    this.edtNote = (EditText) bindings[6];
    this.edtQuantity = (EditText) bindings[5];
    this.imgBattery = (ImageView) bindings[4];
    // The top LinearLayout sits in slot 0 and is kept as container; as the only tag-found view, it
    // alone has its tag cleared.
    this.container = (LinearLayout) bindings[0];
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The flag holds one bit, set here and consumed by executeBindings.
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
        // No view depends on bound values, so nothing follows the flag reset.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    return false;
  }
}
