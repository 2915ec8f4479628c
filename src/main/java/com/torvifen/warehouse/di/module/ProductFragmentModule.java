/*
 * Declares the AndroidInjector subcomponent for ProductFragment, whose nested abstract builder
 * extends AndroidInjector.Builder to seed the fragment before building.
 */
package com.torvifen.warehouse.di.module;

import com.torvifen.warehouse.ui.productSelection.ProductFragment;

import dagger.android.AndroidInjector;

public abstract class ProductFragmentModule {

    public interface ProductFragmentSubcomponent extends AndroidInjector<ProductFragment> {

        abstract class ProductFragmentSubcomponentBuilder extends AndroidInjector.Builder<ProductFragment> {
        }
    }
}
