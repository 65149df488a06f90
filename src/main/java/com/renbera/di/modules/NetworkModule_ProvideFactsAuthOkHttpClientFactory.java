/*
 * Supplies an OkHttpClient by resolving five interceptors and passing them, with the held
 * NetworkModule, to its provideFactsAuthOkHttpClient method. The constructor and create only store
 * the module and providers, so no dependency is resolved until get is called. get takes one value
 * from each provider and forwards them to the static proxy method, which makes the module call and
 * rejects a null result. Nothing is cached here, so each get call runs the module method again.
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

public final class NetworkModule_ProvideFactsAuthOkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  private final Provider<AuthInterceptor> authInterceptorProvider;

  private final Provider<InsightOpsLoggingInterceptor> insightOpsLoggingInterceptorProvider;

  private final Provider<OpenSearchLoggingInterceptor> openSearchLoggingInterceptorProvider;

  private final Provider<HeaderInterceptor> headerInterceptorProvider;

  /**
   * Providers are stored unresolved, so each dependency is fetched only when get runs and is
   * fetched again on every get call.
   */
  public NetworkModule_ProvideFactsAuthOkHttpClientFactory(NetworkModule module,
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
    // Java evaluates arguments left to right, so the providers are queried in this order; if any
    // of them throws, the module method is never reached.
    return proxyProvideFactsAuthOkHttpClient(module, loggingInterceptorProvider.get(), authInterceptorProvider.get(), insightOpsLoggingInterceptorProvider.get(), openSearchLoggingInterceptorProvider.get(), headerInterceptorProvider.get());
  }

  public static NetworkModule_ProvideFactsAuthOkHttpClientFactory create(NetworkModule module,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<AuthInterceptor> authInterceptorProvider,
      Provider<InsightOpsLoggingInterceptor> insightOpsLoggingInterceptorProvider,
      Provider<OpenSearchLoggingInterceptor> openSearchLoggingInterceptorProvider,
      Provider<HeaderInterceptor> headerInterceptorProvider) {
    return new NetworkModule_ProvideFactsAuthOkHttpClientFactory(module, loggingInterceptorProvider, authInterceptorProvider, insightOpsLoggingInterceptorProvider, openSearchLoggingInterceptorProvider, headerInterceptorProvider);
  }

  /**
   * Takes interceptors that are already resolved, so a caller can build the client without
   * providers; each argument is passed on in the same position.
   */
  public static OkHttpClient proxyProvideFactsAuthOkHttpClient(NetworkModule instance,
      HttpLoggingInterceptor loggingInterceptor, AuthInterceptor authInterceptor,
      InsightOpsLoggingInterceptor insightOpsLoggingInterceptor,
      OpenSearchLoggingInterceptor openSearchLoggingInterceptor,
      HeaderInterceptor headerInterceptor) {
    // If the module returns null, checkNotNull throws a NullPointerException with this message, so
    // get never returns a null client.
    return Preconditions.checkNotNull(instance.provideFactsAuthOkHttpClient(loggingInterceptor, authInterceptor, insightOpsLoggingInterceptor, openSearchLoggingInterceptor, headerInterceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
