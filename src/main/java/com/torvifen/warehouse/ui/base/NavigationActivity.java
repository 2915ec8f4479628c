package com.torvifen.warehouse.ui.base;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.torvifen.warehouse.R;
import com.torvifen.warehouse.databinding.MainBinding;
import com.torvifen.warehouse.ui.load.LoadActivity;
import com.torvifen.warehouse.ui.login.LoginActivity;
import com.torvifen.warehouse.ui.menu.MenuActivity;
import com.torvifen.warehouse.ui.purchase.PurchaseActivity;
import com.torvifen.warehouse.ui.stock.StockActivity;
import com.torvifen.warehouse.ui.unload.UnloadActivity;
import com.torvifen.warehouse.util.SchedulerProvider;

/**
 * An activity inside the navigation drawer: a header with an image and a title, a content frame
 * for the subclass's layout, and a drawer that shows the user and sales point, moves between the
 * areas and logs out.
 */
public abstract class NavigationActivity extends BaseActivity {

    /**
     * Drawer positions passed to navigateTo, in the drawer's order.
     */
    public static final int NAV_PURCHASE = 0;
    public static final int NAV_LOAD = 1;
    public static final int NAV_UNLOAD = 2;
    public static final int NAV_STOCK = 3;
    /**
     * navigateTo logs out for any position it does not match, not only this one.
     */
    public static final int NAV_LOGOUT = 4;

    private MainBinding binding;
    private NavigationViewModel navigationViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The drawer layout is the content view, so subclasses must add their layout through
        // inflateContent rather than setContentView.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_navigation);
        navigationViewModel = obtainViewModel(this, NavigationViewModel.class);

        // The toolbar is the action bar for the screens' menus; the header's own views show the title.
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        binding.toolbar.setNavigationIcon(R.drawable.ic_menu);
        binding.toolbar.setNavigationContentDescription(R.string.open_navigation);
        binding.toolbar.setNavigationOnClickListener(v -> binding.drawerLayout.openDrawer(Gravity.START));
        binding.navPurchase.setOnClickListener(v -> navigateTo(NAV_PURCHASE));
        binding.navLoad.setOnClickListener(v -> navigateTo(NAV_LOAD));
        binding.navUnload.setOnClickListener(v -> navigateTo(NAV_UNLOAD));
        binding.navStock.setOnClickListener(v -> navigateTo(NAV_STOCK));
        binding.navLogout.setOnClickListener(v -> navigateTo(NAV_LOGOUT));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshed on every resume, so user or sales point changes made on another screen show on
        // return.
        binding.setUserInfo(navigationViewModel.getUserInfo());
    }

    /**
     * Inflates the subclass's layout into the content frame.
     */
    protected <T extends ViewDataBinding> T inflateContent(int layoutRes) {
        // Inflated without attaching so the binding is returned; the root is added explicitly
        // below.
        T content = DataBindingUtil.inflate(getLayoutInflater(), layoutRes, binding.frameContent, false);
        binding.frameContent.addView(content.getRoot());
        return content;
    }

    public void setHeaderTitle(int stringRes) {
        binding.tvTitle.setText(stringRes);
    }

    protected void setHeaderImage(int drawableRes) {
        binding.imgTitle.setImageResource(drawableRes);
    }

    /**
     * The content frame, the container for fragments.
     */
    protected View getContentFrame() {
        return binding.frameContent;
    }

    /**
     * Closes the drawer; true when it was open.
     */
    protected boolean closeDrawer() {
        // Read before closing so the result reflects the state before this call.
        boolean open = binding.drawerLayout.isDrawerOpen(Gravity.START);
        binding.drawerLayout.closeDrawer(Gravity.START);
        return open;
    }

    /**
     * Opens the area at the drawer position in place of this one (the menu stays below it), or
     * logs out.
     */
    public void navigateTo(int position) {
        // The drawer closes even when the tap leads nowhere or logs out.
        closeDrawer();
        Intent intent;
        switch (position) {
            case NAV_PURCHASE:
                intent = PurchaseActivity.createIntent(this);
                break;
            case NAV_LOAD:
                intent = LoadActivity.createIntent(this);
                break;
            case NAV_UNLOAD:
                intent = UnloadActivity.createIntent(this);
                break;
            case NAV_STOCK:
                intent = StockActivity.Companion.createIntent(this);
                break;
            default:
                logout();
                return;
        }
        // Tapping the current area does nothing rather than starting a second copy of it.
        if (intent.getComponent().getClassName().equals(getClass().getName())) {
            return;
        }
        startActivity(intent);
        // The menu stays below every area; any other area is replaced, so back returns to the
        // menu.
        if (!(this instanceof MenuActivity)) {
            finish();
        }
    }

    private void logout() {
        // The work runs on io and the loading view shows from subscription. On completion, the
        // login screen starts in a new task that clears every activity below it.
        getDisposables().add(navigationViewModel.logout()
                .observeOn(SchedulerProvider.mainThread())
                .subscribeOn(SchedulerProvider.io())
                .doOnSubscribe(d -> showLoading())
                .subscribe(() -> {
                    hideLoading();
                    startActivity(LoginActivity.createIntent(this)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    finish();
                }));
    }
}
