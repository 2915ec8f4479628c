/*
 * Exposes a layout's root and its single message text view as fields. The constructor finds both
 * in one mapBindings pass of two slots and schedules the first rebind. Nothing is bound to data,
 * so each pass only clears the dirty flag.
 */
package com.torvifen.warehouse.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvifen.warehouse.R;

public class MessageBinding2 extends ViewDataBinding {

	private static final IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();

	// views
	public final LinearLayout layoutRoot;
	public final TextView tvMessage;

	/**
	 * It starts with every bit set, and the constructor's invalidateAll replaces it with 1 before
	 * any pass runs.
	 */
	private long mDirtyFlags = -1;

	static {
		sViewsWithIds.put(R.id.tv_message, 1);
	}

	public MessageBinding2(DataBindingComponent bindingComponent, View root) {
		super(bindingComponent, root, 0);
		Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);

		this.layoutRoot = (LinearLayout) bindings[0];
		this.layoutRoot.setTag(null);
		this.tvMessage = (TextView) bindings[1];
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Bit 0 means only a full rebind is pending. It is set before requestRebind() so the
			// scheduled pass sees it.
			mDirtyFlags = 1;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			// This reads under the same lock the writers use, so a flag set on another thread is
			// seen here.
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
