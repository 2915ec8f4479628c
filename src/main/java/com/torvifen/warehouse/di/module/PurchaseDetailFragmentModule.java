/*
 * Declares the AndroidInjector subcomponent for PurchaseDetailFragment, whose nested abstract
 * builder extends AndroidInjector.Builder to seed that fragment before building the injector.
 */
package com.torvifen.warehouse.di.module;

import com.torvifen.warehouse.ui.purchase.detail.PurchaseDetailFragment;

import dagger.android.AndroidInjector;

public abstract class PurchaseDetailFragmentModule {

    public interface PurchaseDetailFragmentSubcomponent extends AndroidInjector<PurchaseDetailFragment> {

        abstract class PurchaseDetailFragmentSubcomponentBuilder extends AndroidInjector.Builder<PurchaseDetailFragment> {
        }
    }
}
