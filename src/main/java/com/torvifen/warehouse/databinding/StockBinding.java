/*
 * Binds the stock screen's views to a StockList object and refreshes them when it reports changes.
 * setViewModel registers the object as observed field 0, and onFieldChange passes its change
 * notices to onChangeViewModel, which turns each property id into dirty bits. executeBindings then
 * reads from the object only what those bits require: pending items set the empty image's
 * visibility, the correction message fills the status text, and the stock list goes to the
 * recycler view.
 */
package com.torvifen.warehouse.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.torvifen.warehouse.R;
import com.torvifen.warehouse.ui.base.ViewUtils;
import com.torvifen.warehouse.ui.stock.StockList;

import java.util.List;

public class StockBinding extends ViewDataBinding {

	private static final IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();

	// views
	public final FloatingActionButton fabScanner;
	public final FloatingActionButton fabSearch;
	public final ImageView imgEmpty;
	public final FloatingActionMenu menu;
	public final RecyclerView rcvStock;
	private final RelativeLayout layoutRoot;
	private final TextView tvStatus;

	// variables
	private StockList mViewModel;

	private long mDirtyFlags = -1;

	static {
		sViewsWithIds.put(R.id.menu, 4);
		sViewsWithIds.put(R.id.fabScanner, 5);
		sViewsWithIds.put(R.id.fabSearch, 6);
	}

	public StockBinding(DataBindingComponent bindingComponent, View root) {
		// The 1 declares one observed local field, the slot that setViewModel fills through
		// updateRegistration(0, ...).
		super(bindingComponent, root, 1);
		Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);

		this.fabScanner = (FloatingActionButton) bindings[5];
		this.fabSearch = (FloatingActionButton) bindings[6];
		this.imgEmpty = (ImageView) bindings[2];
		this.imgEmpty.setTag(null);
		this.layoutRoot = (RelativeLayout) bindings[0];
		this.layoutRoot.setTag(null);
		this.tvStatus = (TextView) bindings[1];
		this.tvStatus.setTag(null);
		this.menu = (FloatingActionMenu) bindings[4];
		this.rcvStock = (RecyclerView) bindings[3];
		this.rcvStock.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Bit 4 (0x10) is in all three masks used by executeBindings, so a full refresh
			// rereads and sets every bound view.
			mDirtyFlags = 1 << 4;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			return mDirtyFlags != 0;
		}
	}

	public void setViewModel(StockList ViewModel) {
		// This swaps the object observed in slot 0, so later property changes on the new StockList
		// reach onFieldChange with localFieldId 0.
		updateRegistration(0, ViewModel);
		this.mViewModel = ViewModel;
		synchronized (this) {
			mDirtyFlags |= 1;
		}
		notifyPropertyChanged(51);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		//noinspection SimplifiableIfStatement
		switch (localFieldId) {
			case 0: {
				return onChangeViewModel((StockList) object, fieldId);
			}
		}
		return false;
	}

	private boolean onChangeViewModel(
			StockList ViewModel, int fieldId) {
		// The bits mean: 0x1 the whole object, 0x2 the correction message, 0x4 the pending-items
		// state, 0x8 the stock list. Property 51 sets 0xe, so every view refreshes, and property
		// 48 sets only 0x4, so only the empty image is updated. Returning false for other ids
		// skips the rebind.
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x1L;
			}
			return true;
		}
		else if (fieldId == 49) {
			synchronized (this) {
				mDirtyFlags |= 0x2L;
			}
			return true;
		}
		else if (fieldId == 51) {
			synchronized (this) {
				mDirtyFlags |= 0xeL;
			}
			return true;
		}
		else if (fieldId == 48) {
			synchronized (this) {
				mDirtyFlags |= 0x4L;
			}
			return true;
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		boolean viewModelHasPendingItems = false;
		List items = null;
		StockList viewModel = mViewModel;
		String viewModelCorrectionMessage = null;

		// 0x1f is the union of all five bits. Inside, each read has its own mask and null check,
		// so a null view model pushes false and null to the views.
		if ((dirtyFlags & 0x1fL) != 0) {
			if ((dirtyFlags & 0x15L) != 0) {
				if (viewModel != null) {
					// read viewModel.hasPendingItems
					viewModelHasPendingItems = viewModel.hasPendingItems();
				}
			}
			if ((dirtyFlags & 0x19L) != 0) {
				if (viewModel != null) {
					// read viewModel.getStocks()
					items = viewModel.getStocks();
				}
			}
			if ((dirtyFlags & 0x13L) != 0) {
				if (viewModel != null) {
					// read viewModel.getCorrectionMessage()
					viewModelCorrectionMessage = viewModel.getCorrectionMessage();
				}
			}
		}
		if ((dirtyFlags & 0x15L) != 0) {
			ViewUtils.setVisible(this.imgEmpty, viewModelHasPendingItems);
		}
		if ((dirtyFlags & 0x13L) != 0) {
			android.databinding.adapters.TextViewBindingAdapter.setText(this.tvStatus, viewModelCorrectionMessage);
		}
		if ((dirtyFlags & 0x19L) != 0) {
			ViewUtils.setItems(this.rcvStock, items);
		}
	}
}
