/*
 * Declares the AndroidInjector subcomponent for LoadActivity, whose nested abstract builder
 * extends AndroidInjector.Builder parameterised on that activity.
 */
package com.torvifen.warehouse.di.module;

import com.torvifen.warehouse.ui.load.LoadActivity;

import dagger.android.AndroidInjector;

public abstract class LoadActivityModule {

    public interface LoadActivitySubcomponent extends AndroidInjector<LoadActivity> {

        abstract class LoadActivitySubcomponentBuilder extends AndroidInjector.Builder<LoadActivity> {
        }
    }
}
