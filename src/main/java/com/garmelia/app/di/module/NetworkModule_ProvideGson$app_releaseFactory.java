/*
 * Supplies Gson to the dependency graph by calling NetworkModule's provideGson$app_release and
 * rejecting null. With no other inputs, get() goes straight through provideInstance to the proxy
 * method.
 */
package com.garmelia.app.di.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideGson$app_releaseFactory implements Factory<Gson> {
  private final NetworkModule module;

  public NetworkModule_ProvideGson$app_releaseFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    // No caching, so each call yields whatever the module method returns that time.
    return provideInstance(module);
  }

  public static Gson provideInstance(NetworkModule module) {
    return proxyProvideGson$app_release(module);
  }

  public static NetworkModule_ProvideGson$app_releaseFactory create(NetworkModule module) {
    return new NetworkModule_ProvideGson$app_releaseFactory(module);
  }

  public static Gson proxyProvideGson$app_release(NetworkModule instance) {
    // A null Gson raises NullPointerException with this message, because the binding is not
    // @Nullable.
    return Preconditions.checkNotNull(instance.provideGson$app_release(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
