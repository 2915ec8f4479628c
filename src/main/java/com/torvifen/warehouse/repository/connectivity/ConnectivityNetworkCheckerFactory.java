/*
 * Builds ConnectivityNetworkChecker instances for Dagger-style injection. Each get() call makes a
 * new checker and reads a Context from the supplied provider at that moment, not when the factory
 * is constructed.
 */
package com.torvifen.warehouse.repository.connectivity;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ConnectivityNetworkCheckerFactory implements Factory<ConnectivityNetworkChecker> {
    private final Provider<Context> contextProvider;

    @Override
    public ConnectivityNetworkChecker get() {
        return createChecker();
    }
    public ConnectivityNetworkCheckerFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public ConnectivityNetworkChecker createChecker() {
        return new ConnectivityNetworkChecker(contextProvider.get());
    }

    /**
     * Static creation helper that gives the same result as calling the constructor with the same
     * provider.
     */
    public static ConnectivityNetworkCheckerFactory fromContextProvider(Provider<Context> contextProvider) {
        return new ConnectivityNetworkCheckerFactory(contextProvider);
    }
}
