/*
 * Supplies an OpenSearchLoggingInterceptor by resolving a Context and passing it to the module's
 * provideOpenSearchLoggingInterceptor method. The Context is resolved again on each get call.
 */
package com.renbera.di.modules;

import android.content.Context;

import com.renbera.helpers.openSearch.OpenSearchLoggingInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideOpenSearchLoggingInterceptorFactory implements Factory<OpenSearchLoggingInterceptor> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  public NetworkModule_ProvideOpenSearchLoggingInterceptorFactory(NetworkModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public OpenSearchLoggingInterceptor get() {
    return proxyProvideOpenSearchLoggingInterceptor(module, contextProvider.get());
  }

  public static NetworkModule_ProvideOpenSearchLoggingInterceptorFactory create(
      NetworkModule module, Provider<Context> contextProvider) {
    return new NetworkModule_ProvideOpenSearchLoggingInterceptorFactory(module, contextProvider);
  }

  public static OpenSearchLoggingInterceptor proxyProvideOpenSearchLoggingInterceptor(
      NetworkModule instance, Context context) {
    // checkNotNull makes a null interceptor fail here with a NullPointerException and this
    // message, rather than later in the client factories that take it.
    return Preconditions.checkNotNull(instance.provideOpenSearchLoggingInterceptor(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
