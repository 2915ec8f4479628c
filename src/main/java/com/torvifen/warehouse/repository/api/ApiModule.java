/*
 * Static provider methods that build the HTTP stack in dependency order: a disk Cache feeds the
 * OkHttpClient, which together with Gson and the string converter configures Retrofit, which then
 * creates the WarehouseApi implementation. Each method builds a new instance on every call, so
 * sharing one stack is left to whoever calls them.
 */
package com.torvifen.warehouse.repository.api;

import android.content.Context;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiModule {
    public static Cache provideCache(Context context) {
        // The response cache lives in the app cache directory and is capped at 10 MiB.
        return new Cache(context.getCacheDir(), 10 * 1024 * 1024);
    }

    public static Gson provideGson()
    {
        return new GsonBuilder().create();
    }

    public static OkHttpClient provideOkHttpClient(Cache cache, AuthInterceptor authInterceptor) {
        OkHttpClient.Builder okhttpClientBuilder = new OkHttpClient.Builder();
        okhttpClientBuilder.retryOnConnectionFailure(true);
        okhttpClientBuilder.cache(cache);
        // As a network interceptor Stetho runs after the application interceptors, so it sees
        // requests with whatever AuthInterceptor added, but not responses served from the cache.
        okhttpClientBuilder.addNetworkInterceptor(new StethoInterceptor());
        okhttpClientBuilder.addInterceptor(authInterceptor);
        return okhttpClientBuilder.build();
    }

    public static Retrofit provideRetrofit(Gson gson, OkHttpClient okHttpClient, StringConverterFactory stringConverterFactory) {
        return new Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addConverterFactory(stringConverterFactory)
                .baseUrl(System.getProperty("warehouse.api.url", "https://services.example"))
                .client(okHttpClient)
                .build();
    }

    public static WarehouseApi provideApi(Retrofit retrofit) {
        return retrofit.create(WarehouseApi.class);
    }
}
