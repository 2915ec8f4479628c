/*
 * Declares the AndroidInjector subcomponent for StockActivity, whose nested abstract builder
 * extends AndroidInjector.Builder to seed the activity before building.
 */
package com.torvifen.warehouse.di.module;

import com.torvifen.warehouse.ui.stock.StockActivity;

import dagger.android.AndroidInjector;

public abstract class StockActivityModule {

    public interface StockActivitySubcomponent extends AndroidInjector<StockActivity> {

        abstract class StockActivitySubcomponentBuilder extends AndroidInjector.Builder<StockActivity> {
        }
    }
}
