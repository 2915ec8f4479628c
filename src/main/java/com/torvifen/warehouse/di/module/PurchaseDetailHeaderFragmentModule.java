/*
 * Declares the AndroidInjector subcomponent for PurchaseDetailHeaderFragment, whose nested
 * abstract builder extends AndroidInjector.Builder to seed that fragment before building the
 * injector.
 */
package com.torvifen.warehouse.di.module;

import com.torvifen.warehouse.ui.purchase.detail.PurchaseDetailHeaderFragment;

import dagger.android.AndroidInjector;

public abstract class PurchaseDetailHeaderFragmentModule {

    public interface PurchaseDetailHeaderFragmentSubcomponent extends AndroidInjector<PurchaseDetailHeaderFragment> {

        abstract class PurchaseDetailHeaderFragmentSubcomponentBuilder extends AndroidInjector.Builder<PurchaseDetailHeaderFragment> {
        }
    }
}
