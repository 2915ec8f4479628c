/*
 * Drives a Px100SonicService barcode scanner for one screen. The service is connected in onResume
 * and torn down in onPause, and its connection callbacks show or clear a caution or
 * connection-failed MessageDialog. An app-wide scanner-enabled flag on WarehouseApp gates barcode
 * reads and battery polling. Within this class the flag is cleared when a connection fails or is
 * lost, and set only when checkConnection gets a firmware reply within three seconds. Confirming
 * either dialog posts a ConfirmEvent that leads back to checkConnection, so the user can retry.
 */
package com.torvifen.warehouse.ui.base;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.torvifen.warehouse.R;

import java.util.concurrent.TimeUnit;

import jp.co.melrodor.px100sdk.Px100SonicService;
import jp.co.melrodor.px100sdk.SonicServiceState;
import jp.co.melrodor.px100sdk.callback.GetBatteryLevelCallback;
import jp.co.melrodor.px100sdk.callback.GetFirmwareVersionCallback;
import jp.co.melrodor.px100sdk.callback.VoidCallback;
import jp.co.melrodor.px100sdk.observer.ISonicObserver;

public abstract class BaseScannerActivity extends BaseActivity implements ISonicObserver {
    /**
     * Receives each barcode text from readBarcode, after the device has vibrated.
     */
    public interface BarcodeListener {
        void onBarcode(String barcode);
    }

    /**
     * UNKNOWN is emitted while the scanner flag is off; LEVEL_1 to LEVEL_4 are voltage bands, from
     * lowest to highest.
     */
    public enum BatteryLevel {
        UNKNOWN, LEVEL_1, LEVEL_2, LEVEL_3, LEVEL_4
    }

    /**
     * Shared instance obtained from the application context in onCreate.
     */
    private Px100SonicService sonicService;
    /**
     * True between onResume and onPause. Every callback, event handler and service method checks
     * it first, so they do nothing while the screen is paused.
     */
    private boolean resumed = false;

    private String getConnectionFailedDialogTag() {
        // Each tag includes the concrete class name, so every scanner screen has its own key. The
        // tag serves both as the fragment tag and as the MessageDialog event key.
        return getClass().getName() + "CONNECTION_FAILED_DIALOG";
    }

    private String getCautionDialogTag() {
        return getClass().getName() + "CAUTION_DIALOG";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sonicService = Px100SonicService.getInstance(getApplicationContext());
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Set before startService, whose own resumed check would otherwise make it do nothing.
        resumed = true;
        startService();
        // Registration from an earlier resume lasts until onDestroy, and EventBus throws when an
        // object registers twice, so the check is needed on every resume after the first.
        if(!getEventBus().isRegistered(this)) {
            getEventBus().register(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // stopService runs before resumed is cleared, as its own resumed check requires.
        stopService();
        resumed = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // A no-op here: onPause has already torn the service down.
        stopService();
        if(getEventBus().isRegistered(this)) {
            getEventBus().unregister(this);
        }
    }

    @Override
    public void connected() {
        if(resumed) {
            // Stale dialogs are removed first. If the flag is still off, the caution dialog
            // appears, and confirming it runs checkConnection.
            removeDialogs();
            if (!isScannerEnabled()) {
                showMessageDialog(getCautionDialogTag(), R.string.caution_title, R.string.caution_message);
            }
        }
    }

    @Override
    public void connectFailed() {
        if(resumed) {
            removeDialogs();
            // With the flag off, readBarcode does nothing and battery polling emits UNKNOWN until
            // checkConnection succeeds again.
            setScannerEnabled(false);
            onConnectFailed();
        }
    }

    @Override
    public void connectionLost() {
        if(resumed) {
            removeDialogs();
            setScannerEnabled(false);
            onConnectionLost();
        }
    }

    @Override
    public void receive(String s) {
        if(resumed) {
            // Also called from readBarcode before the listener runs, giving 100 ms of vibration as
            // feedback.
            Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(100L);
        }
    }

    @org.greenrobot.eventbus.Subscribe
    public void onBaseEvent(MessageDialog.ConfirmEvent event) {
        // Handlers without a threadMode run on the posting thread. Only confirmations of this
        // screen's own caution or connection-failed dialog start a check; other MessageDialog keys
        // are ignored.
        if(resumed) {
            String caution = getCautionDialogTag();
            String connectionFailed = getConnectionFailedDialogTag();
            if (caution.equals(event.getKey()) || connectionFailed.equals(event.getKey())) {
                checkConnection();
            }
        }
    }

    @org.greenrobot.eventbus.Subscribe
    public void onBaseEvent(StartServiceEvent event) {
        if(resumed) {
            startService();
        }
    }

    @org.greenrobot.eventbus.Subscribe
    public void onBaseEvent(StopServiceEvent event) {
        if(resumed) {
            stopService();
        }
    }

    public void readBarcode(BarcodeListener listener) {
        // Unless the screen is resumed, the service is connected and the flag is on, nothing is
        // read, and the caller gets no callback and no error.
        if(resumed && sonicService.getState() == SonicServiceState.connected && isScannerEnabled()) {
            sonicService.clearCallback();
            sonicService.readBarcode(new VoidCallback() {
                @Override
                public boolean canExecute(String s) {
                    // A battery reply is left to the battery callback; this one waits for the barcode.
                    return !s.startsWith("Battery Volt = ");
                }

                @Override
                protected void callbackExecute(String s) {
                    // battery replies arrive on the same callback and are not barcodes
                    if (!s.startsWith("Battery Volt = ")) {
                        BaseScannerActivity.this.receive(s);
                        listener.onBarcode(s);
                    }
                }
            });
        }
    }

    public Observable<BatteryLevel> observeBatteryLevel() {
        // Polls every 10 seconds on the main thread, with the first poll at once.
        return Observable.interval(0L, 10L, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .flatMap(aLong -> Observable.create(emitter -> {
                    // When the flag is off the service is not queried, and UNKNOWN is emitted
                    // instead.
                    if(isScannerEnabled()) {
                        sonicService.getBatteryLevel(new GetBatteryLevelCallback() {
                            @Override
                            protected void callbackExecute(String s) {
                                // Removing the reply prefix leaves text such as "3.85V".
                                String batteryString = s.replace("Battery Volt = ","");
                                // Keeps the first three characters when the text is shorter than
                                // four or its fourth character is "V", and the first four
                                // otherwise: "3.85V" gives 3.85, and "3.9V" gives 3.9.
                                double value = Double.parseDouble(batteryString.length() < 4 ? batteryString.substring(0,3) : (batteryString.substring(3,4).equals("V") ? batteryString.substring(0,3) : batteryString.substring(0,4)));
                                // 3.85 is below 4.01 but at least 3.71, so it maps to LEVEL_3.
                                // Values from 3.41 map to LEVEL_2, and anything lower to LEVEL_1.
                                if (value >= 4.01) {
                                    emitter.onNext(BatteryLevel.LEVEL_4);
                                } else if (value >= 3.71) {
                                    emitter.onNext(BatteryLevel.LEVEL_3);
                                } else if (value >= 3.41) {
                                    emitter.onNext(BatteryLevel.LEVEL_2);
                                } else {
                                    emitter.onNext(BatteryLevel.LEVEL_1);
                                }
                            }
                        });
                    }
                    else {
                        emitter.onNext(BatteryLevel.UNKNOWN);
                    }
                }));
    }

    public void startService() {
        // Without the RECORD_AUDIO permission the service is neither connected nor observed.
        if(resumed && hasRecordPermission()) {
            sonicService.connect();
            // This observer registration is how the activity gets connected, connectFailed,
            // connectionLost and receive.
            sonicService.addObserver(this);
            sonicService.setSendVolume(1.0f);
        }
    }

    public void stopService() {
        if(resumed) {
            // Drops the pending read callback and this observer before pausing and stopping the
            // service.
            sonicService.clearCallback();
            sonicService.removeObserver(this);
            sonicService.pauseService(this);
            sonicService.stop();
        }
    }

    private boolean hasRecordPermission() {
        return ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
    }

    private boolean isScannerEnabled() {
        return ((WarehouseApp)getApplication()).isScannerEnabled();
    }

    private void setScannerEnabled(boolean enabled) {
        ((WarehouseApp)getApplication()).setScannerEnabled(enabled);
    }

    private void checkConnection() {
        if(resumed) {
            // Skips the check when the flag is already on.
            if (!isScannerEnabled()) {
                // The firmware request acts as a probe: any reply completes it, and a missing
                // reply makes the timeout raise an error after 3 seconds. The loading dialog with
                // the disposable tag covers the wait and is hidden on every outcome.
                io.reactivex.disposables.Disposable subscription = Completable.create(emitter -> {
                    // Only a connected service is probed; otherwise the Completable fails at once
                    // and the connection-failed dialog is shown.
                    if (sonicService.getState() == SonicServiceState.connected) {
                        sonicService.getFirmwareVersion(new GetFirmwareVersionCallback() {
                            @Override
                            protected void callbackExecute(String s) {
                                emitter.onComplete();
                            }
                        });
                    } else {
                        emitter.onError(new Exception());
                    }
                })
                        .timeout(3L, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                        .doOnSubscribe(disposable -> showLoadingDisposable())
                        .doFinally(() -> hideLoadingDisposable())
                        .subscribe(() -> {
                            // The only place in this class that turns the flag on; after that,
                            // subclasses are notified through onConnected.
                            setScannerEnabled(true);
                            onConnected();
                        }, throwable -> {
                            // Uses the connection-failed tag as its key, so confirming this dialog
                            // runs the check again.
                            showMessageDialog(getConnectionFailedDialogTag(), R.string.connection_failed_title, R.string.connection_failed_message);
                        });
                // Added to the activity's composite, which onDestroy disposes; that cancels a
                // probe still waiting.
                getDisposables().add(subscription);
            }
        }
    }

    private void removeDialogs() {
        if(resumed) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            // Both dialogs are removed in one transaction. When neither is found, an empty
            // transaction is committed.
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            Fragment fragment = fragmentManager.findFragmentByTag(getCautionDialogTag());
            if (fragment != null) {
                transaction.remove(fragment);
            }
            fragment = fragmentManager.findFragmentByTag(getConnectionFailedDialogTag());
            if (fragment != null) {
                transaction.remove(fragment);
            }
            transaction.commit();
        }
    }

    /**
     * Hooks for subclasses, empty by default. onConnectFailed and onConnectionLost run after the
     * flag has been cleared.
     */
    protected void onConnected() {}

    protected void onConnectFailed() {}

    protected void onConnectionLost() {}

    public static class StartServiceEvent { }

    public static class StopServiceEvent { }

}
