/*
 * Declares the AndroidInjector subcomponent for PurchaseOrderListFragment, whose nested abstract
 * builder extends AndroidInjector.Builder to seed that fragment before building the injector.
 */
package com.torvifen.warehouse.di.module;

import com.torvifen.warehouse.ui.purchase.list.PurchaseOrderListFragment;

import dagger.android.AndroidInjector;

public abstract class PurchaseOrderListFragmentModule {

    public interface PurchaseOrderListFragmentSubcomponent extends AndroidInjector<PurchaseOrderListFragment> {

        abstract class PurchaseOrderListFragmentSubcomponentBuilder extends AndroidInjector.Builder<PurchaseOrderListFragment> {
        }
    }
}
