/*
 * Declares the AndroidInjector subcomponent for SplashActivity, whose nested abstract builder
 * extends AndroidInjector.Builder to seed the activity before building.
 */
package com.torvifen.warehouse.di.module;

import com.torvifen.warehouse.ui.splash.SplashActivity;

import dagger.android.AndroidInjector;

public abstract class SplashActivityModule {

    public interface SplashActivitySubcomponent extends AndroidInjector<SplashActivity> {

        abstract class SplashActivitySubcomponentBuilder extends AndroidInjector.Builder<SplashActivity> {
        }
    }

}
