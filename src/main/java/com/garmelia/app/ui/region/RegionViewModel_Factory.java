/*
 * Builds RegionViewModel objects from an AppRepository and an AppDatabase. get() delegates to
 * provideInstance, which resolves both providers and calls the constructor. newRegionViewModel
 * does the same with values the caller already holds, and create wraps the providers into a
 * factory that can be reused.
 */
package com.garmelia.app.ui.region;

import com.garmelia.app.db.AppDatabase;
import com.garmelia.app.repository.AppRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegionViewModel_Factory implements Factory<RegionViewModel> {
  private final Provider<AppRepository> appRepositoryProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  public RegionViewModel_Factory(Provider<AppRepository> appRepositoryProvider,
      Provider<AppDatabase> appDatabaseProvider) {
    this.appRepositoryProvider = appRepositoryProvider;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  /**
   * Each call resolves both providers anew and constructs a new RegionViewModel, because this
   * class keeps no instance of its own.
   */
  @Override
  public RegionViewModel get() {
    return provideInstance(appRepositoryProvider, appDatabaseProvider);
  }

  /**
   * The repository is resolved before the database, which matches the order of the constructor's
   * arguments.
   */
  public static RegionViewModel provideInstance(Provider<AppRepository> appRepositoryProvider,
      Provider<AppDatabase> appDatabaseProvider) {
    return new RegionViewModel(appRepositoryProvider.get(), appDatabaseProvider.get());
  }

  public static RegionViewModel_Factory create(Provider<AppRepository> appRepositoryProvider,
      Provider<AppDatabase> appDatabaseProvider) {
    return new RegionViewModel_Factory(appRepositoryProvider, appDatabaseProvider);
  }

  public static RegionViewModel newRegionViewModel(AppRepository appRepository,
      AppDatabase appDatabase) {
    return new RegionViewModel(appRepository, appDatabase);
  }
}
