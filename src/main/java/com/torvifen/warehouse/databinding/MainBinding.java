/*
 * Connects the main drawer screen to a user-info object and a drawer-open flag. setUserInfo stores
 * the object, marks its dirty bit and requests a rebind. executeBindings later copies the bits
 * under the lock, reads both variables, and updates only the views whose inputs changed: the four
 * user text views, and the content frame's visibility. Bit 0 stands for the drawer flag, bit 1 for
 * the user info, and bit 2 for the full refresh that invalidateAll sets.
 */
package com.torvifen.warehouse.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvifen.warehouse.R;
import com.torvifen.warehouse.repository.model.pref.UserInfo;
import com.torvifen.warehouse.ui.base.ViewUtils;

public class MainBinding extends ViewDataBinding {

	private static final IncludedLayouts sIncludes = null;
	/**
	 * Slots 6 to 24 are located by these ids. Slots 0 to 5 hold the views found without an entry
	 * here, and the constructor clears their tags.
	 */
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();

	// views
	public final AppBarLayout appBarLayout;
	public final CoordinatorLayout coordinatorLayout;
	public final DrawerLayout drawerLayout;
	public final FrameLayout frameContent;
	public final ImageView imgNavLoad;
	public final ImageView imgNavPurchase;
	public final ImageView imgNavStock;
	public final ImageView imgNavUnload;
	public final ImageView imgTitle;
	public final LinearLayout navLoad;
	public final LinearLayout navLogout;
	public final LinearLayout navPurchase;
	public final LinearLayout navStock;
	public final LinearLayout navUnload;
	public final NavigationView navigationView;
	public final Toolbar toolbar;
	public final TextView tvDisplayName;
	public final TextView tvNavLoad;
	public final TextView tvNavPurchase;
	public final TextView tvNavStock;
	public final TextView tvNavUnload;
	public final TextView tvSalesPointDescription;
	public final TextView tvTitle;
	public final TextView tvUserEmail;
	private final TextView tvSalesPointName;

	// variables
	private boolean mDrawerOpen;
	private UserInfo mUserInfo;

	private long mDirtyFlags = -1;

	static {
		sViewsWithIds.put(R.id.coordinatorLayout, 6);
		sViewsWithIds.put(R.id.appBarLayout, 7);
		sViewsWithIds.put(R.id.toolbar, 8);
		sViewsWithIds.put(R.id.imgTitle, 9);
		sViewsWithIds.put(R.id.tvTitle, 10);
		sViewsWithIds.put(R.id.navigationView, 11);
		sViewsWithIds.put(R.id.navPurchase, 12);
		sViewsWithIds.put(R.id.imgNavPurchase, 13);
		sViewsWithIds.put(R.id.tvNavPurchase, 14);
		sViewsWithIds.put(R.id.navLoad, 15);
		sViewsWithIds.put(R.id.imgNavLoad, 16);
		sViewsWithIds.put(R.id.tvNavLoad, 17);
		sViewsWithIds.put(R.id.navUnload, 18);
		sViewsWithIds.put(R.id.imgNavUnload, 19);
		sViewsWithIds.put(R.id.tvNavUnload, 20);
		sViewsWithIds.put(R.id.navStock, 21);
		sViewsWithIds.put(R.id.imgNavStock, 22);
		sViewsWithIds.put(R.id.tvNavStock, 23);
		sViewsWithIds.put(R.id.nav_logout, 24);
	}

	public MainBinding(DataBindingComponent bindingComponent, View root) {
		super(bindingComponent, root, 0);
		Object[] bindings = mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds);

		this.appBarLayout = (AppBarLayout) bindings[7];
		this.coordinatorLayout = (CoordinatorLayout) bindings[6];
		this.drawerLayout = (DrawerLayout) bindings[0];
		this.drawerLayout.setTag(null);
		this.frameContent = (FrameLayout) bindings[1];
		this.frameContent.setTag(null);
		this.imgNavLoad = (ImageView) bindings[16];
		this.imgNavPurchase = (ImageView) bindings[13];
		this.imgNavStock = (ImageView) bindings[22];
		this.imgNavUnload = (ImageView) bindings[19];
		this.imgTitle = (ImageView) bindings[9];
		this.tvSalesPointName = (TextView) bindings[4];
		this.tvSalesPointName.setTag(null);
		this.navLoad = (LinearLayout) bindings[15];
		this.navLogout = (LinearLayout) bindings[24];
		this.navPurchase = (LinearLayout) bindings[12];
		this.navStock = (LinearLayout) bindings[21];
		this.navUnload = (LinearLayout) bindings[18];
		this.navigationView = (NavigationView) bindings[11];
		this.toolbar = (Toolbar) bindings[8];
		this.tvNavLoad = (TextView) bindings[17];
		this.tvNavPurchase = (TextView) bindings[14];
		this.tvNavStock = (TextView) bindings[23];
		this.tvNavUnload = (TextView) bindings[20];
		this.tvSalesPointDescription = (TextView) bindings[5];
		this.tvSalesPointDescription.setTag(null);
		this.tvTitle = (TextView) bindings[10];
		this.tvUserEmail = (TextView) bindings[3];
		this.tvUserEmail.setTag(null);
		this.tvDisplayName = (TextView) bindings[2];
		this.tvDisplayName.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Bit 2 (value 4) alone forces a full refresh because both masks in executeBindings
			// include it: 4 & 0x5 and 4 & 0x6 are both nonzero.
			mDirtyFlags = 1 << 2;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			return mDirtyFlags != 0;
		}
	}

	/**
	 * The value is stored before bit 1 is set under the lock, so the pass scheduled by
	 * requestRebind reads the new object. A null value is accepted and ends with all four text
	 * views set to null text.
	 */
	public void setUserInfo(UserInfo value) {
		this.mUserInfo = value;
		synchronized (this) {
			mDirtyFlags |= 1 << 1;
		}
		notifyPropertyChanged(57);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		// Copying and zeroing the flags in one locked step means a setter running during this pass
		// sets fresh bits and gets its own later pass, so no change is lost.
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		boolean drawerOpen = mDrawerOpen;
		UserInfo userInfo = mUserInfo;

		boolean drawerOpenInverse = false;
		// Mask 0x5 covers bits 0 and 2, meaning a drawer change or a full refresh. After
		// setUserInfo alone the flags are 2, and 2 & 5 is 0, so the frame's visibility is left as
		// it is.
		if ((dirtyFlags & 0x5L) != 0) {
			drawerOpenInverse = !drawerOpen;
		}
		String userInfoSalesPointDescription = null;
		String userInfoDisplayName = null;
		String userInfoSalesPointName = null;
		String userInfoUserEmail = null;
		// Mask 0x6 covers bits 1 and 2. When userInfo is null the four strings stay null, and the
		// text views below are still updated, which clears them.
		if (((dirtyFlags & 0x6L) != 0) && (userInfo != null)) {
			userInfoSalesPointDescription = userInfo.salesPointDescription;
			userInfoDisplayName = userInfo.displayName();
			userInfoSalesPointName = userInfo.salesPointName;
			userInfoUserEmail = userInfo.userEmail;
		}

		if ((dirtyFlags & 0x5L) != 0) {
			ViewUtils.setVisible(this.frameContent, drawerOpenInverse);
		}
		if ((dirtyFlags & 0x6L) != 0) {
			android.databinding.adapters.TextViewBindingAdapter.setText(this.tvSalesPointName, userInfoSalesPointName);
			android.databinding.adapters.TextViewBindingAdapter.setText(this.tvSalesPointDescription, userInfoSalesPointDescription);
			android.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserEmail, userInfoUserEmail);
			android.databinding.adapters.TextViewBindingAdapter.setText(this.tvDisplayName, userInfoDisplayName);
		}
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}
}
