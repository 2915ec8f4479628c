/*
 * Builds the WarehouseApi service from a Retrofit instance obtained through the injected provider,
 * and get() simply delegates to provideApi(), so both paths behave identically.
 */
package com.torvifen.warehouse.di.module;

import com.torvifen.warehouse.repository.api.WarehouseApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class ApiServiceFactory implements Factory<WarehouseApi> {
  private final Provider<Retrofit> retrofitProvider;

  @Override
  public WarehouseApi get() {
    return provideApi();
  }

  public ApiServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public WarehouseApi provideApi() {
    // Nothing is cached: each call fetches Retrofit again and calls AppModule again, and a null
    // result throws NullPointerException with this message instead of being returned.
    return Preconditions.checkNotNull(AppModule.createApiService(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApiServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new ApiServiceFactory(retrofitProvider);
  }
}
