/*
 * Supplies an OkHttpClient from the module's provideOkHttpClient method, built from a logging,
 * header, InsightOps and OpenSearch interceptor. The constructor and create just keep the module
 * and four providers. get resolves each provider and delegates to the static proxy, which calls
 * the module and checks the result for null. Because nothing is stored, each get call produces
 * whatever the module method returns on that call.
 */
package com.renbera.di.modules;

import com.renbera.general.log.insightOps.InsightOpsLoggingInterceptor;
import com.renbera.helpers.Retrofit.HeaderInterceptor;
import com.renbera.helpers.openSearch.OpenSearchLoggingInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class NetworkModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  private final Provider<HeaderInterceptor> headerInterceptorProvider;

  private final Provider<InsightOpsLoggingInterceptor> insightOpsLoggingInterceptorProvider;

  private final Provider<OpenSearchLoggingInterceptor> openSearchLoggingInterceptorProvider;

  /**
   * Here the header interceptor provider comes second, before InsightOps, unlike the facts
   * factories where it comes last; the get call and the module call use this same order.
   */
  public NetworkModule_ProvideOkHttpClientFactory(NetworkModule module,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<HeaderInterceptor> headerInterceptorProvider,
      Provider<InsightOpsLoggingInterceptor> insightOpsLoggingInterceptorProvider,
      Provider<OpenSearchLoggingInterceptor> openSearchLoggingInterceptorProvider) {
    this.module = module;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.headerInterceptorProvider = headerInterceptorProvider;
    this.insightOpsLoggingInterceptorProvider = insightOpsLoggingInterceptorProvider;
    this.openSearchLoggingInterceptorProvider = openSearchLoggingInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Providers are resolved in this order on every get call; an exception from one prevents the
    // later lookups and the module call.
    return proxyProvideOkHttpClient(module, loggingInterceptorProvider.get(), headerInterceptorProvider.get(), insightOpsLoggingInterceptorProvider.get(), openSearchLoggingInterceptorProvider.get());
  }

  public static NetworkModule_ProvideOkHttpClientFactory create(NetworkModule module,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<HeaderInterceptor> headerInterceptorProvider,
      Provider<InsightOpsLoggingInterceptor> insightOpsLoggingInterceptorProvider,
      Provider<OpenSearchLoggingInterceptor> openSearchLoggingInterceptorProvider) {
    return new NetworkModule_ProvideOkHttpClientFactory(module, loggingInterceptorProvider, headerInterceptorProvider, insightOpsLoggingInterceptorProvider, openSearchLoggingInterceptorProvider);
  }

  /**
   * Allows building the client from interceptors that are already resolved while keeping the same
   * null check as get.
   */
  public static OkHttpClient proxyProvideOkHttpClient(NetworkModule instance,
      HttpLoggingInterceptor loggingInterceptor, HeaderInterceptor headerInterceptor,
      InsightOpsLoggingInterceptor insightOpsLoggingInterceptor,
      OpenSearchLoggingInterceptor openSearchLoggingInterceptor) {
    // A null from provideOkHttpClient becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideOkHttpClient(loggingInterceptor, headerInterceptor, insightOpsLoggingInterceptor, openSearchLoggingInterceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
