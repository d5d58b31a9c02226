/*
 * Builds the details view model, which needs both a repository and the database. get delegates to
 * provideInstance, which fetches the repository first and then the database from their providers.
 * It passes them in the constructor's parameter order. newDetailsViewModel takes ready objects for
 * callers that bypass providers, and create wraps the two providers in a new factory.
 */
package com.garmelia.app.ui.details;

import com.garmelia.app.db.AppDatabase;
import com.garmelia.app.repository.AppRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DetailsViewModel_Factory implements Factory<DetailsViewModel> {
  private final Provider<AppRepository> appRepositoryProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  public DetailsViewModel_Factory(Provider<AppRepository> appRepositoryProvider,
      Provider<AppDatabase> appDatabaseProvider) {
    this.appRepositoryProvider = appRepositoryProvider;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public DetailsViewModel get() {
    // Every get call builds a new view model and queries both providers again.
    return provideInstance(appRepositoryProvider, appDatabaseProvider);
  }

  public static DetailsViewModel provideInstance(Provider<AppRepository> appRepositoryProvider,
      Provider<AppDatabase> appDatabaseProvider) {
    // The argument order must match the constructor's (repository, database); swapping the
    // providers would not compile because the types differ.
    return new DetailsViewModel(appRepositoryProvider.get(), appDatabaseProvider.get());
  }

  public static DetailsViewModel_Factory create(Provider<AppRepository> appRepositoryProvider,
      Provider<AppDatabase> appDatabaseProvider) {
    return new DetailsViewModel_Factory(appRepositoryProvider, appDatabaseProvider);
  }

  public static DetailsViewModel newDetailsViewModel(AppRepository appRepository,
      AppDatabase appDatabase) {
    return new DetailsViewModel(appRepository, appDatabase);
  }
}
