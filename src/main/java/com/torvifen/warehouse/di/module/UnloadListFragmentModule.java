/*
 * Declares the AndroidInjector subcomponent for UnloadListFragment, whose nested abstract builder
 * extends AndroidInjector.Builder to seed that list fragment before building.
 */
package com.torvifen.warehouse.di.module;

import com.torvifen.warehouse.ui.unload.list.UnloadListFragment;

import dagger.android.AndroidInjector;

public abstract class UnloadListFragmentModule {

    public interface UnloadListFragmentSubcomponent extends AndroidInjector<UnloadListFragment> {

        abstract class UnloadListFragmentSubcomponentBuilder extends AndroidInjector.Builder<UnloadListFragment> {
        }
    }
}
