/*
 * Declares the AndroidInjector subcomponent for LoadFragment, whose nested abstract builder
 * extends AndroidInjector.Builder parameterised on that fragment.
 */
package com.torvifen.warehouse.di.module;

import com.torvifen.warehouse.ui.load.batch.LoadFragment;

import dagger.android.AndroidInjector;

public abstract class LoadFragmentModule {

    public interface LoadFragmentSubcomponent extends AndroidInjector<LoadFragment> {

        abstract class LoadFragmentSubcomponentBuilder extends AndroidInjector.Builder<LoadFragment> {
        }
    }
}
