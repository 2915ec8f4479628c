package com.torvifen.warehouse.repository.api;

import android.content.Context;

import c.x;

import com.b.a.g;
import com.facebook.stetho.okhttp3.StethoInterceptor;

public class ApiModule {
    public static c.c_2 provideCache(Context context) {
        // The HTTP response cache lives in the app cache directory with a cap of 10 MiB, that is
        // 10 * 1024 * 1024 = 10485760 bytes.
        return new c.c_2(context.getCacheDir(), 10 * 1024 * 1024);
    }

    public static com.b.a.f provideGson()
    {
        return new g().a();
    }

    /**
     * Stetho is added as a network interceptor and the auth interceptor as an application
     * interceptor, so Stetho sees the requests after the app interceptor chain has run.
     */
    public static x provideOkHttpClient(c.c_2 cache, AuthInterceptor authInterceptor) {
        x.a_2 okhttpClientBuilder = new x.a_2();
        okhttpClientBuilder.a(true);
        okhttpClientBuilder.a(cache);
        okhttpClientBuilder.b(new StethoInterceptor());
        okhttpClientBuilder.a(authInterceptor);
        return okhttpClientBuilder.a();
    }

    public static e.n provideRetrofit(com.b.a.f gson, x okHttpClient, StringConverterFactory stringConverterFactory) {
        return new e.n.a_2()
                .a(e.a.a.h.a())
                .a(e.b.a.a_2.a(gson))
                .a(stringConverterFactory)
                .a("https://services.example")
                .a(okHttpClient)
                .a();
    }

    public static WarehouseApi provideApi(e.n retrofit) {
        return retrofit.a(WarehouseApi.class);
    }
}
