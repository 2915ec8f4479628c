/*
 * Binds an UnloadForm to the unload screen: a movement-type label with its error, a badge, an
 * error icon and the batch list. setViewModel registers the form in observer slot 0 and sets 0x1,
 * and onChangeForm turns the form's property notifications into bits. executeBindings has two
 * independent sections: the movement-type section runs on mask 0xb and the items section on mask
 * 0xd. So bit 0x2 refreshes only the first, 0x4 only the second, and 0x1 or 0x8 both.
 */
package com.torvifen.warehouse.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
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
import com.torvifen.warehouse.ui.unload.batch.UnloadForm;

import java.util.List;

/**
 * Binds an UnloadForm to the batch unload screen: 0x2 follows the movement type (ids 10 and 34),
 * 0x4 the items (id 36), 0x1 the form itself and 0x8 forces a full rebind.
 */
public class UnloadBatchBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // Slots 6 to 9 are found by id; slots 1 to 5 are the tagged views and slot 0 is the root,
        // for 10 slots.
        viewsWithIds.put(R.id.btnMovementType, 6);
        viewsWithIds.put(R.id.menu, 7);
        viewsWithIds.put(R.id.fabScanner, 8);
        viewsWithIds.put(R.id.fabSearch, 9);
    }
    public final LinearLayout container;
    public final FloatingActionButton fabScanner;
    public final FloatingActionButton fabSearch;
    public final FloatingActionMenu menu;
    public final RecyclerView rcvBatch;
    private final RelativeLayout root;
    private final TextView typeLabel;
    private final TextView typeErrorLabel;
    private final TextView badgeLabel;
    private final ImageView errorIcon;
    private UnloadForm form;
    private long dirtyFlags = -1;

    public UnloadBatchBinding(DataBindingComponent bindingComponent, View root) {
        // There is one observed object, the form in slot 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 10, includes, viewsWithIds);
        this.container = (LinearLayout) bindings[6];
        this.menu = (FloatingActionMenu) bindings[7];
        this.fabScanner = (FloatingActionButton) bindings[8];
        this.fabSearch = (FloatingActionButton) bindings[9];
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.typeLabel = (TextView) bindings[1];
        this.typeLabel.setTag(null);
        this.typeErrorLabel = (TextView) bindings[2];
        this.typeErrorLabel.setTag(null);
        this.badgeLabel = (TextView) bindings[3];
        this.badgeLabel.setTag(null);
        this.errorIcon = (ImageView) bindings[4];
        this.errorIcon.setTag(null);
        this.rcvBatch = (RecyclerView) bindings[5];
        this.rcvBatch.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 is in both section masks, so a full rebind refreshes every bound view.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void setViewModel(UnloadForm form) {
        updateRegistration(0, form);
        this.form = form;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies callbacks registered on this binding under id 2, which is viewModel in BR.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeForm((UnloadForm) object, fieldId);
        }
        return false;
    }

    private boolean onChangeForm(UnloadForm form, int fieldId) {
        // Id 0 means the whole form changed; 0x1 is in both masks.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 10 || fieldId == 34) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 36) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        // Any other id marks nothing and returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copied and cleared under the lock, so a change during the pass is kept for the next one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String formMovementTypeName = null;
        String formMovementTypeError = null;
        boolean formMovementTypeMissing = false;
        String formMovementsBadge = null;
        boolean formInvalidItems = false;
        List formItems = null;

        UnloadForm form = this.form;

        // Example: a notification with id 10 sets 0x2; 0x2 & 0xb is 0x2, so this section runs,
        // while 0x2 & 0xd is 0 and the list is left as it is. With a null form the labels get null
        // text and the error label is hidden.
        if ((dirtyFlags & 0xbL) != 0) {

            if (form != null) {
                formMovementTypeName = form.getMovementTypeName();
                formMovementTypeError = form.validateMovementType();
                formMovementTypeMissing = form.isMovementTypeMissing();
            }
            TextViewBindingAdapter.setText(this.typeLabel, formMovementTypeName);
            TextViewBindingAdapter.setText(this.typeErrorLabel, formMovementTypeError);
            // Visibility follows isMovementTypeMissing, not whether validateMovementType returned
            // text, so the error text is set even while the label is hidden.
            ViewUtils.setVisible(this.typeErrorLabel, formMovementTypeMissing);
        }
        // Example: id 36 sets 0x4; 0x4 & 0xd is 0x4, so the badge, icon and list are refreshed,
        // while 0x4 & 0xb is 0 and the movement-type labels are left alone.
        if ((dirtyFlags & 0xdL) != 0) {

            if (form != null) {
                formMovementsBadge = form.getMovementsBadge();
                formInvalidItems = form.hasInvalidItems();
                formItems = form.getItems();
            }
            TextViewBindingAdapter.setText(this.badgeLabel, formMovementsBadge);
            ViewUtils.setVisible(this.errorIcon, formInvalidItems);
            // With a null form, a null list is passed to ViewUtils.setItems.
            ViewUtils.setItems(this.rcvBatch, formItems);
        }
    }
}
