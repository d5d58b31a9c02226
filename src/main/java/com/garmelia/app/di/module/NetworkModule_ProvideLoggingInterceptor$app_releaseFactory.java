/*
 * Supplies the OkHttp HttpLoggingInterceptor to the dependency graph by calling NetworkModule's
 * provideLoggingInterceptor$app_release and rejecting null. It needs no other bindings, so get(),
 * provideInstance and the proxy method form a straight chain from the held module to the result.
 */
package com.garmelia.app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

public final class NetworkModule_ProvideLoggingInterceptor$app_releaseFactory implements Factory<HttpLoggingInterceptor> {
  /**
   * Module whose method configures the logging interceptor; it is the factory's only state.
   */
  private final NetworkModule module;

  public NetworkModule_ProvideLoggingInterceptor$app_releaseFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public HttpLoggingInterceptor get() {
    // Nothing is cached, so each call runs the module method again.
    return provideInstance(module);
  }

  public static HttpLoggingInterceptor provideInstance(NetworkModule module) {
    return proxyProvideLoggingInterceptor$app_release(module);
  }

  public static NetworkModule_ProvideLoggingInterceptor$app_releaseFactory create(
      NetworkModule module) {
    return new NetworkModule_ProvideLoggingInterceptor$app_releaseFactory(module);
  }

  public static HttpLoggingInterceptor proxyProvideLoggingInterceptor$app_release(
      NetworkModule instance) {
    // Throws NullPointerException with this message if the module returns null, since the binding
    // is non-@Nullable.
    return Preconditions.checkNotNull(instance.provideLoggingInterceptor$app_release(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
