/*
 * Constructs RateAppService objects from two providers, one for the repository and one for the
 * database. get() forwards both providers to provideInstance, which resolves them and passes the
 * results to a new service. create wraps the providers for later use, and newRateAppService builds
 * from ready objects.
 */
package com.garmelia.app.service;

import com.garmelia.app.db.AppDatabase;
import com.garmelia.app.repository.AppRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RateAppService_Factory implements Factory<RateAppService> {
  private final Provider<AppRepository> appRepositoryProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  public RateAppService_Factory(Provider<AppRepository> appRepositoryProvider,
      Provider<AppDatabase> appDatabaseProvider) {
    this.appRepositoryProvider = appRepositoryProvider;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public RateAppService get() {
    return provideInstance(appRepositoryProvider, appDatabaseProvider);
  }

  public static RateAppService provideInstance(Provider<AppRepository> appRepositoryProvider,
      Provider<AppDatabase> appDatabaseProvider) {
    // Java evaluates arguments left to right, so the repository is resolved before the database,
    // and a repository provider that throws stops the call before the database provider runs.
    return new RateAppService(appRepositoryProvider.get(), appDatabaseProvider.get());
  }

  public static RateAppService_Factory create(Provider<AppRepository> appRepositoryProvider,
      Provider<AppDatabase> appDatabaseProvider) {
    return new RateAppService_Factory(appRepositoryProvider, appDatabaseProvider);
  }

  public static RateAppService newRateAppService(AppRepository appRepository,
      AppDatabase appDatabase) {
    return new RateAppService(appRepository, appDatabase);
  }
}
