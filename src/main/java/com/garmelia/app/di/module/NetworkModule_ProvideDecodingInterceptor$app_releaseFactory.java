/*
 * Supplies a DecodingInterceptor to the dependency graph by calling NetworkModule's
 * provideDecodingInterceptor$app_release and rejecting null. It needs no other bindings, so get(),
 * provideInstance and the proxy method form a straight chain from the held module to the result.
 */
package com.garmelia.app.di.module;

import com.garmelia.app.network.DecodingInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideDecodingInterceptor$app_releaseFactory implements Factory<DecodingInterceptor> {
  /**
   * Module whose method builds the interceptor; it is the factory's only state.
   */
  private final NetworkModule module;

  public NetworkModule_ProvideDecodingInterceptor$app_releaseFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public DecodingInterceptor get() {
    // Runs the module method on every call, since nothing is cached here.
    return provideInstance(module);
  }

  public static DecodingInterceptor provideInstance(NetworkModule module) {
    return proxyProvideDecodingInterceptor$app_release(module);
  }

  public static NetworkModule_ProvideDecodingInterceptor$app_releaseFactory create(
      NetworkModule module) {
    return new NetworkModule_ProvideDecodingInterceptor$app_releaseFactory(module);
  }

  public static DecodingInterceptor proxyProvideDecodingInterceptor$app_release(
      NetworkModule instance) {
    // Throws NullPointerException with this message if the module returns null, because the
    // binding is non-@Nullable.
    return Preconditions.checkNotNull(instance.provideDecodingInterceptor$app_release(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
