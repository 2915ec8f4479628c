/*
 * Wraps a tab header layout with a title text view and an error icon under a relative root. The
 * constructor resolves them in one mapBindings pass and requests a first rebind. No data is bound,
 * so executeBindings only clears the pending flag.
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

public class TabHeaderBinding extends ViewDataBinding {

	private static final IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();
	// views
	public final ImageView iconHeaderError;
	public final TextView tvTabHeader;
	private final RelativeLayout layoutRoot;

	private long mDirtyFlags = -1;

	static {
		sViewsWithIds.put(R.id.tvTabHeader, 1);
		// Slot 2 is cast to ImageView in the constructor, so the view at this id must stay an
		// ImageView.
		sViewsWithIds.put(R.id.iconHeaderError, 2);
	}

	public TabHeaderBinding(DataBindingComponent bindingComponent, View root) {
		super(bindingComponent, root, 0);
		Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);

		this.iconHeaderError = (ImageView) bindings[2];
		this.layoutRoot = (RelativeLayout) bindings[0];
		this.layoutRoot.setTag(null);
		this.tvTabHeader = (TextView) bindings[1];
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// The flag is set before requestRebind, so the scheduled pass finds it nonzero and
			// hasPendingBindings reports true in the meantime.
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
