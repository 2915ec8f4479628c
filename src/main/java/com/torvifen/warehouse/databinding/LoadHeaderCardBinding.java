/*
 * Fills a load header card's number, type, item count and date labels from a LoadHeader.
 * setLoadHeader stores the header and sets dirty bit 0x1, and invalidateAll sets 0x2.
 * executeBindings reads the four display strings whenever either bit is set. The other views are
 * only exposed as fields, and this class never writes to them.
 */
package com.torvifen.warehouse.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvifen.warehouse.R;
import com.torvifen.warehouse.repository.model.db.LoadHeader;

/**
 * Binds a LoadHeader to a swipeable card; the header is not observed, so its changes show only
 * after setLoadHeader is called again or invalidateAll.
 */
public class LoadHeaderCardBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // Ids 5 to 8 are the views found by id; slots 1 to 4 are the tagged labels and slot 0 is
        // the root card, for 9 slots in all.
        viewsWithIds.put(R.id.itemBackground, 5);
        viewsWithIds.put(R.id.itemForeground, 6);
        viewsWithIds.put(R.id.llNumber, 7);
        viewsWithIds.put(R.id.lblItems, 8);
    }
    public final CardView card;
    public final View background;
    public final LinearLayout itemForeground;
    public final TextView itemsLabel;
    public final LinearLayout numberContainer;
    private final TextView numberLabel;
    private final TextView typeLabel;
    private final TextView itemsCountLabel;
    private final TextView dateLabel;
    private LoadHeader header;
    /**
     * Starts at -1, so a binding is pending from construction on.
     */
    private long dirtyFlags = -1;


    public LoadHeaderCardBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 observed objects explain why setLoadHeader skips updateRegistration and onFieldChange
        // always returns false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, includes, viewsWithIds);
        this.card = (CardView) bindings[0];
        // mapBindings has already found this view through its tag; the tag is not needed after
        // that and is cleared.
        this.card.setTag(null);
        this.background = (View) bindings[5];
        this.itemForeground = (LinearLayout) bindings[6];
        this.itemsLabel = (TextView) bindings[8];
        this.numberContainer = (LinearLayout) bindings[7];
        this.numberLabel = (TextView) bindings[1];
        this.numberLabel.setTag(null);
        this.typeLabel = (TextView) bindings[2];
        this.typeLabel.setTag(null);
        this.itemsCountLabel = (TextView) bindings[3];
        this.itemsCountLabel.setTag(null);
        this.dateLabel = (TextView) bindings[4];
        this.dateLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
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

    public void setLoadHeader(LoadHeader header) {
        this.header = header;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies callbacks registered on this binding under id 11, which is header in BR.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Bits are copied and cleared under the lock, so a setLoadHeader arriving during the
        // rebind sets a fresh bit for another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String headerDisplayNumberOfMovements = null;
        String headerDisplayMovementType = null;
        String headerDisplayNumber = null;
        String headerDateCreated = null;

        LoadHeader header = this.header;

        // Mask 0x3 matches both the setter bit and the full-rebind bit; with a null header all
        // four strings stay null and the labels are emptied.
        if ((dirtyFlags & 0x3L) != 0) {

            if (header != null) {
                // read header.displayNumber
                headerDisplayNumber = header.getDisplayNumber();
                // read header.displayNumberOfMovements
                headerDisplayNumberOfMovements = header.getDisplayNumberOfMovements();
                // read header.displayMovementType
                headerDisplayMovementType = header.getDisplayMovementType();
                // read header.displayCreatedAt
                headerDateCreated = header.getDisplayCreatedAt();
            }
        }
        // Uses the same mask as the read block, so a label is written only when its value was just
        // read.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.numberLabel, headerDisplayNumber);
            TextViewBindingAdapter.setText(this.typeLabel, headerDisplayMovementType);
            TextViewBindingAdapter.setText(this.itemsCountLabel, headerDisplayNumberOfMovements);
            TextViewBindingAdapter.setText(this.dateLabel, headerDateCreated);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so there is no field change to turn into dirty bits.
        return false;
    }
}
