/*
 * Wires the batch-load screen's views to a LoadBatchForm and keeps them in step with it. The
 * constructor locates every view once and caches it in a field, then invalidates everything so the
 * first bind fills all views. The form is watched through observable slot 0, set by setViewModel.
 * Each property change it reports turns into bits in mDirtyFlags. executeBindings then takes and
 * clears those bits, re-reads only the getters whose masks they touch, and writes the results to
 * the matching views.
 */
package com.torvifen.warehouse.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.torvifen.warehouse.R;
import com.torvifen.warehouse.ui.base.ViewUtils;
import com.torvifen.warehouse.ui.load.batch.LoadBatchForm;

import java.util.List;

public class BatchLoadBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * View ids with no expression are mapped to bindings-array slots 6 to 9, so mapBindings puts
   * them there for the constructor to cast. Slots 0 to 5 are the views found by tag.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.btnMovementType, 6);
    sViewsWithIds.put(R.id.menu, 7);
    sViewsWithIds.put(R.id.fabScanner, 8);
    sViewsWithIds.put(R.id.fabSearch, 9);
  }

  // views
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final FloatingActionButton fabScanner;

  @NonNull
  public final FloatingActionButton fabSearch;

  @NonNull
  public final ImageView imgBattery;

  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final FloatingActionMenu menu;

  @NonNull
  public final RecyclerView rcvBatch;

  @NonNull
  private final TextView tvNumber;

  @NonNull
  private final TextView tvSupplier;

  @NonNull
  private final TextView tvDate;

  // variables
  @Nullable
  private LoadBatchForm mViewModel;

  /**
   * Bit meanings: 0x1 means the form was replaced or all its properties changed. 0x2 to 0x40 each
   * stand for one form property, and 0x80 is full invalidation. Starting at -1 sets every bit, and
   * the field is only touched inside synchronized(this).
   */
  private long mDirtyFlags = -1L;

  public BatchLoadBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // The 1 is the number of observable slots this binding uses; only slot 0, the form, is
    // registered.
    super(bindingComponent, root, 1);
    // 10 is the size of the bindings array, slots 0 to 9, matching the highest index used below.
    final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
    this.container = (LinearLayout) bindings[6];
    this.fabScanner = (FloatingActionButton) bindings[8];
    this.fabSearch = (FloatingActionButton) bindings[9];
    this.imgBattery = (ImageView) bindings[4];
    // Views found by tag have their tag cleared once cached; those found by id (container,
    // fabScanner, fabSearch, menu) keep theirs.
    this.imgBattery.setTag(null);
    this.root = (RelativeLayout) bindings[0];
    this.root.setTag(null);
    this.tvNumber = (TextView) bindings[1];
    this.tvNumber.setTag(null);
    this.tvSupplier = (TextView) bindings[2];
    this.tvSupplier.setTag(null);
    this.tvDate = (TextView) bindings[3];
    this.tvDate.setTag(null);
    this.menu = (FloatingActionMenu) bindings[7];
    this.rcvBatch = (RecyclerView) bindings[5];
    this.rcvBatch.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // No property change sets 0x80, but every mask tested in executeBindings contains it
        // (0x89, 0xa1, 0x85, 0x91, 0x83, 0xc1). A full invalidation therefore re-reads every
        // getter and sets every view.
        mDirtyFlags = 0x80L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Reports pending work until executeBindings zeroes the flags, whatever bits were set.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  public void setViewModel(@Nullable LoadBatchForm ViewModel) {
    // Moves the slot-0 listener to the new form, so its later property changes arrive in
    // onFieldChange for slot 0.
    updateRegistration(0, ViewModel);
    this.mViewModel = ViewModel;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    // Announces the variable change to listeners of this binding under property id 2, after the
    // dirty bit is already set.
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object localField, int fieldId) {
    switch (localFieldId) {
        case 0 :
            // Slot 0 is the only slot; any other slot id returns false, meaning no rebind is
            // requested.
            return onChangeViewModel((LoadBatchForm) localField, fieldId);
    }
    return false;
  }
  // fieldId values are the generated property ids of the view model
  private boolean onChangeViewModel(LoadBatchForm ViewModel, int fieldId) {
    // Id 0 means the whole form changed; bit 0x1 is in every mask, so all values are re-read.
    if (fieldId == 0) {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    else if (fieldId == 34) {
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }
    else if (fieldId == 10) {
        synchronized(this) {
            mDirtyFlags |= 0xcL;
        }
        return true;
    }
    else if (fieldId == 35) {
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        return true;
    }
    else if (fieldId == 36) {
        synchronized(this) {
            mDirtyFlags |= 0x70L;
        }
        return true;
    }
    else if (fieldId == 37) {
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        return true;
    }
    else if (fieldId == 38) {
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Taking and clearing the flags under the lock means a change that arrives while views are
        // being set adds new bits and schedules another pass instead of being lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // With a null form these defaults are what the views receive: null text, false visibility and
    // a null list.
    String viewModelShowTitleNo = null;
    LoadBatchForm viewModel = mViewModel;
    String viewModelMovementTypeName = null;
    boolean viewModelShowError = false;
    String viewModelDate = null;
    boolean viewModelShowNoSupplier = false;
    List viewModelRceUploadObservable3 = null;

    if ((dirtyFlags & 0xffL) != 0) {


        // Example: property 35 sets only 0x8. Of the masks here only 0x89 contains 0x8, so just
        // getMovementTypeError is read and written to tvSupplier.
        if ((dirtyFlags & 0x89L) != 0) {

                if (viewModel != null) {
                    viewModelShowTitleNo = viewModel.getMovementTypeError();
                }
        }

        if ((dirtyFlags & 0xa1L) != 0) {

                if (viewModel != null) {
                    viewModelShowError = viewModel.hasInvalidItems();
                }
        }
        if ((dirtyFlags & 0x85L) != 0) {

                if (viewModel != null) {
                    viewModelShowNoSupplier = viewModel.hasNoMovementType();
                }
        }


        if ((dirtyFlags & 0x91L) != 0) {

                if (viewModel != null) {
                    viewModelDate = viewModel.getBadgeText();
                }
        }


        if ((dirtyFlags & 0x83L) != 0) {

                if (viewModel != null) {
                    viewModelMovementTypeName = viewModel.getMovementTypeName();
                }
        }

        if ((dirtyFlags & 0xc1L) != 0) {

                if (viewModel != null) {
                    viewModelRceUploadObservable3 = viewModel.getItems();
                }
        }
    }
    if ((dirtyFlags & 0xa1L) != 0) {

        ViewUtils.setVisible(this.imgBattery, viewModelShowError);
    }
    if ((dirtyFlags & 0x83L) != 0) {

        TextViewBindingAdapter.setText(this.tvNumber, viewModelMovementTypeName);
    }
    // tvSupplier is set twice: its visibility follows hasNoMovementType under mask 0x85, and its
    // text follows getMovementTypeError under mask 0x89.
    if ((dirtyFlags & 0x85L) != 0) {

        ViewUtils.setVisible(this.tvSupplier, viewModelShowNoSupplier);
    }
    if ((dirtyFlags & 0x89L) != 0) {

        TextViewBindingAdapter.setText(this.tvSupplier, viewModelShowTitleNo);
    }
    if ((dirtyFlags & 0x91L) != 0) {

        TextViewBindingAdapter.setText(this.tvDate, viewModelDate);
    }
    if ((dirtyFlags & 0xc1L) != 0) {

        ViewUtils.setItems(this.rcvBatch, viewModelRceUploadObservable3);
    }
  }
}
