/*
 * Declares the AndroidInjector subcomponent for LoginActivity, whose nested abstract builder
 * extends AndroidInjector.Builder parameterised on that activity.
 */
package com.torvifen.warehouse.di.module;

import com.torvifen.warehouse.ui.login.LoginActivity;

import dagger.android.AndroidInjector;

public abstract class LoginActivityModule {

    public interface LoginActivitySubcomponent extends AndroidInjector<LoginActivity> {

        abstract class LoginActivitySubcomponentBuilder extends AndroidInjector.Builder<LoginActivity> {
        }

    }
}
