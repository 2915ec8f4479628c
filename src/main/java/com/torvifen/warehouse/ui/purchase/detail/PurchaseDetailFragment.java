/*
 * Edits one purchase in two tabs, header and items, backed by PurchaseDetailViewModel, which the
 * header child fragment shares. The first view created either loads an existing purchase by the
 * header id in the arguments, or starts a new one and loads its numbering; views made later reuse
 * the retained view model's purchase. Floating buttons post SelectionState so the activity opens
 * product selection, or run a stock threshold check. Menu items validate, send, save or delete,
 * and send and delete wait for MessageDialog confirm events handled here. Tab markers are
 * refreshed from the purchase's errors, warnings and item count, and on every bound property
 * change while the fragment is resumed.
 */
package com.torvifen.warehouse.ui.purchase.detail;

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
import com.torvifen.warehouse.util.SchedulerProvider;

import org.greenrobot.eventbus.Subscribe;

import io.reactivex.Completable;

public class PurchaseDetailFragment extends BaseFragment implements Enabled {

    /**
     * Fires on any property change of the purchase while registered, so the tab markers follow the
     * user's edits.
     */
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
     * A null headerId leaves the fragment with no arguments; readHeaderId then returns null and a
     * new purchase is started.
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

    private Long readHeaderId(Bundle arguments) {
        if (arguments != null) {
            // 0 is what getLong returns when no header id was stored
            long value = arguments.getLong("HEADER_ID");
            return value != 0 ? value : null;
        } else {
            return null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = obtainViewModel(PurchaseDetailViewModel.class);
        // Retained, so the view model and pager adapter survive a configuration change, and the
        // next onCreateView finds a purchase already present and doesn't load again.
        setRetainInstance(true);
        pagerAdapter = new PurchaseDetailPagerAdapter(getChildFragmentManager());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_purchase_detail, container, false);
        binding.pager.setAdapter(pagerAdapter);
        // True only on the first view. After a rotation, for example, the loaded purchase is still
        // in the view model and is kept.
        if (viewModel.getPurchase() == null) {
            // A blank purchase is set even before a load, so the tab views and refreshTabs below
            // have a purchase to read. setPurchase replaces it when the load finishes.
            viewModel.newPurchase();
            Long headerId = readHeaderId(getArguments());
            if (headerId != null) {
                showLoading();
                getDisposables().add(viewModel.loadPurchase(headerId)
                    .observeOn(SchedulerProvider.mainThread()).subscribeOn(SchedulerProvider.io())
                    .subscribe(purchase -> {
                        viewModel.setPurchase(purchase);
                        hideLoading();
                    }));
            } else {
                // A new purchase needs no load, only its numbering.
                viewModel.loadNumbering();
            }
        }
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(R.string.header));
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(R.string.items));
        binding.tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // Pager swipes move the tab indicator, and tab taps move the pager through the listener
        // below, so the two stay in step both ways.
        binding.pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(binding.tabLayout));
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                hideKeyboard();
                binding.pager.setCurrentItem(position);
                refreshTabs();
                // Selecting a tab shows the menu button again, even if a ToggleState event had
                // hidden it.
                binding.menu.showMenuButton(true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        for (int i = 0; i < binding.tabLayout.getTabCount(); i++) {
            // Custom tab views are built once per view from the current purchase; refreshTabs
            // later updates their markers and counts.
            binding.tabLayout.getTabAt(i).setCustomView(pagerAdapter.createTabView(i, inflater, viewModel.getPurchase()));
        }
        refreshTabs();
        binding.fabScanner.setOnClickListener(v -> {
            // The activity turns this event into the product selection screen; the chosen items
            // come back as SelectionDoneEvent.
            PurchaseDetailEvents.SelectionState event = new PurchaseDetailEvents.SelectionState();
            event.selection = ProductSelectionActivity.ActivityType.BARCODE;
            getEventBus().post(event);
            binding.menu.close(true);
        });
        binding.fabSearch.setOnClickListener(v -> {
            PurchaseDetailEvents.SelectionState event = new PurchaseDetailEvents.SelectionState();
            event.selection = ProductSelectionActivity.ActivityType.PRODUCT;
            getEventBus().post(event);
            binding.menu.close(true);
        });

        binding.fabThreshold.setOnClickListener(v -> {
            binding.menu.close(true);

            getDisposables().add(viewModel.observeStocks().observeOn(SchedulerProvider.mainThread())
                .subscribeOn(SchedulerProvider.io()).doOnSubscribe(disposable -> {
                    showLoading();
                }).doFinally(() -> {
                    hideLoading();
                }).subscribe(result -> {
                    switch (result.type) {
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
                    // Only when stock under threshold was found: a revalidation whose result is
                    // not used here, then a switch to the items tab and a refresh of its markers.
                    if (result.count > 0) {
                        getDisposables().add(viewModel.observeValidation().observeOn(SchedulerProvider.mainThread())
                            .subscribeOn(SchedulerProvider.io()).subscribe());
                        // Index 1 is the items tab, the second tab added above.
                        binding.pager.setCurrentItem(1);
                        hideKeyboard();
                        refreshTabs();
                        getEventBus().post(new PurchaseDetailEvents.ItemsChangedEvent());
                    }
                }));
        });
        setHasOptionsMenu(true);
        return binding.getRoot();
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
            getDisposables().add(viewModel.observeValidation().observeOn(SchedulerProvider.mainThread())
                .subscribeOn(SchedulerProvider.io()).doOnSubscribe(disposable -> {
                    showLoading();
                }).doFinally(() -> {
                    hideLoading();
                }).subscribe(result -> {
                    hideLoading();
                    // The check only reports by toast; WARNINGS counts as no errors here.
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
            // Sending starts with validation; only WARNINGS or OK open a confirmation dialog, and
            // the send itself runs in the ConfirmEvent handler.
            getDisposables().add(viewModel.observeValidation().observeOn(SchedulerProvider.mainThread())
                .subscribeOn(SchedulerProvider.io()).subscribe(result -> {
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
            // Nothing is deleted until the ConfirmEvent with this key arrives.
            showMessageDialog("com.torvifen.warehouse.ui.purchase.detail.DELETE",
                R.string.confirm_delete_purchase_title, R.string.confirm_delete_purchase_message);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered at the first resume and kept until onDestroy, unlike the activity. That is
        // how SelectionDoneEvent still arrives while product selection is on top and this fragment
        // is paused.
        if (!getEventBus().isRegistered(this)) {
            getEventBus().register(this);
        }
        // The property callback is attached only while resumed; the refreshTabs call that follows
        // catches up on changes made while paused.
        registerChangeCallback();
        refreshTabs();
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterChangeCallback();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getEventBus().unregister(this);
    }

    @Override
    public boolean isEnabled() {
        // True when the view model reports no unsaved changes; the activity reads false as "ask
        // before leaving".
        return !viewModel.hasChanges();
    }

    public Completable getSaveOperation() {
        // Returned unsubscribed; the activity subscribes it when the user picks save in its
        // dialog.
        return viewModel.saveCompletable();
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
        // A null or empty selection changes nothing and keeps the current tab.
        if (event.items != null && event.items.size() > 0) {
            viewModel.addProducts(event.items);
            // Fire-and-forget revalidation so the new items get their validation state. The
            // fragment is paused here (product selection is on top), so its disposables are
            // disposed and the work is not added to them; the tabs refresh again on resume.
            viewModel.observeValidation().observeOn(SchedulerProvider.mainThread())
                .subscribeOn(SchedulerProvider.io()).subscribe();
            binding.pager.setCurrentItem(1);
            hideKeyboard();
            getEventBus().post(new PurchaseDetailEvents.ItemsChangedEvent());
        }
    }

    @Subscribe
    public void onEvent(PurchaseDetailEvents.ToggleState event) {
        if (event.enabled) {
            binding.menu.showMenuButton(true);
        } else {
            binding.menu.hideMenuButton(true);
        }
    }

    @Subscribe
    public void onEvent(MessageDialog.ConfirmEvent event) {
        // The keys match those passed to showMessageDialog above; confirmations with other keys
        // are ignored.
        switch (event.getKey()) {
            case "com.torvifen.warehouse.ui.purchase.detail.CONFIRMATION":
            case "com.torvifen.warehouse.ui.purchase.detail.WARNINGS":
                showLoading();
                getDisposables().add(viewModel.observeSend().observeOn(SchedulerProvider.mainThread()).subscribeOn(SchedulerProvider.io())
                    .subscribe(result -> {
                        hideLoading();
                        switch (result) {
                            case FAILED:
                                showToast(getString(R.string.error_something_went_wrong));
                                break;
                            case DONE:
                                // DONE makes the activity pop this detail and return to the list.
                                getEventBus().post(new PurchaseDetailEvents.HeaderChangedEvent());
                                break;
                        }
                    }));
                break;
            case "com.torvifen.warehouse.ui.purchase.detail.DELETE":
                showLoading();
                getDisposables().add(viewModel.deleteCompletable().observeOn(SchedulerProvider.mainThread()).subscribeOn(SchedulerProvider.io())
                    .subscribe(() -> {
                        hideLoading();
                        getEventBus().post(new PurchaseDetailEvents.HeaderChangedEvent());
                    }));
                break;
        }
    }

    private void saveDetail() {
        getDisposables().add(viewModel.saveCompletable()
            .observeOn(SchedulerProvider.mainThread())
            .subscribeOn(SchedulerProvider.io())
            .doOnSubscribe(disposable -> showLoading())
            .doFinally(() -> hideLoading())
            .subscribe());
    }

    private void refreshTabs() {
        // The update is wrapped in a Completable subscribed on the main-thread scheduler, the same
        // one this class uses for all view work. It reads the current purchase each time.
        getDisposables().add(Completable.fromAction(() -> {
            pagerAdapter.setHeaderErrorVisible(viewModel.getPurchase().getHeader().hasErrors());
            pagerAdapter.setItemsErrorVisible(viewModel.getPurchase().hasErrors());
            pagerAdapter.setItemsWarningVisible(viewModel.getPurchase().hasSupplierWarnings());
            pagerAdapter.setItemsCount(viewModel.getPurchase().getItems().size());
            int selectedTab = binding.tabLayout.getSelectedTabPosition();
            // The selected tab is highlighted and the rest reset. With the items tab selected, for
            // example, tab 1 is highlighted and tab 0 reset.
            for (int i = 0; i < pagerAdapter.getCount(); i++) {
                if (i == selectedTab) {
                    pagerAdapter.highlightTab(i);
                } else {
                    pagerAdapter.resetTabColor(i);
                }
            }
        }).subscribeOn(SchedulerProvider.mainThread()).subscribe());
    }

    private void registerChangeCallback() {
        // The callback is added to whichever purchase the view model holds at resume, and onPause
        // removes it from the one held then.
        viewModel.getPurchase().addOnPropertyChangedCallback(changeCallback);
    }

    private void unregisterChangeCallback() {
        viewModel.getPurchase().removeOnPropertyChangedCallback(changeCallback);
    }
}
