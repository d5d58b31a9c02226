/*
 * Produces MainViewModel instances for Dagger: get resolves an AppRepository from the stored
 * provider and passes it to the constructor, while newMainViewModel builds one from a repository
 * already in hand.
 */
package com.garmelia.app.ui.main;

import com.garmelia.app.repository.AppRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainViewModel_Factory implements Factory<MainViewModel> {
  private final Provider<AppRepository> appRepositoryProvider;

  public MainViewModel_Factory(Provider<AppRepository> appRepositoryProvider) {
    this.appRepositoryProvider = appRepositoryProvider;
  }

  @Override
  public MainViewModel get() {
    return provideInstance(appRepositoryProvider);
  }

  /**
   * The repository is fetched when a view model is created, not when the factory is built, so each
   * call asks the provider again.
   */
  public static MainViewModel provideInstance(Provider<AppRepository> appRepositoryProvider) {
    return new MainViewModel(appRepositoryProvider.get());
  }

  public static MainViewModel_Factory create(Provider<AppRepository> appRepositoryProvider) {
    return new MainViewModel_Factory(appRepositoryProvider);
  }

  public static MainViewModel newMainViewModel(AppRepository appRepository) {
    return new MainViewModel(appRepository);
  }
}
