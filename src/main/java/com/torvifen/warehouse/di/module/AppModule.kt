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
     * Exposes the app itself as the Context, with no wrapper.
     */
    val context: Context
        get() = app

    companion object ModuleFactory {
        @JvmStatic
        fun createDatabase(context: Context): AppDatabase {
            val database = AppDatabase.getInstance(context)
            return database
        }

        @JvmStatic
        fun createCache(context: Context): Cache {
            val cache = ApiModule.provideCache(context)
            return cache
        }

        @JvmStatic
        fun createGson(): Gson {
            val gson = ApiModule.provideGson()
            return gson
        }

        @JvmStatic
        fun createOkHttpClient(cache: Cache, interceptor: AuthInterceptor): OkHttpClient {
            val okHttpClient = ApiModule.provideOkHttpClient(cache, interceptor)
            return okHttpClient
        }

        @JvmStatic
        fun createRetrofit(gson: Gson, okHttpClient: OkHttpClient, gsonStringConverterFactory: StringConverterFactory): Retrofit {
            val retrofit = ApiModule.provideRetrofit(gson, okHttpClient, gsonStringConverterFactory)
            return retrofit
        }

        @JvmStatic
        fun createApiService(retrofit: Retrofit): WarehouseApi {
            val apiService = ApiModule.provideApi(retrofit)
            return apiService
        }
    }
}
