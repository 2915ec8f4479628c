/*
 * Dagger factory that builds a new StringConverterFactory on every get, using the Gson its
 * provider returns at that moment; it keeps no instance of its own.
 */
package com.torvifen.warehouse.repository.api;

import com.google.gson.Gson;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ApiConverterFactory implements Factory<StringConverterFactory> {
  private final Provider<Gson> gsonProvider;

  public ApiConverterFactory(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  @Override
  public StringConverterFactory get() {
    return new StringConverterFactory(gsonProvider.get());
  }

  public static ApiConverterFactory create(Provider<Gson> gsonProvider) {
    return new ApiConverterFactory(gsonProvider);
  }
}
