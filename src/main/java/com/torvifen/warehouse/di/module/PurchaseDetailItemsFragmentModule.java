/*
 * Declares the AndroidInjector subcomponent for PurchaseDetailItemsFragment, whose nested abstract
 * builder extends AndroidInjector.Builder to seed that fragment before building the injector.
 */
package com.torvifen.warehouse.di.module;

import com.torvifen.warehouse.ui.purchase.detail.PurchaseDetailItemsFragment;

import dagger.android.AndroidInjector;

public abstract class PurchaseDetailItemsFragmentModule {

    public interface PurchaseDetailItemsFragmentSubcomponent extends AndroidInjector<PurchaseDetailItemsFragment> {

        abstract class PurchaseDetailItemsFragmentSubcomponentBuilder extends AndroidInjector.Builder<PurchaseDetailItemsFragment> {
        }
    }
}
