/*
 * Declares the AndroidInjector subcomponent for MenuActivity, whose nested abstract builder
 * extends AndroidInjector.Builder parameterised on that activity.
 */
package com.torvifen.warehouse.di.module;

import com.torvifen.warehouse.ui.menu.MenuActivity;

import dagger.android.AndroidInjector;

public abstract class MenuActivityModule {

    public interface MenuActivitySubcomponent extends AndroidInjector<MenuActivity> {

        abstract class MenuActivitySubcomponentBuilder extends AndroidInjector.Builder<MenuActivity> {
        }
    }
}
