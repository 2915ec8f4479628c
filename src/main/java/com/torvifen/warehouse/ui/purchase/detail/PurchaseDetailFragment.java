package com.torvifen.warehouse.ui.purchase.detail;

import a.a.b.b_2;
import a.a.d.d_2;

import android.databinding.DataBindingUtil;
import android.databinding.Observable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.torvifen.warehouse.R;
import com.torvifen.warehouse.databinding.ProductPagerBinding;
import com.torvifen.warehouse.ui.base.BaseFragment;
import com.torvifen.warehouse.ui.base.Enabled;
import com.torvifen.warehouse.ui.base.MessageDialog;
import com.torvifen.warehouse.ui.base.NavigationActivity;
import com.torvifen.warehouse.ui.base.WarehouseApp;
import com.torvifen.warehouse.ui.productSelection.ProductSelectionActivity;
import com.torvifen.warehouse.util.ServiceProvider;

import org.greenrobot.eventbus.Subscribe;

/**
 * Shows one purchase in header and items tabs; isEnabled is false while it has unsaved changes,
 * which the activity uses to guard leaving.
 */
public class PurchaseDetailFragment extends BaseFragment implements Enabled {

    private final Observable.OnPropertyChangedCallback changeCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            refreshTabs();
        }
    };
    private PurchaseDetailViewModel viewModel;
    private ProductPagerBinding binding;
    private PurchaseDetailPagerAdapter pagerAdapter;

    /**
     * A null header id means a new purchase, in which case no arguments are set.
     */
    public static PurchaseDetailFragment newInstance(Long headerId) {
        PurchaseDetailFragment fragment = new PurchaseDetailFragment();
        if (headerId != null) {
            Bundle bundle = new Bundle();
            bundle.putLong("HEADER_ID", headerId);
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    private Long readHeaderId(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // 0 is what getLong returns when no header id was stored
            long value = savedInstanceState.getLong("HEADER_ID");
            // Header id 0 is read as "none", so a purchase with id 0 would open as new.
            return value != 0 ? value : null;
        } else {
            return null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = obtainViewModel(PurchaseDetailViewModel.class);
        // Retained so the view model's purchase survives rotation and is not reloaded or reset.
        setRetainInstance(true);
        pagerAdapter = new PurchaseDetailPagerAdapter(getChildFragmentManager());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_purchase_detail, container, false);
        binding.pager.setAdapter(pagerAdapter);
        // Loads only when the view model has no purchase yet; on view recreation the existing data
        // is reused.
        if (viewModel.getPurchase() == null) {
            // Starts a blank purchase at once so bindings below never see a null purchase while
            // the load runs.
            viewModel.newPurchase();
            Long headerId = readHeaderId(getArguments());
            if (headerId != null) {
                showLoading();
                getDisposables().a(viewModel.loadPurchase(headerId)
                    .a(ServiceProvider.getAuthService()).b(ServiceProvider.getStoreService())
                    .b(purchase -> {
                        viewModel.setPurchase(purchase);
                        hideLoading();
                    }));
            } else {
                // A new purchase has no header yet, so only a numbering is fetched for it.
                viewModel.loadNumbering();
            }
        }
        binding.tabLayout.a(binding.tabLayout.a().c(R.string.header));
        binding.tabLayout.a(binding.tabLayout.a().c(R.string.items));
        binding.tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        binding.pager.a(new TabLayout.f(binding.tabLayout));
        binding.tabLayout.a(new TabLayout.b_2() {
            @Override
            public void a(TabLayout.e_2 tab) {
                int position = tab.c();
                hideKeyboard();
                binding.pager.setCurrentItem(position);
                refreshTabs();
                binding.menu.d(true);
            }

            @Override
            public void b(TabLayout.e_2 tab) {

            }

            @Override
            public void c(TabLayout.e_2 tab) {

            }
        });
        // Tab views are built after both tabs are added, since they are looked up by index.
        for (int i = 0; i < binding.tabLayout.getTabCount(); i++) {
            binding.tabLayout.a(i).a(pagerAdapter.createTabView(i, inflater, viewModel.getPurchase()));
        }
        refreshTabs();
        binding.fabScanner.setOnClickListener(v -> {
            PurchaseDetailState.SelectionState event = new PurchaseDetailState.SelectionState();
            event.selection = ProductSelectionActivity.ActivityType.BARCODE;
            getEventBus().d(event);
            binding.menu.c(true);
        });
        binding.fabSearch.setOnClickListener(v -> {
            PurchaseDetailState.SelectionState event = new PurchaseDetailState.SelectionState();
            event.selection = ProductSelectionActivity.ActivityType.PRODUCT;
            getEventBus().d(event);
            binding.menu.c(true);
        });

        binding.fabThreshold.setOnClickListener(v -> {
            binding.menu.c(true);

            getDisposables().a(viewModel.observeStocks().a(ServiceProvider.getAuthService())
                .b(ServiceProvider.getStoreService()).a((d_2<b_2>) disposable -> {
                    showLoading();
                }).a(() -> {
                    hideLoading();
                }).b(result -> {
                    switch (result.status) {
                        case NO_SUPPLIER:
                            showToast(getString(R.string.error_insert_supplier));
                            break;
                        case NO_NETWORK:
                            showToast(getString(R.string.error_no_network));
                            break;
                        case FAILED:
                            showToast(getString(R.string.error_something_went_wrong));
                            break;
                        case OK:
                            showToast(WarehouseApp.getAppResources().getQuantityString(R.plurals.under_threshold_size,
                                result.count, result.count));
                            break;
                    }
                    // Only when stocks below threshold were added does the items tab open and
                    // validation run again.
                    if (result.count > 0) {
                        getDisposables().a(viewModel.observeValidation().a(ServiceProvider.getAuthService())
                            .b(ServiceProvider.getStoreService()).f());
                        // Index 1 is the items tab, the second tab added above.
                        binding.pager.setCurrentItem(1);
                        hideKeyboard();
                        refreshTabs();
                        getEventBus().d(new PurchaseDetailState.ItemsChangedEvent());
                    }
                }));
        });
        setHasOptionsMenu(true);
        return binding.e();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((NavigationActivity) getActivity()).setHeaderTitle(R.string.purchase_detail_fragment_title);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.fragment_purchase_detail, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_check) {
            getDisposables().a(viewModel.observeValidation().a(ServiceProvider.getAuthService())
                .b(ServiceProvider.getStoreService()).a((d_2<b_2>) disposable -> {
                    showLoading();
                }).a(() -> {
                    hideLoading();
                }).b(result -> {
                    // Loading is also hidden in the terminate callback; hiding twice keeps the
                    // spinner from sticking on either path.
                    hideLoading();
                    switch (result) {
                        case NO_CONNECTION:
                            showToast(getString(R.string.error_no_network));
                            break;
                        case ERRORS:
                            showToast(getString(R.string.error_check_errors));
                            break;
                        case WARNINGS:
                        case OK:
                            showToast(getString(R.string.no_errors));
                            break;
                    }
                }));
            return true;
        } else if (item.getItemId() == R.id.action_send) {
            showLoading();
            getDisposables().a(viewModel.observeValidation().a(ServiceProvider.getAuthService())
                .b(ServiceProvider.getStoreService()).b(result -> {
                    hideLoading();
                    switch (result) {
                        case NO_CONNECTION:
                            showToast(getString(R.string.error_no_network));
                            break;
                        case ERRORS:
                            showToast(getString(R.string.error_check_errors));
                            break;
                        case WARNINGS:
                            showMessageDialog("com.torvifen.warehouse.ui.purchase.detail.WARNINGS",
                                R.string.confirm_send_purchase_title, R.string.confirm_send_purchase_warning_message);
                            break;
                        case OK:
                            showMessageDialog("com.torvifen.warehouse.ui.purchase.detail.CONFIRMATION",
                                R.string.confirm_send_purchase_title, R.string.confirm_send_purchase_message);
                            break;
                    }
                }));
            return true;
        } else if (item.getItemId() == R.id.action_save) {
            saveDetail();
            return true;
        } else if (item.getItemId() == R.id.action_delete) {
            showMessageDialog("com.torvifen.warehouse.ui.purchase.detail.DELETE",
                R.string.confirm_delete_purchase_title, R.string.confirm_delete_purchase_message);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers in onResume but unregisters only in onDestroy, so dialog selection events are
        // still received while paused behind a dialog.
        if (!getEventBus().b(this)) {
            getEventBus().a(this);
        }
        // The property callback is tied to resume and pause so tabs refresh only while visible.
        registerChangeCallback();
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterChangeCallback();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getEventBus().c(this);
    }

    @Override
    public boolean isEnabled() {
        return !viewModel.hasChanges();
    }

    /**
     * The activity runs this before leaving a detail that the user chose to save.
     */
    public a.a.b_2 getSaveOperation() {
        return viewModel.reloadCompletable();
    }

    @Subscribe
    public void onEvent(NumberingSelectionDialog.NumberingSelectedEvent event) {
        viewModel.setNumbering(event.getNumbering());
    }

    @Subscribe
    public void onEvent(SupplierSelectionDialog.SupplierSelectedEvent event) {
        viewModel.setSupplier(event.getSupplier());
    }

    @Subscribe
    public void onEvent(ProductSelectionActivity.SelectionDoneEvent event) {
        // An empty or null selection changes nothing and keeps the current tab.
        if (event.items != null && event.items.size() > 0) {
            viewModel.addProducts(event.items);
            // Fire-and-forget revalidation so the new items get their validation state.
            getDisposables().a(viewModel.observeValidation().a(ServiceProvider.getAuthService())
                .b(ServiceProvider.getStoreService()).f());
            binding.pager.setCurrentItem(1);
            hideKeyboard();
            refreshTabs();
            getEventBus().d(new PurchaseDetailState.ItemsChangedEvent());
        }
    }

    @Subscribe
    public void onEvent(PurchaseDetailState.ToggleState event) {
        if (event.enabled) {
            binding.menu.d(true);
        } else {
            binding.menu.e(true);
        }
    }

    @Subscribe
    public void onEvent(MessageDialog.ConfirmEvent event) {
        // The dialog tags set in onOptionsItemSelected decide whether the purchase is sent or
        // deleted.
        switch (event.getMessage()) {
            case "com.torvifen.warehouse.ui.purchase.detail.CONFIRMATION":
            case "com.torvifen.warehouse.ui.purchase.detail.WARNINGS":
                showLoading();
                getDisposables().a(viewModel.saveCompletable().a(ServiceProvider.getAuthService()).b(ServiceProvider.getStoreService())
                    .b(result -> {
                        hideLoading();
                        switch (result) {
                            case FAILED:
                                showToast(getString(R.string.error_something_went_wrong));
                                break;
                            case DONE:
                                // Only a finished send closes the detail; a failure keeps it open
                                // with a message.
                                getEventBus().d(new PurchaseDetailState.HeaderChangedEvent());
                                break;
                        }
                    }));
                break;
            case "com.torvifen.warehouse.ui.purchase.detail.DELETE":
                showLoading();
                getDisposables().a(viewModel.saveDocument().a(ServiceProvider.getAuthService()).b(ServiceProvider.getStoreService())
                    .c(() -> {
                        hideLoading();
                        getEventBus().d(new PurchaseDetailState.HeaderChangedEvent());
                    }));
                break;
        }
    }

    private void saveDetail() {
        getDisposables().a(viewModel.reloadCompletable()
            .a((d_2<b_2>) disposable -> showLoading())
            .b(() -> hideLoading())
            .a(ServiceProvider.getAuthService())
            .b(ServiceProvider.getStoreService())
            .b());
    }

    private void refreshTabs() {
        // Tab updates are posted through a completable so they run on the scheduler passed in, not
        // inline in the property callback.
        getDisposables().a(a.a.b_2.a(() -> {
            pagerAdapter.setHeaderVisible(viewModel.getPurchase().getHeader().isVisible());
            pagerAdapter.setItemsVisible(viewModel.getPurchase().isItemsVisible());
            pagerAdapter.setItemsBadgeVisible(viewModel.getPurchase().isItemsBadgeVisible());
            pagerAdapter.setItemsCount(viewModel.getPurchase().getItems().size());
            int selectedTab = binding.tabLayout.getSelectedTabPosition();
            // Exactly one tab, the selected one, is highlighted; every other one is reset.
            for (int i = 0; i < pagerAdapter.getCount(); i++) {
                if (i == selectedTab) {
                    pagerAdapter.highlightTab(i);
                } else {
                    pagerAdapter.resetTabColor(i);
                }
            }
        }).b(ServiceProvider.getAuthService()).b());
    }

    private void registerChangeCallback() {
        viewModel.getPurchase().addOnPropertyChangedCallback(changeCallback);
    }

    private void unregisterChangeCallback() {
        viewModel.getPurchase().removeOnPropertyChangedCallback(changeCallback);
    }
}
