/*
 * Declares the AndroidInjector subcomponent for ScansFragment, whose nested abstract builder
 * extends AndroidInjector.Builder to seed the fragment before building.
 */
package com.torvifen.warehouse.di.module;

import com.torvifen.warehouse.ui.productSelection.ScansFragment;

import dagger.android.AndroidInjector;

public abstract class ScansFragmentModule {

    public interface ScansFragmentSubcomponent extends AndroidInjector<ScansFragment> {

        abstract class ScansFragmentSubcomponentBuilder extends AndroidInjector.Builder<ScansFragment> {
        }
    }
}
