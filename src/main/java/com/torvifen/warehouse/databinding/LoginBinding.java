/*
 * Holds the login layout's views (username and password fields, show/hide button, login button and
 * link) so screen code can reach them directly. Nothing is bound to data here. The dirty flag
 * exists only to answer hasPendingBindings between invalidateAll and executeBindings.
 */
package com.torvifen.warehouse.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvifen.warehouse.R;
import com.torvifen.warehouse.ui.base.customViews.ClearableEditText;

public class LoginBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Every child view is found by id into slots 1 to 6. Slot 0 is the root, which is why the
    // array size below is 7.
    sViewsWithIds.put(R.id.edtUsername, 1);
    sViewsWithIds.put(R.id.container, 2);
    sViewsWithIds.put(R.id.edtPassword, 3);
    sViewsWithIds.put(R.id.btnShowHidePassword, 4);
    sViewsWithIds.put(R.id.btn_login, 5);
    sViewsWithIds.put(R.id.tvLink, 6);
  }

  // views
  @NonNull
  public final Button btnLogin;

  @NonNull
  public final ImageButton btnShowHidePassword;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final EditText edtPassword;

  @NonNull
  public final ClearableEditText edtUsername;

  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView tvLink;

  private long mDirtyFlags = -1L;

  public LoginBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // Seven slots: the root plus the six id-mapped views, whose index order sets which array entry
    // each cast reads.
    final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
    this.btnLogin = (Button) bindings[5];
    this.btnShowHidePassword = (ImageButton) bindings[4];
    this.container = (LinearLayout) bindings[2];
    this.edtPassword = (EditText) bindings[3];
    this.edtUsername = (ClearableEditText) bindings[1];
    this.root = (ConstraintLayout) bindings[0];
    // Only the root was located by tag, so only its tag is cleared; the id-mapped children keep
    // theirs.
    this.root.setTag(null);
    this.tvLink = (TextView) bindings[6];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A single bit marks a pending pass; no property ever sets other bits, since onFieldChange
        // always returns false.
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
        // Nothing to bind, so a pass consists only of clearing the flag, after which
        // hasPendingBindings reports false.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    return false;
  }
}
