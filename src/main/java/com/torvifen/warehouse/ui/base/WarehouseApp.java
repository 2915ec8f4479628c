package com.torvifen.warehouse.ui.base;

import android.app.Activity;
import android.app.Application;
import android.content.res.Resources;
import android.support.v4.app.Fragment;

import com.torvifen.warehouse.di.WarehouseAppComponent;
import com.torvifen.warehouse.di.module.AppModule;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasActivityInjector;
import dagger.android.support.HasSupportFragmentInjector;

/**
 * Builds the component on create; activities and fragments are injected through the two
 * dispatching injectors it receives.
 */
public class WarehouseApp extends Application implements HasActivityInjector, HasSupportFragmentInjector {

    private static Resources resources;

    /**
     * Package-visible so WarehouseAppInjector can set them.
     */
    DispatchingAndroidInjector<Activity> activityInjector;
    DispatchingAndroidInjector<Fragment> fragmentInjector;

    /**
     * Set once the scanner has answered a connection check, cleared when the connection fails or
     * is lost.
     */
    private boolean scannerEnabled;

    @Override
    public void onCreate() {
        super.onCreate();
        // Null until this line runs; set before the component is built.
        resources = getResources();
        // Fills both dispatching injectors; until this returns they are null.
        WarehouseAppComponent.builder().appModule(new AppModule(this)).build().inject(this);
    }

    public static Resources getAppResources() {
        return resources;
    }

    /**
     * Held in memory only, so it is false again in every new process.
     */
    public boolean isScannerEnabled() {
        return scannerEnabled;
    }

    public void setScannerEnabled(boolean scannerEnabled) {
        this.scannerEnabled = scannerEnabled;
    }

    @Override
    public AndroidInjector<Activity> activityInjector() {
        return activityInjector;
    }

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return fragmentInjector;
    }
}
