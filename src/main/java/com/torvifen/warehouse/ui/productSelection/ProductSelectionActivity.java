/*
 * Hosts product selection in two panels that share ProductSelectionViewModel. The top panel shows
 * either the product search or the barcode entry, and the bottom panel shows the scans made so
 * far. The fragments talk to this activity over the event bus: requests to switch panels, dialog
 * confirmations and the settings request arrive here. Scanner connection callbacks from the base
 * activity go out as events for BarcodeFragment. Leaving posts SelectionDoneEvent with the
 * selected items, or LeaveSelectionEvent, and a non-empty selection must be confirmed before it is
 * discarded.
 */
package com.torvifen.warehouse.ui.productSelection;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.torvifen.warehouse.R;
import com.torvifen.warehouse.databinding.SplitBinding;
import com.torvifen.warehouse.ui.base.BaseFragment;
import com.torvifen.warehouse.ui.base.BaseScannerActivity;
import com.torvifen.warehouse.ui.base.MessageDialog;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ProductSelectionActivity extends BaseScannerActivity {

    /**
     * Extra key that holds the ActivityType name. onCreate compares it against the name of each
     * constant.
     */
    public static final String ACTIVITY_TYPE = "com.torvifen.warehouse.ui.productSelection.ACTIVITY_TYPE";

    private static final String LEAVE_SELECTION_DIALOG = "com.torvifen.warehouse.ui.productSelection.LEAVE_SELECTION_DIALOG";

    /**
     * A null type adds no extra, which leaves the panel choice to the online check in onCreate.
     */
    public static Intent createIntent(Context context, ActivityType activityType) {
        Intent intent = new Intent(context, ProductSelectionActivity.class);
        if (activityType != null) {
            Bundle extras = new Bundle();
            extras.putString(ACTIVITY_TYPE, activityType.toString());
            intent.putExtras(extras);
        }
        return intent;
    }

    private ProductSelectionViewModel viewModel;
    private SplitBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_product_selection);

        viewModel = obtainViewModel(this, ProductSelectionViewModel.class);

        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Runs only on first creation. After recreation the fragment manager restores both panels,
        // and adding them again would replace them.
        if (savedInstanceState == null) {
            ActivityType activityType = null;

            Intent intent = getIntent();
            if ((intent != null) && (intent.getExtras() != null)) {
                String activityTypeStr = intent.getExtras().getString(ACTIVITY_TYPE);

                // A missing or unknown string leaves activityType null.
                if (Objects.equals(activityTypeStr, ActivityType.PRODUCT.toString())) {
                    activityType = ActivityType.PRODUCT;
                }

                if (Objects.equals(activityTypeStr, ActivityType.BARCODE.toString())) {
                    activityType = ActivityType.BARCODE;
                }
            }

            BaseFragment fragment;
            String tag;

            // An explicit PRODUCT always wins. With no type, product search is shown only when
            // hasProductAccess() reports the repository online. Every other case, including an
            // explicit BARCODE, gets the barcode panel; for example, no extras while offline gives
            // BarcodeFragment.
            if (Objects.equals(activityType, ActivityType.PRODUCT) || ((activityType == null) && viewModel.hasProductAccess())) {
                fragment = new ProductFragment();
                tag = "com.torvifen.warehouse.ui.productSelection.ProductFragment";
            } else {
                fragment = new BarcodeFragment();
                tag = "com.torvifen.warehouse.ui.productSelection.BarcodeFragment";
            }

            getSupportFragmentManager().beginTransaction()
                    .replace(binding.topFrame.getId(), fragment, tag)
                    .commit();

            // The bottom frame always gets the scans panel, whichever top panel was chosen.
            getSupportFragmentManager().beginTransaction()
                    .replace(binding.bottomFrame.getId(), new ScansFragment(), "com.torvifen.warehouse.ui.productSelection.ScansFragment")
                    .commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_product_selection, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_done) {
            finishSelection();
            return true;
        }

        if (item.getItemId() == android.R.id.home) {
            // Leaving would lose a non-empty selection, so the up button first shows a
            // confirmation dialog. The answer comes back as a ConfirmEvent.
            if ((viewModel.getSelectedItems().getValue() != null) &&
                    (viewModel.getSelectedItems().getValue().size() > 0)) {
                showMessageDialog(LEAVE_SELECTION_DIALOG, R.string.leave_selection_title, R.string.leave_selection_message);
            } else {
                getEventBus().post(new LeaveSelectionEvent());
                finish();
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Registers once, since resume can run many times before onDestroy unregisters.
        if (!getEventBus().isRegistered(this))
        {
           getEventBus().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getEventBus().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // Back behaves exactly like the up button.
        if ((viewModel.getSelectedItems().getValue() != null) &&
                (viewModel.getSelectedItems().getValue().size() > 0)) {
            showMessageDialog(LEAVE_SELECTION_DIALOG, R.string.leave_selection_title, R.string.leave_selection_message);
        } else {
            getEventBus().post(new LeaveSelectionEvent());
            finish();
        }
    }

    /**
     * The connection callbacks are relayed over the bus, where BarcodeFragment enables or disables
     * scanning and the battery display.
     */
    @Override
    protected void onConnected() {
        getEventBus().post(new ConnectionEvent());
    }

    @Override
    protected void onConnectFailed() {
        getEventBus().post(new ConnectionFailedEvent());
    }

    @Override
    protected void onConnectionLost() {
        getEventBus().post(new ConnectionLostEvent());
    }

    @Subscribe
    public void onEvent(MessageDialog.ConfirmEvent event) {
        // BarcodeFragment also receives ConfirmEvents. This key check limits the handler to the
        // leave dialog.
        if (Objects.equals(event.getKey(), LEAVE_SELECTION_DIALOG)) {
            getEventBus().post(new LeaveSelectionEvent());
            finish();
        }
    }

    @Subscribe
    public void onEvent(ProductFragment.ShowBarcodeEvent event) {
        // Panel switches replace only the top frame, using the same tags as onCreate. The
        // activity's view model, which holds the selection, is not touched.
        BarcodeFragment fragment = new BarcodeFragment();
        getSupportFragmentManager().beginTransaction()
                .replace(binding.topFrame.getId(), fragment, "com.torvifen.warehouse.ui.productSelection.BarcodeFragment")
                .commit();
    }

    @Subscribe
    public void onEvent(BarcodeFragment.ShowProductEvent event) {
        ProductFragment fragment = new ProductFragment();
        getSupportFragmentManager().beginTransaction()
                .replace(binding.topFrame.getId(), fragment, "com.torvifen.warehouse.ui.productSelection.ProductFragment")
                .commit();
    }

    @Subscribe
    public void onEvent(BarcodeFragment.OpenSettingsEvent event) {
        // Take user to app settings if the permission was set as 'Never ask again'
        Intent intent = new Intent();
        intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", "com.torvifen.warehouse", null));
        startActivity(intent);
    }

    private void finishSelection() {
        // A missing or empty selection ends the same way as cancelling. In both cases the screen
        // finishes after posting the event.
        if ((viewModel.getSelectedItems().getValue() != null) &&
                (viewModel.getSelectedItems().getValue().size() > 0)) {
            getEventBus().post(new SelectionDoneEvent(viewModel.getSelectedItems().getValue()));
        } else {
            getEventBus().post(new LeaveSelectionEvent());
        }
        finish();
    }

    public static class SelectionDoneEvent {
        public List<ScanItem> items;

        SelectionDoneEvent(List<ScanItem> items) {
            // A null list becomes an empty one, so subscribers can iterate items without checking
            // for null.
            this.items = items == null ? new ArrayList<>() : items;
        }
    }

    public enum ActivityType {
        PRODUCT,
        BARCODE
    }

    static class ConnectionEvent {
    }

    static class ConnectionFailedEvent {
    }

    static class ConnectionLostEvent {
    }

    private static class LeaveSelectionEvent {
    }
}
