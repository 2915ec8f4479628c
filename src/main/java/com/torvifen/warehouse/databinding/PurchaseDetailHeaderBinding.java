/*
 * Observes two objects: slot 1 holds the PurchaseForm given to setViewModel, and slot 0 holds the
 * header that form returns from getHeader. That header is re-fetched and re-registered on every
 * executeBindings pass. Header property ids become dirty bits in onChangeDetailActions. A pass
 * re-reads the affected getters and sets the number, supplier, their error views and edtNote. In
 * the other direction, the text watcher installed on full invalidation runs mEditTextListener,
 * which copies edtNote's text into the header's note.
 */
package com.torvifen.warehouse.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvifen.warehouse.R;
import com.torvifen.warehouse.ui.base.ViewUtils;
import com.torvifen.warehouse.ui.base.customViews.ClearableEditText;
import com.torvifen.warehouse.ui.purchase.detail.PurchaseForm;

/**
 * Binds PurchaseForm and its header to the purchase detail views, and writes edited
 * note text back to the header.
 */
public class PurchaseDetailHeaderBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // These four ids have no expressions; they land in slots 6 to 9, after the tag-found views in
    // 0 to 5.
    sViewsWithIds.put(R.id.labelNumber, 6);
    sViewsWithIds.put(R.id.btnNumber, 7);
    sViewsWithIds.put(R.id.btnSupplier, 8);
    sViewsWithIds.put(R.id.noteContainer, 9);
  }

  // views
  @NonNull
  public final LinearLayout btnNumber;

  @NonNull
  public final LinearLayout btnSupplier;

  @NonNull
  public final ClearableEditText edtNote;

  @NonNull
  public final TextView labelNumber;

  @NonNull
  private final LinearLayout root;

  @NonNull
  private final TextView tvNumber;

  @NonNull
  private final TextView tvNumberError;

  @NonNull
  private final TextView tvSupplier;

  @NonNull
  private final TextView tvSupplierError;

  @NonNull
  public final TextView noteContainer;

  // variables
  @Nullable
  private PurchaseForm mViewModel;

  /**
   * 0x1 marks header-wide change, 0x2 form change, and 0x4 to 0x100 individual header properties.
   * 0x4000 is full invalidation. -1 makes every bit set until invalidateAll runs.
   */
  private long mDirtyFlags = -1L;

  public PurchaseDetailHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Two observable slots: 0 for the header, 1 for the form.
    super(bindingComponent, root, 2);
    final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
    this.btnNumber = (LinearLayout) bindings[7];
    this.btnSupplier = (LinearLayout) bindings[8];
    this.edtNote = (ClearableEditText) bindings[5];
    this.edtNote.setTag(null);
    this.labelNumber = (TextView) bindings[6];
    this.root = (LinearLayout) bindings[0];
    this.root.setTag(null);
    this.tvNumber = (TextView) bindings[1];
    this.tvNumber.setTag(null);
    this.tvNumberError = (TextView) bindings[2];
    this.tvNumberError.setTag(null);
    this.tvSupplier = (TextView) bindings[3];
    this.tvSupplier.setTag(null);
    this.tvSupplierError = (TextView) bindings[4];
    this.tvSupplierError.setTag(null);
    this.noteContainer = (TextView) bindings[9];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4000 belongs to every mask in executeBindings. It is also the only bit that installs
        // the note text watcher, so that happens just on construction or an explicit
        // invalidateAll.
        mDirtyFlags = 0x4000L;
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

  public void setViewModel(@Nullable PurchaseForm ViewModel) {
    // Registers the form in slot 1; the header in slot 0 is only registered later, in
    // executeBindings.
    updateRegistration(1, ViewModel);
    this.mViewModel = ViewModel;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    // Property id 4 announces the variable change to this binding's own listeners.
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object localField, int fieldId) {
    switch (localFieldId) {
        case 0 :
            // Slot 0 carries the header object that executeBindings registered from
            // viewModel.getHeader().
            return onChangeDetailActions((PurchaseForm.PurchaseHeaderViewModel) localField, fieldId);
        case 1 :
            return onChangeViewModel((PurchaseForm) localField, fieldId);
    }
    return false;
  }
  // fieldId values are the generated property ids of the header
  private boolean onChangeDetailActions(PurchaseForm.PurchaseHeaderViewModel DetailActions, int fieldId) {
    if (fieldId == 0) {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    else if (fieldId == 41) {
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }
    else if (fieldId == 40) {
        synchronized(this) {
            mDirtyFlags |= 0x1cL;
        }
        return true;
    }
    else if (fieldId == 42) {
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }
    else if (fieldId == 52) {
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }
    else if (fieldId == 43) {
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }
    else if (fieldId == 13) {
        synchronized(this) {
            mDirtyFlags |= 0x18L;
        }
        return true;
    }
    else if (fieldId == 15) {
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        return true;
    }
    else if (fieldId == 54) {
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        return true;
    }
    else if (fieldId == 53) {
        synchronized(this) {
            mDirtyFlags |= 0xc0L;
        }
        return true;
    }
    else if (fieldId == 14) {
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        return true;
    }
    else if (fieldId == 16) {
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        return true;
    }
    else if (fieldId == 39) {
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        return true;
    }
    return false;
  }
  /**
   * Only id 0 from the form counts. Its bit 0x2 is in every mask, so the header is fetched again
   * and all values are re-read.
   */
  private boolean onChangeViewModel(PurchaseForm ViewModel, int fieldId) {
    if (fieldId == 0) {
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    PurchaseForm.PurchaseHeaderViewModel detailActions = null;
    boolean detailActionsNumberMissing = false;
    String detailActionsNumberError = null;
    String viewModelNote = null;
    String detailActionsFullNumber = null;
    PurchaseForm viewModel = mViewModel;
    String detailActionsSupplierError = null;
    boolean detailActionsSupplierMissing = false;
    String detailActionsSupplierName = null;

    // 0x7fff covers every bit, so any pending change enters this block.
    if ((dirtyFlags & 0x7fffL) != 0) {

        if (viewModel != null) {
            // If the form is null, detailActions stays null: slot 0 is registered with null and
            // every value keeps its default, null text and false visibility.
            detailActions = viewModel.getHeader();
        }
        // Re-registering each pass moves the listener to whichever header the form returns now, so
        // a replaced header keeps reporting its changes.
        updateRegistration(0, detailActions);

        // Each getter runs only when its mask meets the dirty bits. For example, after id 13
        // (0x18) only the number-missing and number-error reads happen.
        if ((dirtyFlags & 0x4013L) != 0) {
                if (detailActions != null) {
                    detailActionsNumberError = detailActions.getNumberError();
                }
        }
        if ((dirtyFlags & 0x4083L) != 0) {
                if (detailActions != null) {
                    detailActionsSupplierError = detailActions.getSupplierError();
                }
        }
        if ((dirtyFlags & 0x6003L) != 0) {
                if (detailActions != null) {
                    detailActions.getNumber();
                }
        }
        if ((dirtyFlags & 0x4803L) != 0) {
                if (detailActions != null) {
                    detailActions.getSupplierId();
                }
        }
        if ((dirtyFlags & 0x5003L) != 0) {
                if (detailActions != null) {
                    detailActions.getSuffix();
                }
        }
        if ((dirtyFlags & 0x4023L) != 0) {
                if (detailActions != null) {
                    detailActionsSupplierName = detailActions.getSupplierName();
                }
        }
        if ((dirtyFlags & 0x4043L) != 0) {
                if (detailActions != null) {
                    detailActionsSupplierMissing = detailActions.isSupplierMissing();
                }
        }
        if ((dirtyFlags & 0x4403L) != 0) {
                if (detailActions != null) {
                    detailActions.getNumberingId();
                }
        }
        if ((dirtyFlags & 0x4203L) != 0) {
                if (detailActions != null) {
                    detailActions.getPrefix();
                }
        }
        if ((dirtyFlags & 0x4103L) != 0) {
                if (detailActions != null) {
                    viewModelNote = detailActions.getNote();
                }
        }
        if ((dirtyFlags & 0x4007L) != 0) {
                if (detailActions != null) {
                    detailActionsFullNumber = detailActions.getFullNumber();
                }
        }
        if ((dirtyFlags & 0x400bL) != 0) {
                if (detailActions != null) {
                    detailActionsNumberMissing = detailActions.isNumberMissing();
                }
        }
    }
    // The note text arrives here through bit 0x100 (id 39), through header or form change, or
    // through full invalidation.
    if ((dirtyFlags & 0x4103L) != 0) {

        TextViewBindingAdapter.setText(this.edtNote, viewModelNote);
    }
    if ((dirtyFlags & 0x4000L) != 0) {

        // The three null callbacks leave before-change and on-change unset; only the after-change
        // hook calls mEditTextListener.
        TextViewBindingAdapter.setTextWatcher(this.edtNote, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mEditTextListener);
    }
    if ((dirtyFlags & 0x4007L) != 0) {

        TextViewBindingAdapter.setText(this.tvNumber, detailActionsFullNumber);
    }
    if ((dirtyFlags & 0x400bL) != 0) {

        // This visibility call and the text call below both act on tvNumberError and use the
        // number-missing and number-error values; tvSupplierError in the same way gets the supplier
        // missing and error values.
        ViewUtils.setVisible(this.tvNumberError, detailActionsNumberMissing);
    }
    if ((dirtyFlags & 0x4013L) != 0) {

        TextViewBindingAdapter.setText(this.tvNumberError, detailActionsNumberError);
    }
    if ((dirtyFlags & 0x4023L) != 0) {

        TextViewBindingAdapter.setText(this.tvSupplier, detailActionsSupplierName);
    }
    if ((dirtyFlags & 0x4043L) != 0) {

        ViewUtils.setVisible(this.tvSupplierError, detailActionsSupplierMissing);
    }
    if ((dirtyFlags & 0x4083L) != 0) {

        TextViewBindingAdapter.setText(this.tvSupplierError, detailActionsSupplierError);
    }
  }
  // writes the note typed into edtNote back to the header
  @NonNull
  private InverseBindingListener mEditTextListener = new InverseBindingListener(){
    @Override
    public void onChange() {
      // The text is read first; if the form or its header is null, the edit is dropped and nothing
      // is written.
      String NoteTextEdtNotesetNote = TextViewBindingAdapter.getTextString(edtNote);
      // localize variables for thread safety
      // detailActions
      PurchaseForm.PurchaseHeaderViewModel detailActions = null;
      // detailActions != null
      boolean detailActionsJavaLangObjectNull = false;
      // viewModel.getHeader()
      PurchaseForm.PurchaseHeaderViewModel viewModelDetailActions = null;
      // viewModel
      PurchaseForm viewModel = mViewModel;
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;



      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {


          viewModelDetailActions = viewModel.getHeader();

          detailActions = viewModelDetailActions;

          detailActionsJavaLangObjectNull = (detailActions) != (null);
          if (detailActionsJavaLangObjectNull) {




              // Writes only to the header. The views refresh again only if the header then reports
              // property 39 or 0 through slot 0.
              detailActions.setNote(NoteTextEdtNotesetNote);
          }
      }
    }
  };
}
