/*
 * Assembles OkHttp clients from interceptors handed in by AppComponent. Each goes through one
 * private builder that adds them as application interceptors in argument order. The provider
 * methods differ only in which interceptors they pass and in what order, and that order need not
 * match their parameter order.
 */
package com.renbera.di.modules

import android.content.Context
import com.renbera.general.log.insightOps.InsightOpsLoggingInterceptor
import com.renbera.helpers.Retrofit.AuthInterceptor
import com.renbera.helpers.Retrofit.HeaderInterceptor
import com.renbera.helpers.openSearch.OpenSearchLoggingInterceptor
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

/**
 * The app's HTTP clients. Headers (and SIS credentials) are added first, so the logging
 * interceptors see the request as it is sent.
 */
class NetworkModule {

    /**
     * Makes a new interceptor on each call; AppComponent calls it once, lazily, and shares the
     * result.
     */
    fun provideOpenSearchLoggingInterceptor(context: Context): OpenSearchLoggingInterceptor =
        OpenSearchLoggingInterceptor(context)

    fun provideOkHttpClient(
        loggingInterceptor: HttpLoggingInterceptor,
        headerInterceptor: HeaderInterceptor,
        insightOpsLoggingInterceptor: InsightOpsLoggingInterceptor,
        openSearchLoggingInterceptor: OpenSearchLoggingInterceptor
    ): OkHttpClient = client(headerInterceptor, loggingInterceptor, insightOpsLoggingInterceptor, openSearchLoggingInterceptor)

    /**
     * The request passes through header, auth, HTTP logging, InsightOps and then OpenSearch, which
     * differs from the parameter order.
     */
    fun provideFactsOkHttpClient(
        loggingInterceptor: HttpLoggingInterceptor,
        authInterceptor: AuthInterceptor,
        insightOpsLoggingInterceptor: InsightOpsLoggingInterceptor,
        openSearchLoggingInterceptor: OpenSearchLoggingInterceptor,
        headerInterceptor: HeaderInterceptor
    ): OkHttpClient = client(headerInterceptor, authInterceptor, loggingInterceptor, insightOpsLoggingInterceptor, openSearchLoggingInterceptor)

    /**
     * Delegates unchanged, so this client behaves like the facts client yet is a separate
     * OkHttpClient instance.
     */
    fun provideFactsAuthOkHttpClient(
        loggingInterceptor: HttpLoggingInterceptor,
        authInterceptor: AuthInterceptor,
        insightOpsLoggingInterceptor: InsightOpsLoggingInterceptor,
        openSearchLoggingInterceptor: OpenSearchLoggingInterceptor,
        headerInterceptor: HeaderInterceptor
    ): OkHttpClient = provideFactsOkHttpClient(loggingInterceptor, authInterceptor, insightOpsLoggingInterceptor, openSearchLoggingInterceptor, headerInterceptor)

    /**
     * No header interceptor, so requests leave with only what the caller and OkHttp add.
     */
    fun provideIpApiOkHttpClient(
        loggingInterceptor: HttpLoggingInterceptor,
        insightOpsLoggingInterceptor: InsightOpsLoggingInterceptor,
        openSearchLoggingInterceptor: OpenSearchLoggingInterceptor
    ): OkHttpClient = client(loggingInterceptor, insightOpsLoggingInterceptor, openSearchLoggingInterceptor)

    /**
     * Uses a new builder each time, so the clients share no connection pool or dispatcher; with no
     * interceptors this would return a plain default client.
     */
    private fun client(vararg interceptors: Interceptor): OkHttpClient =
        OkHttpClient.Builder().apply { interceptors.forEach { addInterceptor(it) } }.build()
}
