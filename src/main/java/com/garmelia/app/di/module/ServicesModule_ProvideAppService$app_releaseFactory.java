/*
 * Supplies the AppService by passing a Retrofit from its provider to ServicesModule's
 * provideAppService$app_release method and refusing a null result. This class caches nothing, so
 * each get() resolves Retrofit again and calls the module again.
 */
package com.garmelia.app.di.module;

import com.garmelia.app.api.AppService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ServicesModule_ProvideAppService$app_releaseFactory implements Factory<AppService> {
  private final ServicesModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ServicesModule_ProvideAppService$app_releaseFactory(ServicesModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AppService get() {
    return provideInstance(module, retrofitProvider);
  }

  public static AppService provideInstance(ServicesModule module,
      Provider<Retrofit> retrofitProvider) {
    // The Retrofit provider is queried only here, when get() runs, and not when the factory is
    // created.
    return proxyProvideAppService$app_release(module, retrofitProvider.get());
  }

  public static ServicesModule_ProvideAppService$app_releaseFactory create(ServicesModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ServicesModule_ProvideAppService$app_releaseFactory(module, retrofitProvider);
  }

  public static AppService proxyProvideAppService$app_release(ServicesModule instance,
      Retrofit retrofit) {
    // Throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideAppService$app_release(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
