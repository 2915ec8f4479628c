/*
 * Declares the AndroidInjector subcomponent for ProductSelectionActivity, whose nested abstract
 * builder extends AndroidInjector.Builder to seed that activity before building the injector.
 */
package com.torvifen.warehouse.di.module;

import com.torvifen.warehouse.ui.productSelection.ProductSelectionActivity;

import dagger.android.AndroidInjector;

public abstract class ProductSelectionActivityModule {

    public interface ProductSelectionActivitySubcomponent extends AndroidInjector<ProductSelectionActivity> {

        abstract class ProductSelectionActivitySubcomponentBuilder extends AndroidInjector.Builder<ProductSelectionActivity> {
        }
    }
}
