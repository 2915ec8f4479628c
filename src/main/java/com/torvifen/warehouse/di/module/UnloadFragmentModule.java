/*
 * Declares the AndroidInjector subcomponent for UnloadFragment, whose nested abstract builder
 * extends AndroidInjector.Builder to seed the fragment before building.
 */
package com.torvifen.warehouse.di.module;

import com.torvifen.warehouse.ui.unload.batch.UnloadFragment;

import dagger.android.AndroidInjector;

public abstract class UnloadFragmentModule {

    public interface UnloadFragmentSubcomponent extends AndroidInjector<UnloadFragment> {

        abstract class UnloadFragmentSubcomponentBuilder extends AndroidInjector.Builder<UnloadFragment> {
        }
    }
}
