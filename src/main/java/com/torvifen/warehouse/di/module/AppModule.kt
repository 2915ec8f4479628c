/*
 * Builds the database and the network stack through static factory functions that each hand off to
 * AppDatabase or ApiModule, and exposes the app as a Context. The factories form a chain: a Cache
 * and an AuthInterceptor go into createOkHttpClient, that client with Gson and a
 * StringConverterFactory goes into createRetrofit, and the Retrofit goes into createApiService, so
 * they must be called in that order.
 */
package com.torvifen.warehouse.di.module

import android.content.Context
import com.google.gson.Gson
import com.torvifen.warehouse.repository.api.ApiModule
import com.torvifen.warehouse.repository.api.AuthInterceptor
import com.torvifen.warehouse.repository.api.StringConverterFactory
import com.torvifen.warehouse.repository.api.WarehouseApi
import com.torvifen.warehouse.repository.db.AppDatabase
import com.torvifen.warehouse.ui.base.WarehouseApp
import okhttp3.Cache
import okhttp3.OkHttpClient
import retrofit2.Retrofit

class AppModule(private val app: WarehouseApp) {

    /**
     * Returns the app itself, which works because WarehouseApp is a Context subtype.
     */
    val context: Context
        get() = app

    companion object ModuleFactory {
        @JvmStatic
        fun createDatabase(context: Context): AppDatabase {
            return AppDatabase.getInstance(context)
        }

        @JvmStatic
        fun createCache(context: Context): Cache {
            return ApiModule.provideCache(context)
        }

        @JvmStatic
        fun createGson(): Gson {
            return ApiModule.provideGson()
        }

        @JvmStatic
        fun createOkHttpClient(cache: Cache, interceptor: AuthInterceptor): OkHttpClient {
            return ApiModule.provideOkHttpClient(cache, interceptor)
        }

        @JvmStatic
        fun createRetrofit(gson: Gson, okHttpClient: OkHttpClient, gsonStringConverterFactory: StringConverterFactory): Retrofit {
            return ApiModule.provideRetrofit(gson, okHttpClient, gsonStringConverterFactory)
        }

        @JvmStatic
        fun createApiService(retrofit: Retrofit): WarehouseApi {
            return ApiModule.provideApi(retrofit)
        }
    }
}
