/*
 * Holds typed references to a dialog layout's title, message and two buttons. One mapBindings pass
 * resolves all of them, and the constructor then requests the first rebind. With no data bound,
 * executeBindings only resets the pending flag.
 */
package com.torvifen.warehouse.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvifen.warehouse.R;

public class ConfirmDialogBinding extends ViewDataBinding {

	private static final IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();

	// views
	public final Button btnCancel;
	public final Button btnOk;
	public final TextView tvMessage;
	public final TextView tvTitle;
	private final LinearLayout layoutRoot;

	private long mDirtyFlags = -1;

	static {
		sViewsWithIds.put(R.id.tvTitle, 1);
		sViewsWithIds.put(R.id.tvMessage, 2);
		sViewsWithIds.put(R.id.btnCancel, 3);
		sViewsWithIds.put(R.id.btnOk, 4);
	}

	public ConfirmDialogBinding(DataBindingComponent bindingComponent, View root) {
		super(bindingComponent, root, 0);
		// The count 5 sizes the result array: slot 0 is the root and slots 1 to 4 come from
		// sViewsWithIds. If the layout has a different view type at one of these ids, the casts
		// below throw ClassCastException.
		Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);

		this.btnCancel = (Button) bindings[3];
		this.btnOk = (Button) bindings[4];
		this.layoutRoot = (LinearLayout) bindings[0];
		this.layoutRoot.setTag(null);
		this.tvMessage = (TextView) bindings[2];
		this.tvTitle = (TextView) bindings[1];
		setRootTag(root);
		// This queues the first pass, so hasPendingBindings returns true until executeBindings
		// runs.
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
