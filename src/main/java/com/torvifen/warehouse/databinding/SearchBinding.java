/*
 * Gives typed access to a search layout: a title, a text input, a search icon, a results list and
 * a cancel button. One mapBindings pass over six slots fills the fields, and the constructor then
 * requests the first rebind. No data is bound, so executeBindings only takes and clears the
 * pending flag. After that pass, hasPendingBindings stays false until invalidateAll runs again.
 */
package com.torvifen.warehouse.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvifen.warehouse.R;

public class SearchBinding extends ViewDataBinding {

	private static final IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();

	// views
	public final Button btnCancel;
	public final ImageView btnSearch;
	public final EditText edtSearch;
	public final RecyclerView rcvSearchResult;
	public final TextView tvTitle;
	private final LinearLayout layoutRoot;

	private long mDirtyFlags = -1;

	static {
		sViewsWithIds.put(R.id.tvTitle, 1);
		sViewsWithIds.put(R.id.edtSearch, 2);
		sViewsWithIds.put(R.id.btnSearch, 3);
		sViewsWithIds.put(R.id.rcvSearchResult, 4);
		sViewsWithIds.put(R.id.btnCancel, 5);
	}

	public SearchBinding(DataBindingComponent bindingComponent, View root) {
		super(bindingComponent, root, 0);
		Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);

		this.btnCancel = (Button) bindings[5];
		// The search control is declared as an ImageView, so the layout must put an ImageView or a
		// subclass at that id, or this cast throws.
		this.btnSearch = (ImageView) bindings[3];
		this.edtSearch = (EditText) bindings[2];
		this.layoutRoot = (LinearLayout) bindings[0];
		this.layoutRoot.setTag(null);
		this.rcvSearchResult = (RecyclerView) bindings[4];
		this.tvTitle = (TextView) bindings[1];
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Any nonzero value marks the binding as pending, and 1 is the only bit this class
			// uses.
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
