package com.torvifen.warehouse.di.module;

import com.torvifen.warehouse.repository.api.WarehouseApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import e.n;
import javax.inject.Provider;

public final class ApiServiceFactory implements Factory<WarehouseApi> {
  private final Provider<n> retrofitProvider;

  @Override
  public WarehouseApi get() {
    return provideApi();
  }

  public ApiServiceFactory(Provider<n> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public WarehouseApi provideApi() {
    return Preconditions.checkNotNull(AppModule.provideApi(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApiServiceFactory create(Provider<n> retrofitProvider) {
    return new ApiServiceFactory(retrofitProvider);
  }
}
