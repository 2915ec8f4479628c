/*
 * Declares the AndroidInjector subcomponent for BaseFragment, with a nested abstract builder
 * extending AndroidInjector.Builder for that fragment type.
 */
package com.torvifen.warehouse.di.module;

import com.torvifen.warehouse.ui.base.BaseFragment;

import dagger.android.AndroidInjector;

public abstract class BaseFragmentModule {

    public interface BaseFragmentSubcomponent extends AndroidInjector<BaseFragment> {

        abstract class BaseFragmentSubcomponentBuilder extends AndroidInjector.Builder<BaseFragment> {
        }
    }
}
