/*
 * Barcode entry panel of the product selection screen. The user scans or types a barcode, enters a
 * quantity and an optional note, and submit() passes valid input to ProductSelectionViewModel. The
 * scan button and battery icon follow the scanner connection. That state is read from the
 * application object on resume and then updated by connection events the host activity posts on
 * the event bus. Microphone permission is requested on start, and the result starts or stops the
 * scanner service through bus events. A permanent denial leads through a dialog to the app
 * settings screen, and the toolbar search item asks the host to swap in the product list.
 */
package com.torvifen.warehouse.ui.productSelection;

import android.Manifest;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import com.torvifen.warehouse.R;
import com.torvifen.warehouse.databinding.ProductQuantityBinding;
import com.torvifen.warehouse.ui.base.BaseFragment;
import com.torvifen.warehouse.ui.base.BaseScannerActivity;
import com.torvifen.warehouse.ui.base.MessageDialog;
import com.torvifen.warehouse.ui.base.WarehouseApp;

import org.greenrobot.eventbus.Subscribe;

public class BarcodeFragment extends BaseFragment {

    /**
     * Tags the permission-denied dialog so onEvent can tell its confirmation apart from other
     * ConfirmEvents, which the host activity also receives.
     */
    private static final String PERMISSION_DIALOG = "com.torvifen.warehouse.ui.productSelection.PERMISSION_DIALOG";

    private ProductSelectionViewModel viewModel;
    /**
     * Kept so a lost or failed connection can dispose this subscription alone, and so
     * observeBattery can see whether one is still live.
     */
    private io.reactivex.disposables.Disposable batteryDisposable;
    private ProductQuantityBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = obtainActivityViewModel(ProductSelectionViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_barcode, container, false);

        // Scanning starts disabled and the battery shows as unknown. onResume or a ConnectionEvent
        // enables scanning once the scanner is connected.
        updateScannerState(false);
        // Receives the scanned text and fills the barcode field. Focus and the keyboard then move
        // to quantity, because that is the next value the user must enter.
        final BaseScannerActivity.BarcodeListener listener = readValue -> {
            binding.edtBarcode.setText(readValue);
            binding.edtQuantity.requestFocus();
            showKeyboard(binding.edtQuantity);
        };

        // Casts the host to BaseScannerActivity. The listener above receives the read value.
        binding.btnScan.setOnClickListener(v -> ((BaseScannerActivity)getActivity()).readBarcode(listener));
        binding.btnAdd.setOnClickListener(v -> submit());
        // The Done key on the note field, the last input, submits just like the add button. Other
        // actions return false so their default handling still runs.
        binding.edtNote.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                submit();
                return true;
            }
            return false;
        });

        // Without this, onCreateOptionsMenu would not be called for this fragment.
        setHasOptionsMenu(true);

        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle(R.string.scanner);

        binding.imgBattery.setImageDrawable(getResources().getDrawable(R.drawable.ic_battery_unknown));
    }

    @Override
    public void onStart() {
        super.onStart();

        // Requests RECORD_AUDIO with request code 1 each time the fragment starts without it. The
        // answer arrives in onRequestPermissionsResult, which checks the same code.
        if (!hasAudioPermission()) {
            requestPermissions(new String[] { Manifest.permission.RECORD_AUDIO }, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 1) {
            // An empty grantResults array counts as a denial, the same as an explicit refusal.
            if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                getEventBus().post(new BaseScannerActivity.StartServiceEvent());
            } else {
                getEventBus().post(new BaseScannerActivity.StopServiceEvent());
                // The settings dialog is offered only when Android says no rationale should be
                // shown, as after 'Never ask again'. Confirming it posts OpenSettingsEvent through
                // onEvent.
                if (!shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO)) {
                    showMessageDialog(PERMISSION_DIALOG, R.string.permission_denied_title, R.string.permission_denied_message);
                }
            }
        }
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.fragment_barcode, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_search) {
            // The host replaces this panel with ProductFragment. The item still goes on to super.
            getEventBus().post(new ShowProductEvent());
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Guards against registering twice, since resume can run many times while unregistering
        // happens only in onDestroy.
        if (!getEventBus().isRegistered(this))
        {
            getEventBus().register(this);
        }

        // Re-reads the connection flag so a scanner that is already connected shows as enabled
        // without waiting for an event.
        if (isConnected()) {
            updateScannerState(true);
            observeBattery();
        }
    }

    /**
     * One flag drives the button, its tint, the battery icon and the icon tint together. The icon
     * shows full when enabled and unknown when not, until observeBattery replaces it with the
     * reported level.
     */
    private void updateScannerState(boolean enabled) {
        binding.btnScan.setEnabled(enabled);
        binding.btnScan.setColorFilter(ContextCompat.getColor(getContext(), enabled ? R.color.wh_text_primary : R.color.wh_text_secondary));
        binding.imgBattery.setImageDrawable(getResources().getDrawable(enabled ? R.drawable.ic_battery_full : R.drawable.ic_battery_unknown));
        binding.imgBattery.setColorFilter(ContextCompat.getColor(getContext(), enabled ? R.color.wh_text_primary : R.color.wh_text_secondary));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getEventBus().isRegistered(this))
        {
            getEventBus().unregister(this);
        }
    }


    @Subscribe
    public void onEvent(MessageDialog.ConfirmEvent event) {
        // Only the permission dialog's key is handled. Confirmations of other dialogs fall through
        // unchanged.
        switch (event.getKey()) {
            case PERMISSION_DIALOG:
                getEventBus().post(new OpenSettingsEvent());
                break;
        }
    }

    @Subscribe
    public void onConnectionEvent(ProductSelectionActivity.ConnectionEvent event) {
        updateScannerState(true);
        observeBattery();
    }

    /**
     * Failure and loss both disable scanning and stop battery updates. Only the order of the two
     * calls differs.
     */
    @Subscribe
    public void onConnectionFailedEvent(ProductSelectionActivity.ConnectionFailedEvent event) {
        updateScannerState(false);
        stopBatteryObserver();
    }

    @Subscribe
    public void onConnectionLostEvent(ProductSelectionActivity.ConnectionLostEvent event) {
        stopBatteryObserver();
        updateScannerState(false);
    }

    private void clearInputs() {
        binding.edtBarcode.setText(null);
        binding.edtQuantity.setText(null);
        binding.edtNote.setText(null);
    }

    private void clearInputFocus() {
        binding.edtBarcode.clearFocus();
        binding.edtQuantity.clearFocus();
        binding.edtNote.clearFocus();
    }

    /**
     * Checks the barcode first, then the quantity. An empty barcode refocuses its own field. A
     * quantity that is not an int, such as 'abc' or a number beyond int range, is cleared and
     * refocused. An empty or negative quantity, such as '-3', is refocused without clearing. Only
     * a value of 0 or more, such as '5' parsed to 5, is sent with the barcode and note to the view
     * model.
     */
    private void submit() {
        String barcode = binding.edtBarcode.getText().toString();
        if (barcode.isEmpty()) {
            binding.edtBarcode.requestFocus();
            showKeyboard(binding.edtBarcode);
            return;
        }

        String quantityStr = binding.edtQuantity.getText().toString();
        Integer quantity = null;
        try {
            if (!quantityStr.isEmpty()) {
                quantity = Integer.parseInt(quantityStr);
            }
        } catch (NumberFormatException ignored) {
            binding.edtQuantity.setText(null);
            binding.edtQuantity.requestFocus();
            showKeyboard(binding.edtQuantity);
            return;
        }

        if ((quantity != null) && (quantity >= 0)) {
            String note = binding.edtNote.getText().toString();
            viewModel.addBarcode(barcode, quantity, note);
            // Resets the fields, focus and keyboard so the form is ready for the next scan.
            clearInputs();
            clearInputFocus();
            hideKeyboard();
        } else {
            binding.edtQuantity.requestFocus();
            showKeyboard(binding.edtQuantity);
        }
    }

    private void observeBattery() {
        // Subscribes only while connected and when no live subscription exists, so repeated
        // resumes and ConnectionEvents do not stack observers.
        if (isConnected() && (batteryDisposable == null || batteryDisposable.isDisposed())) {
            batteryDisposable = ((BaseScannerActivity)getActivity()).observeBatteryLevel().subscribe(batteryLevel -> {
                // Maps the four levels to the 20, 50 and 80 percent icons and the full icon. Any
                // other value shows the unknown icon.
                switch (batteryLevel) {
                    case LEVEL_1:
                        binding.imgBattery.setImageDrawable(getResources().getDrawable(R.drawable.ic_battery_20));
                        break;
                    case LEVEL_2:
                        binding.imgBattery.setImageDrawable(getResources().getDrawable(R.drawable.ic_battery_50));
                        break;
                    case LEVEL_3:
                        binding.imgBattery.setImageDrawable(getResources().getDrawable(R.drawable.ic_battery_80));
                        break;
                    case LEVEL_4:
                        binding.imgBattery.setImageDrawable(getResources().getDrawable(R.drawable.ic_battery_full));
                        break;
                    default:
                        binding.imgBattery.setImageDrawable(getResources().getDrawable(R.drawable.ic_battery_unknown));
                }
            });

            // Also added to the base class collection from getDisposables(), while the field lets
            // a disconnect dispose this subscription by itself.
            getDisposables().add(batteryDisposable);
        }
    }

    /**
     * Disposing without clearing the field is enough, because observeBattery checks isDisposed
     * before it subscribes again.
     */
    private void stopBatteryObserver() {
        if (batteryDisposable != null) {
            batteryDisposable.dispose();
        }
    }

    private boolean hasAudioPermission() {
        return ActivityCompat.checkSelfPermission(getActivity().getApplicationContext(),
                Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Connection state is held by WarehouseApp, not by this fragment, so it is read from there
     * each time it is needed.
     */
    private boolean isConnected() {
        return ((WarehouseApp)getActivity().getApplication()).isScannerEnabled();
    }

    /**
     * Posted on the bus. The host activity reacts by showing the product list, or by opening app
     * settings for OpenSettingsEvent.
     */
    public static class ShowProductEvent {
    }

    public static class OpenSettingsEvent {
    }
}
