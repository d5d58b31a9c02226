/*
 * Supplies an OkHttpClient to Dagger by asking the NetworkModule instance to build one from four
 * interceptors. get() passes the stored module and providers to provideInstance. That method
 * resolves each provider once and hands the four objects to proxyProvideOkHttpClient$app_release,
 * which calls the module and rejects a null result. The class keeps no cached client, so every
 * get() call asks the module again and resolves all four providers again.
 */
package com.garmelia.app.di.module;

import com.garmelia.app.network.BaseInterceptor;
import com.garmelia.app.network.DecodingInterceptor;
import com.garmelia.app.network.NetworkAvailabilityInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class NetworkModule_ProvideOkHttpClient$app_releaseFactory implements Factory<OkHttpClient> {
  /**
   * The module whose provideOkHttpClient$app_release method builds the client; the same module
   * instance is used for every call.
   */
  private final NetworkModule module;

  private final Provider<BaseInterceptor> baseInterceptorProvider;

  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  private final Provider<DecodingInterceptor> decodingInterceptorProvider;

  private final Provider<NetworkAvailabilityInterceptor> networkAvailabilityInterceptorProvider;

  public NetworkModule_ProvideOkHttpClient$app_releaseFactory(NetworkModule module,
      Provider<BaseInterceptor> baseInterceptorProvider,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<DecodingInterceptor> decodingInterceptorProvider,
      Provider<NetworkAvailabilityInterceptor> networkAvailabilityInterceptorProvider) {
    this.module = module;
    this.baseInterceptorProvider = baseInterceptorProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.decodingInterceptorProvider = decodingInterceptorProvider;
    this.networkAvailabilityInterceptorProvider = networkAvailabilityInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // The factory's state is passed explicitly, so provideInstance can also be called statically
    // without an instance of this class.
    return provideInstance(
        module,
        baseInterceptorProvider,
        loggingInterceptorProvider,
        decodingInterceptorProvider,
        networkAvailabilityInterceptorProvider);
  }

  public static OkHttpClient provideInstance(
      NetworkModule module,
      Provider<BaseInterceptor> baseInterceptorProvider,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<DecodingInterceptor> decodingInterceptorProvider,
      Provider<NetworkAvailabilityInterceptor> networkAvailabilityInterceptorProvider) {
    // Java evaluates arguments left to right, so the providers are resolved in this order: base,
    // logging, decoding, network availability. A provider that throws stops the call before the
    // module method is reached.
    return proxyProvideOkHttpClient$app_release(
        module,
        baseInterceptorProvider.get(),
        loggingInterceptorProvider.get(),
        decodingInterceptorProvider.get(),
        networkAvailabilityInterceptorProvider.get());
  }

  /**
   * A static alternative to the constructor that takes the same arguments in the same order; it
   * adds no checks, so a null provider only fails later, when get() runs.
   */
  public static NetworkModule_ProvideOkHttpClient$app_releaseFactory create(NetworkModule module,
      Provider<BaseInterceptor> baseInterceptorProvider,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<DecodingInterceptor> decodingInterceptorProvider,
      Provider<NetworkAvailabilityInterceptor> networkAvailabilityInterceptorProvider) {
    return new NetworkModule_ProvideOkHttpClient$app_releaseFactory(module, baseInterceptorProvider, loggingInterceptorProvider, decodingInterceptorProvider, networkAvailabilityInterceptorProvider);
  }

  public static OkHttpClient proxyProvideOkHttpClient$app_release(NetworkModule instance,
      BaseInterceptor baseInterceptor, HttpLoggingInterceptor loggingInterceptor,
      DecodingInterceptor decodingInterceptor,
      NetworkAvailabilityInterceptor networkAvailabilityInterceptor) {
    // checkNotNull throws a NullPointerException with this message if the module returns null, so
    // callers of get() never receive a null client.
    return Preconditions.checkNotNull(instance.provideOkHttpClient$app_release(baseInterceptor, loggingInterceptor, decodingInterceptor, networkAvailabilityInterceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
