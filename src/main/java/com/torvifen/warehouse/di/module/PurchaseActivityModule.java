/*
 * Declares the AndroidInjector subcomponent for PurchaseActivity, whose nested abstract builder
 * extends AndroidInjector.Builder to seed the activity before building.
 */
package com.torvifen.warehouse.di.module;

import com.torvifen.warehouse.ui.purchase.PurchaseActivity;

import dagger.android.AndroidInjector;

public abstract class PurchaseActivityModule {

    public interface PurchaseActivitySubcomponent extends AndroidInjector<PurchaseActivity> {

        abstract class PurchaseActivitySubcomponentBuilder extends AndroidInjector.Builder<PurchaseActivity> {
        }
    }
}
