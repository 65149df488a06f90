/*
 * Builds the OkHttpClient from the module's provideFactsOkHttpClient method, using the same five
 * interceptor types and parameter order as the auth variant. create and the constructor only
 * record the module and five providers. Each get call resolves every provider once, then calls the
 * static proxy, which invokes the module and fails on a null result. No instance is kept, so
 * repeated get calls ask the module for a client each time.
 */
package com.renbera.di.modules;

import com.renbera.general.log.insightOps.InsightOpsLoggingInterceptor;
import com.renbera.helpers.Retrofit.AuthInterceptor;
import com.renbera.helpers.Retrofit.HeaderInterceptor;
import com.renbera.helpers.openSearch.OpenSearchLoggingInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class NetworkModule_ProvideFactsOkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  private final Provider<AuthInterceptor> authInterceptorProvider;

  private final Provider<InsightOpsLoggingInterceptor> insightOpsLoggingInterceptorProvider;

  private final Provider<OpenSearchLoggingInterceptor> openSearchLoggingInterceptorProvider;

  private final Provider<HeaderInterceptor> headerInterceptorProvider;

  /**
   * Keeping providers instead of values defers resolution until get, so a dependency that is not
   * yet ready at construction does not matter here.
   */
  public NetworkModule_ProvideFactsOkHttpClientFactory(NetworkModule module,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<AuthInterceptor> authInterceptorProvider,
      Provider<InsightOpsLoggingInterceptor> insightOpsLoggingInterceptorProvider,
      Provider<OpenSearchLoggingInterceptor> openSearchLoggingInterceptorProvider,
      Provider<HeaderInterceptor> headerInterceptorProvider) {
    this.module = module;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.authInterceptorProvider = authInterceptorProvider;
    this.insightOpsLoggingInterceptorProvider = insightOpsLoggingInterceptorProvider;
    this.openSearchLoggingInterceptorProvider = openSearchLoggingInterceptorProvider;
    this.headerInterceptorProvider = headerInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // The five provider lookups happen in argument order before provideFactsOkHttpClient runs; a
    // failure in any lookup stops the build.
    return proxyProvideFactsOkHttpClient(module, loggingInterceptorProvider.get(), authInterceptorProvider.get(), insightOpsLoggingInterceptorProvider.get(), openSearchLoggingInterceptorProvider.get(), headerInterceptorProvider.get());
  }

  public static NetworkModule_ProvideFactsOkHttpClientFactory create(NetworkModule module,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<AuthInterceptor> authInterceptorProvider,
      Provider<InsightOpsLoggingInterceptor> insightOpsLoggingInterceptorProvider,
      Provider<OpenSearchLoggingInterceptor> openSearchLoggingInterceptorProvider,
      Provider<HeaderInterceptor> headerInterceptorProvider) {
    return new NetworkModule_ProvideFactsOkHttpClientFactory(module, loggingInterceptorProvider, authInterceptorProvider, insightOpsLoggingInterceptorProvider, openSearchLoggingInterceptorProvider, headerInterceptorProvider);
  }

  /**
   * Direct path for callers that already hold the interceptors; it skips the providers but keeps
   * the null check.
   */
  public static OkHttpClient proxyProvideFactsOkHttpClient(NetworkModule instance,
      HttpLoggingInterceptor loggingInterceptor, AuthInterceptor authInterceptor,
      InsightOpsLoggingInterceptor insightOpsLoggingInterceptor,
      OpenSearchLoggingInterceptor openSearchLoggingInterceptor,
      HeaderInterceptor headerInterceptor) {
    // A null from the module becomes a NullPointerException with this message instead of being
    // handed to whatever requested the client.
    return Preconditions.checkNotNull(instance.provideFactsOkHttpClient(loggingInterceptor, authInterceptor, insightOpsLoggingInterceptor, openSearchLoggingInterceptor, headerInterceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
