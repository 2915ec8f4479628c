/*
 * Declares the AndroidInjector subcomponent for LoginFragment, whose nested abstract builder
 * extends AndroidInjector.Builder parameterised on that fragment.
 */
package com.torvifen.warehouse.di.module;

import com.torvifen.warehouse.ui.login.LoginFragment;

import dagger.android.AndroidInjector;

public abstract class LoginFragmentModule {

    public interface LoginFragmentSubcomponent extends AndroidInjector<LoginFragment> {

        abstract class LoginFragmentSubcomponentBuilder extends AndroidInjector.Builder<LoginFragment> {
        }
    }
}
