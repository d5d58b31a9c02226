/*
 * Builds TeamViewModel objects from an AppRepository and an AppDatabase. get() resolves both
 * providers through provideInstance. newTeamViewModel takes values that are already resolved, and
 * create wraps the providers into a factory.
 */
package com.garmelia.app.ui.team;

import com.garmelia.app.db.AppDatabase;
import com.garmelia.app.repository.AppRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TeamViewModel_Factory implements Factory<TeamViewModel> {
  private final Provider<AppRepository> appRepositoryProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  public TeamViewModel_Factory(Provider<AppRepository> appRepositoryProvider,
      Provider<AppDatabase> appDatabaseProvider) {
    this.appRepositoryProvider = appRepositoryProvider;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  /**
   * Returns a new TeamViewModel on every call, with no caching here.
   */
  @Override
  public TeamViewModel get() {
    return provideInstance(appRepositoryProvider, appDatabaseProvider);
  }

  public static TeamViewModel provideInstance(Provider<AppRepository> appRepositoryProvider,
      Provider<AppDatabase> appDatabaseProvider) {
    return new TeamViewModel(appRepositoryProvider.get(), appDatabaseProvider.get());
  }

  public static TeamViewModel_Factory create(Provider<AppRepository> appRepositoryProvider,
      Provider<AppDatabase> appDatabaseProvider) {
    return new TeamViewModel_Factory(appRepositoryProvider, appDatabaseProvider);
  }

  /**
   * Skips the providers entirely, for callers that already hold both dependencies.
   */
  public static TeamViewModel newTeamViewModel(AppRepository appRepository,
      AppDatabase appDatabase) {
    return new TeamViewModel(appRepository, appDatabase);
  }
}
