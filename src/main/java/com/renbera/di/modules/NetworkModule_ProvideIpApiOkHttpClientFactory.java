/*
 * Produces the OkHttpClient from the module's provideIpApiOkHttpClient method. This client takes
 * only the logging, InsightOps and OpenSearch interceptors. The factory holds the module and three
 * providers, resolves them on each get call and passes them to the static proxy. The proxy calls
 * the module and turns a null result into an exception.
 */
package com.renbera.di.modules;

import com.renbera.general.log.insightOps.InsightOpsLoggingInterceptor;
import com.renbera.helpers.openSearch.OpenSearchLoggingInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class NetworkModule_ProvideIpApiOkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  private final Provider<InsightOpsLoggingInterceptor> insightOpsLoggingInterceptorProvider;

  private final Provider<OpenSearchLoggingInterceptor> openSearchLoggingInterceptorProvider;

  /**
   * Unlike the facts clients, no auth or header interceptor provider is accepted, so only these
   * three dependencies feed this client.
   */
  public NetworkModule_ProvideIpApiOkHttpClientFactory(NetworkModule module,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<InsightOpsLoggingInterceptor> insightOpsLoggingInterceptorProvider,
      Provider<OpenSearchLoggingInterceptor> openSearchLoggingInterceptorProvider) {
    this.module = module;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.insightOpsLoggingInterceptorProvider = insightOpsLoggingInterceptorProvider;
    this.openSearchLoggingInterceptorProvider = openSearchLoggingInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // The three providers are queried left to right, each time get is called, before the module
    // builds a fresh client.
    return proxyProvideIpApiOkHttpClient(module, loggingInterceptorProvider.get(), insightOpsLoggingInterceptorProvider.get(), openSearchLoggingInterceptorProvider.get());
  }

  public static NetworkModule_ProvideIpApiOkHttpClientFactory create(NetworkModule module,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<InsightOpsLoggingInterceptor> insightOpsLoggingInterceptorProvider,
      Provider<OpenSearchLoggingInterceptor> openSearchLoggingInterceptorProvider) {
    return new NetworkModule_ProvideIpApiOkHttpClientFactory(module, loggingInterceptorProvider, insightOpsLoggingInterceptorProvider, openSearchLoggingInterceptorProvider);
  }

  public static OkHttpClient proxyProvideIpApiOkHttpClient(NetworkModule instance,
      HttpLoggingInterceptor loggingInterceptor,
      InsightOpsLoggingInterceptor insightOpsLoggingInterceptor,
      OpenSearchLoggingInterceptor openSearchLoggingInterceptor) {
    // checkNotNull throws a NullPointerException with this message when the module returns null,
    // so get either returns a client or throws.
    return Preconditions.checkNotNull(instance.provideIpApiOkHttpClient(loggingInterceptor, insightOpsLoggingInterceptor, openSearchLoggingInterceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
