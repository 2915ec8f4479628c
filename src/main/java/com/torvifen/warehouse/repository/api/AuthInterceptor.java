/*
 * Sits in the OkHttp chain ahead of the network. Every request first checks connectivity, then
 * reads the account from AuthStorage again, so a token saved or cleared after the client was built
 * takes effect on the next request. ApiCalls maps the NoNetworkException thrown here to
 * NO_NETWORK.
 */
package com.torvifen.warehouse.repository.api;

import com.torvifen.warehouse.repository.auth.AuthStorage;
import com.torvifen.warehouse.repository.auth.StoredAccount;
import com.torvifen.warehouse.repository.connectivity.NetworkChecker;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Fails a call at once when the device is offline, and otherwise sends the stored session token
 * as a bearer token.
 */
public class AuthInterceptor implements Interceptor {
    /**
     * Extends IOException so it travels the normal failure path: a blocking execute throws it, and
     * enqueue hands it to onFailure.
     */
    public static class NoNetworkException extends IOException {
        public NoNetworkException() {
            super("No network connection");
        }
    }

    private final NetworkChecker networkChecker;
    private final AuthStorage authStorage;

    public AuthInterceptor(NetworkChecker networkChecker, AuthStorage authStorage) {
        this.networkChecker = networkChecker;
        this.authStorage = authStorage;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // The check runs before the request is touched, so an offline call never reaches the
        // server.
        if (!networkChecker.isOnline()) {
            throw new NoNetworkException();
        }
        Request request = chain.request();
        StoredAccount account = authStorage.getAccount();
        // With no account or a null token, the request goes out unchanged, without an
        // Authorization header.
        if (account != null && account.getToken() != null) {
            // header() replaces any Authorization header already on the request instead of adding
            // a second one.
            request = request.newBuilder().header("Authorization", "Bearer " + account.getToken()).build();
        }
        return chain.proceed(request);
    }
}
