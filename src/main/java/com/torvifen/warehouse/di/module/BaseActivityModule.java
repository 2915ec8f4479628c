/*
 * Declares the AndroidInjector subcomponent for BaseActivity, with a nested abstract builder
 * extending AndroidInjector.Builder for that activity type.
 */
package com.torvifen.warehouse.di.module;

import com.torvifen.warehouse.ui.base.BaseActivity;

import dagger.android.AndroidInjector;

public abstract class BaseActivityModule {

    public interface BaseActivitySubcomponent extends AndroidInjector<BaseActivity> {

        abstract class BaseActivitySubcomponentBuilder extends AndroidInjector.Builder<BaseActivity> {
        }
    }
}
