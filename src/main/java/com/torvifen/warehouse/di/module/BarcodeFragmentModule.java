/*
 * Declares the AndroidInjector subcomponent for BarcodeFragment, whose nested abstract builder
 * extends AndroidInjector.Builder to seed the fragment instance before building the injector.
 */
package com.torvifen.warehouse.di.module;

import com.torvifen.warehouse.ui.productSelection.BarcodeFragment;

import dagger.android.AndroidInjector;

public abstract class BarcodeFragmentModule {

    public interface BarcodeFragmentSubcomponent extends AndroidInjector<BarcodeFragment> {

        abstract class BarcodeFragmentSubcomponentBuilder extends AndroidInjector.Builder<BarcodeFragment> {
        }
    }
}
