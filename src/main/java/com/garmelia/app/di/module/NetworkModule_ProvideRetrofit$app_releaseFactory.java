/*
 * Supplies a Retrofit instance by resolving an OkHttpClient and a Gson from their providers and
 * passing both to the NetworkModule's Retrofit method, which must not return null. Nothing is
 * cached, so each get() resolves both providers and calls the module again.
 */
package com.garmelia.app.di.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideRetrofit$app_releaseFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Gson> gsonProvider;

  public NetworkModule_ProvideRetrofit$app_releaseFactory(NetworkModule module,
      Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Retrofit get() {
    return provideInstance(module, clientProvider, gsonProvider);
  }

  public static Retrofit provideInstance(
      NetworkModule module,
      Provider<OkHttpClient> clientProvider,
      Provider<Gson> gsonProvider) {
    // The client is resolved before Gson because arguments are evaluated left to right.
    return proxyProvideRetrofit$app_release(
        module, clientProvider.get(), gsonProvider.get());
  }

  public static NetworkModule_ProvideRetrofit$app_releaseFactory create(NetworkModule module,
      Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider) {
    return new NetworkModule_ProvideRetrofit$app_releaseFactory(module, clientProvider, gsonProvider);
  }

  public static Retrofit proxyProvideRetrofit$app_release(NetworkModule instance,
      OkHttpClient client, Gson gson) {
    // Throws a NullPointerException with this message instead of letting a null Retrofit reach the
    // classes that receive it.
    return Preconditions.checkNotNull(instance.provideRetrofit$app_release(client, gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
