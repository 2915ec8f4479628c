/*
 * Gives typed access to a layout with four card views and a root container. The constructor maps
 * the view tree once with mapBindings, casts each slot to its field, and then requests a first
 * rebind. No variables are bound, so executeBindings only takes and clears the pending flag that
 * hasPendingBindings reports.
 */
package com.torvifen.warehouse.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.SparseIntArray;
import android.view.View;

import com.torvifen.warehouse.R;

public class ActionButtonsBinding extends ViewDataBinding {

	private static final IncludedLayouts sIncludes = null;
	/**
	 * Pairs each view id with its slot in the array mapBindings returns. The constructor casts
	 * slots 1 to 4 to the card fields, so an id entry and its cast must change together.
	 */
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();

	// views
	public final CardView cardLoad;
	public final CardView cardPurchase;
	public final CardView cardStock;
	public final CardView cardUnload;
	private final LinearLayoutCompat layoutRoot;

	private long mDirtyFlags = -1;

	static {
		sViewsWithIds.put(R.id.btnPurchase, 1);
		sViewsWithIds.put(R.id.btnLoad, 2);
		sViewsWithIds.put(R.id.btnUnload, 3);
		sViewsWithIds.put(R.id.btnStock, 4);
	}

	public ActionButtonsBinding(DataBindingComponent bindingComponent, View root) {
		super(bindingComponent, root, 0);
		Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);

		this.cardLoad = (CardView) bindings[2];
		this.cardPurchase = (CardView) bindings[1];
		this.cardStock = (CardView) bindings[4];
		this.cardUnload = (CardView) bindings[3];
		this.layoutRoot = (LinearLayoutCompat) bindings[0];
		this.layoutRoot.setTag(null);
		// This runs after the root's tag is cleared, so the binding that setRootTag stores on the
		// root view survives.
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 1;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			return mDirtyFlags != 0;
		}
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}
}
