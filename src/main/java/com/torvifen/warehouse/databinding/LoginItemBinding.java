/*
 * Shows one SalesPointItem in a card: title gets its description, code its street line and
 * subtitle its locality. setLoginItem registers the item in observed slot 0, so its property
 * changes reach onFieldChange, which sets one dirty bit per property. executeBindings then calls
 * only the getters whose masks match and writes only those text views. A full invalidate (0x10) or
 * a new item (0x1) refreshes all three views.
 */
package com.torvifen.warehouse.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.torvifen.warehouse.ui.login.SalesPointItem;

public class LoginItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final CardView cardView;
    public final TextView subtitle;
    public final TextView title;
    public final TextView code;
    private SalesPointItem mLoginItem;
    /**
     * Bit layout: 0x1 item replaced, 0x2 description, 0x4 street line, 0x8 locality, 0x10 full
     * invalidate; the starting -1 lasts only until the constructor's invalidateAll sets 0x10.
     */
    private long mDirtyFlags = -1;

    public LoginItemBinding(DataBindingComponent bindingComponent, View root) {
        // The last argument is the number of observed local fields; setLoginItem uses its single
        // slot.
        super(bindingComponent, root, 1);
        // Four views: index 0 is the card root, 1 title, 2 code and 3 subtitle; sViewsWithIds is
        // null, so no view is matched by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.subtitle = (TextView) bindings[3];
        this.subtitle.setTag(null);
        this.title = (TextView) bindings[1];
        this.title.setTag(null);
        this.code = (TextView) bindings[2];
        this.code.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void setLoginItem(SalesPointItem LoginItem) {
        // Moving slot 0 to the new item drops change callbacks from the previous one; with a null
        // item nothing is observed, and executeBindings writes null into all three text views.
        updateRegistration(0, LoginItem);
        this.mLoginItem = LoginItem;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeLoginItem((SalesPointItem) object, fieldId);
        }
        return false;
    }

    // marks the bindings that depend on the changed property as dirty
    private boolean onChangeLoginItem(SalesPointItem LoginItem, int fieldId) {
        // Field id 0 sets the same bit as setLoginItem, and each of the other three ids marks one
        // view's bit; any other id returns false, so no rebind is requested.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 3) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 9) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 6) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SalesPointItem LoginItem = mLoginItem;
        String streetLineLoginItem = null;
        String localityLoginItem = null;
        String descriptionloginName = null;

        // 0x1f covers every bit this class sets. Each mask below is 0x1 | 0x10 | its property bit.
        // For example, 0x15 combines item, invalidate and street line (0x4), so a change to field
        // id 9 alone refreshes only the code view.
        if ((dirtyFlags & 0x1fL) != 0) {


            if (((dirtyFlags & 0x15L) != 0)) {

                if (LoginItem != null) {
                    // read LoginItem.streetLine
                    streetLineLoginItem = LoginItem.getStreetLine();
                }
            }
            if (((dirtyFlags & 0x19L) != 0)) {

                if (LoginItem != null) {
                    // read LoginItem.locality
                    localityLoginItem = LoginItem.getLocality();
                }
            }
            if (((dirtyFlags & 0x13L) != 0)) {

                if (LoginItem != null) {
                    // read LoginItem.description
                    descriptionloginName = LoginItem.getDescription();
                }
            }
        }
        // All texts are written after all reads, and a view whose mask misses keeps its current
        // text.
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.subtitle, localityLoginItem);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            TextViewBindingAdapter.setText(this.title, descriptionloginName);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            TextViewBindingAdapter.setText(this.code, streetLineLoginItem);
        }
    }
}
