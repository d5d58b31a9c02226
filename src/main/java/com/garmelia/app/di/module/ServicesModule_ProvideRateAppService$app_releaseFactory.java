/*
 * Supplies a RateAppService from ServicesModule, built from the AppRepository and the AppDatabase.
 * get() passes the module and both providers to provideInstance, which resolves the repository
 * first and the database second. The proxy method then throws if the module returns null. Nothing
 * is cached, so every get() resolves both dependencies and calls the module again.
 */
package com.garmelia.app.di.module;

import com.garmelia.app.db.AppDatabase;
import com.garmelia.app.repository.AppRepository;
import com.garmelia.app.service.RateAppService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServicesModule_ProvideRateAppService$app_releaseFactory implements Factory<RateAppService> {
  private final ServicesModule module;

  private final Provider<AppRepository> appRepositoryProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  public ServicesModule_ProvideRateAppService$app_releaseFactory(ServicesModule module,
      Provider<AppRepository> appRepositoryProvider, Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appRepositoryProvider = appRepositoryProvider;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public RateAppService get() {
    return provideInstance(module, appRepositoryProvider, appDatabaseProvider);
  }

  public static RateAppService provideInstance(ServicesModule module,
      Provider<AppRepository> appRepositoryProvider, Provider<AppDatabase> appDatabaseProvider) {
    // The arguments follow the module method's order, repository then database; swapping them
    // would not compile because the two types differ.
    return proxyProvideRateAppService$app_release(module, appRepositoryProvider.get(), appDatabaseProvider.get());
  }

  public static ServicesModule_ProvideRateAppService$app_releaseFactory create(
      ServicesModule module, Provider<AppRepository> appRepositoryProvider,
      Provider<AppDatabase> appDatabaseProvider) {
    return new ServicesModule_ProvideRateAppService$app_releaseFactory(module, appRepositoryProvider, appDatabaseProvider);
  }

  public static RateAppService proxyProvideRateAppService$app_release(ServicesModule instance,
      AppRepository appRepository, AppDatabase appDatabase) {
    // checkNotNull throws a NullPointerException with this message when the result is null.
    return Preconditions.checkNotNull(instance.provideRateAppService$app_release(appRepository, appDatabase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
