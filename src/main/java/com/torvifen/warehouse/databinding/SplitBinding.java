/*
 * Maps a layout holding a toolbar, two frames and a divider view to typed fields. A single
 * mapBindings pass supplies the views, the root's tag is cleared, the binding is attached to the
 * root, and a first rebind is requested. Nothing is bound to data, so a rebind only clears the
 * pending flag.
 */
package com.torvifen.warehouse.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.torvifen.warehouse.R;

public class SplitBinding extends ViewDataBinding {

	private static final IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();

	// views
	public final FrameLayout bottomFrame;
	public final Toolbar toolbar;
	public final FrameLayout topFrame;
	/**
	 * It is typed as a plain View, so any view class at that id passes the cast.
	 */
	public final View viewSplitter;
	private final LinearLayout layoutRoot;

	private long mDirtyFlags = -1;

	static {
		sViewsWithIds.put(R.id.toolbar, 1);
		sViewsWithIds.put(R.id.topFrame, 2);
		sViewsWithIds.put(R.id.viewSplitter, 3);
		sViewsWithIds.put(R.id.bottomFrame, 4);
	}

	public SplitBinding(DataBindingComponent bindingComponent, View root) {
		super(bindingComponent, root, 0);
		// The root is at slot 0 and the four id-mapped views are at 1 to 4, with bottomFrame last
		// at slot 4.
		Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);

		this.bottomFrame = (FrameLayout) bindings[4];
		this.layoutRoot = (LinearLayout) bindings[0];
		this.layoutRoot.setTag(null);
		this.toolbar = (Toolbar) bindings[1];
		this.topFrame = (FrameLayout) bindings[2];
		this.viewSplitter = (View) bindings[3];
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
