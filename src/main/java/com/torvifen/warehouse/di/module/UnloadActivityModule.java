/*
 * Declares the AndroidInjector subcomponent for UnloadActivity, whose nested abstract builder
 * extends AndroidInjector.Builder to seed the activity before building.
 */
package com.torvifen.warehouse.di.module;

import com.torvifen.warehouse.ui.unload.UnloadActivity;

import dagger.android.AndroidInjector;

public abstract class UnloadActivityModule {

    public interface UnloadActivitySubcomponent extends AndroidInjector<UnloadActivity> {

        abstract class UnloadActivitySubcomponentBuilder extends AndroidInjector.Builder<UnloadActivity> {
        }
    }
}
