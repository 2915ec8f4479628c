/*
 * Wraps a results layout with a title, a results list and a cancel button under a linear root. The
 * constructor resolves the views in one mapBindings pass and schedules a first rebind. With no
 * variables, executeBindings only resets the flag that hasPendingBindings checks.
 */
package com.torvifen.warehouse.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvifen.warehouse.R;

public class SearchResultBinding extends ViewDataBinding {

	private static final IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();

	// views
	public final Button btnCancel;
	public final RecyclerView rcvSearchResult;
	public final TextView tvTitle;
	private final LinearLayout layoutRoot;

	private long mDirtyFlags = -1;

	static {
		sViewsWithIds.put(R.id.tvTitle, 1);
		sViewsWithIds.put(R.id.rcvSearchResult, 2);
		sViewsWithIds.put(R.id.btnCancel, 3);
	}

	public SearchResultBinding(DataBindingComponent bindingComponent, View root) {
		super(bindingComponent, root, 0);
		// There are four slots: the root at 0 and the three ids above at 1 to 3.
		Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);

		this.btnCancel = (Button) bindings[3];
		this.layoutRoot = (LinearLayout) bindings[0];
		this.layoutRoot.setTag(null);
		this.rcvSearchResult = (RecyclerView) bindings[2];
		this.tvTitle = (TextView) bindings[1];
		setRootTag(root);
		// This queues the first pass, so hasPendingBindings returns true until executeBindings has
		// run.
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
