/*
 * Exposes a tab layout with a label and two status icons (error and warning) as typed fields. The
 * constructor fills them from one mapBindings pass and schedules the first rebind. With nothing
 * bound to data, each pass only resets the dirty flag that hasPendingBindings reads.
 */
package com.torvifen.warehouse.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvifen.warehouse.R;

public class TabItemsBinding extends ViewDataBinding {

	private static final IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();

	// views
	public final ImageView iconItemsError;
	public final ImageView iconItemsWarning;
	public final TextView tvTabItems;
	private final RelativeLayout layoutRoot;

	private long mDirtyFlags = -1;

	static {
		sViewsWithIds.put(R.id.tvTabItems, 1);
		sViewsWithIds.put(R.id.iconItemsError, 2);
		sViewsWithIds.put(R.id.iconItemsWarning, 3);
	}

	public TabItemsBinding(DataBindingComponent bindingComponent, View root) {
		super(bindingComponent, root, 0);
		// There are four slots: the root at 0, the label at 1, and the two icons at 2 and 3,
		// matching the id entries above.
		Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);

		this.iconItemsError = (ImageView) bindings[2];
		this.iconItemsWarning = (ImageView) bindings[3];
		this.layoutRoot = (RelativeLayout) bindings[0];
		this.layoutRoot.setTag(null);
		this.tvTabItems = (TextView) bindings[1];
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
			// Zeroing the flag under the lock ends the pending state. No view is updated in this
			// pass.
			mDirtyFlags = 0;
		}
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}
}
