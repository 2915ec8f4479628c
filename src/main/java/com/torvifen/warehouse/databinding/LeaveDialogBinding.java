/*
 * Exposes a dialog layout with a title, a message and three buttons (cancel, leave, save) as typed
 * fields. The constructor fills them from one mapBindings pass and schedules a rebind. Nothing is
 * bound to data, so each pass only clears the dirty flag.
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

public class LeaveDialogBinding extends ViewDataBinding {

	private static final IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();

	// views
	public final Button btnCancel;
	public final Button btnLeave;
	public final Button btnSave;
	public final TextView tvMessage;
	public final TextView tvTitle;
	private final LinearLayout layoutRoot;

	private long mDirtyFlags = -1;

	static {
		sViewsWithIds.put(R.id.tvTitle, 1);
		sViewsWithIds.put(R.id.tvMessage, 2);
		sViewsWithIds.put(R.id.btnCancel, 3);
		sViewsWithIds.put(R.id.btnLeave, 4);
		sViewsWithIds.put(R.id.btnSave, 5);
	}

	public LeaveDialogBinding(DataBindingComponent bindingComponent, View root) {
		super(bindingComponent, root, 0);
		// There are six slots: the root at 0 plus the five ids above. Adding a view to the layout
		// means raising this count and adding its id entry.
		Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);

		this.btnCancel = (Button) bindings[3];
		this.btnLeave = (Button) bindings[4];
		this.btnSave = (Button) bindings[5];
		this.layoutRoot = (LinearLayout) bindings[0];
		this.layoutRoot.setTag(null);
		this.tvMessage = (TextView) bindings[2];
		this.tvTitle = (TextView) bindings[1];
		// This must follow the root's setTag(null), because slot 0 is the root view and clearing
		// its tag afterwards would drop the binding stored on it.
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
