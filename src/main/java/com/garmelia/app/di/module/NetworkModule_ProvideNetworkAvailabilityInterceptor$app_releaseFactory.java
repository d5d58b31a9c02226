/*
 * Supplies a NetworkAvailabilityInterceptor to the dependency graph. get() resolves a Context from
 * its provider, passes it to NetworkModule's provideNetworkAvailabilityInterceptor$app_release,
 * and rejects null. The Context dependency ties this factory to whatever binding supplies Context,
 * such as AppModule's provider of the application. The static create, provideInstance and proxy
 * methods offer the same path without, or before, holding an instance.
 */
package com.garmelia.app.di.module;

import android.content.Context;

import com.garmelia.app.network.NetworkAvailabilityInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideNetworkAvailabilityInterceptor$app_releaseFactory implements Factory<NetworkAvailabilityInterceptor> {
  /**
   * Module whose method builds the interceptor from a Context.
   */
  private final NetworkModule module;

  /**
   * Queried on each get() call rather than at construction, so a Context is only resolved when an
   * interceptor is actually requested.
   */
  private final Provider<Context> contextProvider;

  public NetworkModule_ProvideNetworkAvailabilityInterceptor$app_releaseFactory(
      NetworkModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public NetworkAvailabilityInterceptor get() {
    // Each call builds through the module again; this class keeps no instance.
    return provideInstance(module, contextProvider);
  }

  public static NetworkAvailabilityInterceptor provideInstance(NetworkModule module,
      Provider<Context> contextProvider) {
    // The Context is resolved before the module runs, so an exception from the Context provider
    // stops creation here.
    return proxyProvideNetworkAvailabilityInterceptor$app_release(module, contextProvider.get());
  }

  public static NetworkModule_ProvideNetworkAvailabilityInterceptor$app_releaseFactory create(
      NetworkModule module, Provider<Context> contextProvider) {
    return new NetworkModule_ProvideNetworkAvailabilityInterceptor$app_releaseFactory(module, contextProvider);
  }

  public static NetworkAvailabilityInterceptor proxyProvideNetworkAvailabilityInterceptor$app_release(
      NetworkModule instance, Context context) {
    // Throws NullPointerException with this message if the module returns null, because the
    // binding is not marked @Nullable.
    return Preconditions.checkNotNull(instance.provideNetworkAvailabilityInterceptor$app_release(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
