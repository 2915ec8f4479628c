package com.torvifen.warehouse.util;

import a.a.o;

/**
 * Both getters hand back an o obtained from a.a classes; callers get whatever instance those calls
 * return.
 */
public class ServiceProvider {
    public static o getAuthService() {
        return a.a.a.b.a_2.a();
    }

    public static o getStoreService() {
        return a.a.h.a_2.b();
    }
}
