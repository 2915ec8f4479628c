/*
 * Declares the AndroidInjector subcomponent for SalesPointsFragment, whose nested abstract builder
 * extends AndroidInjector.Builder to seed the fragment before building.
 */
package com.torvifen.warehouse.di.module;

import com.torvifen.warehouse.ui.login.SalesPointsFragment;

import dagger.android.AndroidInjector;

public abstract class SalesPointsFragmentModule {

    public interface SalesPointsFragmentSubcomponent extends AndroidInjector<SalesPointsFragment> {

        abstract class SalesPointsFragmentSubcomponentBuilder extends AndroidInjector.Builder<SalesPointsFragment> {
        }
    }
}
