/*
 * Builds a ViewModelFactory only when get() is called, reading the creators map from its provider
 * at that moment. Each get() therefore returns a new factory over whatever map the provider yields
 * then.
 */
package com.torvifen.warehouse.ui.base;

import android.arch.lifecycle.ViewModel;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

/**
 * Dagger factory of the ViewModelFactory over the component's ViewModel map.
 */
public final class ViewModelFactoryProvider implements Factory<ViewModelFactory> {
  private final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider;

  public ViewModelFactoryProvider(Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider) {
    this.creatorsProvider = creatorsProvider;
  }

  @Override
  public ViewModelFactory get() {
    // Nothing is cached, so two get() calls give two distinct factories, which may share one map
    // if the provider returns the same one.
    return new ViewModelFactory(creatorsProvider.get());
  }

  public static ViewModelFactoryProvider create(Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider) {
    return new ViewModelFactoryProvider(creatorsProvider);
  }
}
