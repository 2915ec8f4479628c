/*
 * Writes the two dispatching injectors into WarehouseApp's package-private fields, so this class
 * must stay in that package. Both calls must run before the app answers activityInjector() or
 * supportFragmentInjector(), which otherwise return null.
 */
package com.torvifen.warehouse.ui.base;

import android.app.Activity;
import android.support.v4.app.Fragment;

import dagger.android.DispatchingAndroidInjector;

/**
 * Members injector of WarehouseApp, called by the component.
 */
public final class WarehouseAppInjector {

    public static void injectActivityInjector(WarehouseApp instance, DispatchingAndroidInjector<Activity> activityInjector) {
        instance.activityInjector = activityInjector;
    }

    public static void injectFragmentInjector(WarehouseApp instance, DispatchingAndroidInjector<Fragment> fragmentInjector) {
        instance.fragmentInjector = fragmentInjector;
    }
}
