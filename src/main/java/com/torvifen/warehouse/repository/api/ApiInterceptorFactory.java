/*
 * Dagger factory for AuthInterceptor. Each get asks both providers and builds a fresh interceptor,
 * so the checker and storage it holds are whatever those providers return at that call. The
 * wildcard provider type lets any NetworkChecker subtype be supplied.
 */
package com.torvifen.warehouse.repository.api;

import com.torvifen.warehouse.repository.auth.AuthStorage;
import com.torvifen.warehouse.repository.connectivity.NetworkChecker;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ApiInterceptorFactory implements Factory<AuthInterceptor> {
  private final Provider<? extends NetworkChecker> networkCheckerProvider;

  private final Provider<AuthStorage> authStorageProvider;

  public ApiInterceptorFactory(Provider<? extends NetworkChecker> networkCheckerProvider,
      Provider<AuthStorage> authStorageProvider) {
    this.networkCheckerProvider = networkCheckerProvider;
    this.authStorageProvider = authStorageProvider;
  }

  @Override
  public AuthInterceptor get() {
    // The arguments follow the AuthInterceptor constructor order: checker first, then storage.
    return new AuthInterceptor(networkCheckerProvider.get(), authStorageProvider.get());
  }

  public static ApiInterceptorFactory create(Provider<? extends NetworkChecker> networkCheckerProvider,
      Provider<AuthStorage> authStorageProvider) {
    return new ApiInterceptorFactory(networkCheckerProvider, authStorageProvider);
  }
}
