/*
 * Declares the AndroidInjector subcomponent for LoadListFragment, whose nested abstract builder
 * extends AndroidInjector.Builder parameterised on that list fragment.
 */
package com.torvifen.warehouse.di.module;

import com.torvifen.warehouse.ui.load.list.LoadListFragment;

import dagger.android.AndroidInjector;

public abstract class LoadListFragmentModule {

    public interface LoadListFragmentSubcomponent extends AndroidInjector<LoadListFragment> {

        abstract class LoadListFragmentSubcomponentBuilder extends AndroidInjector.Builder<LoadListFragment> {
        }
    }
}
