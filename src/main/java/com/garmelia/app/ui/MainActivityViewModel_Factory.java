/*
 * Supplies MainActivityViewModel objects backed by an AppRepository provider. Each get() resolves
 * the repository and constructs a new view model, so the factory keeps no instance between calls.
 */
package com.garmelia.app.ui;

import com.garmelia.app.repository.AppRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainActivityViewModel_Factory implements Factory<MainActivityViewModel> {
  private final Provider<AppRepository> appRepositoryProvider;

  public MainActivityViewModel_Factory(Provider<AppRepository> appRepositoryProvider) {
    this.appRepositoryProvider = appRepositoryProvider;
  }

  @Override
  public MainActivityViewModel get() {
    return provideInstance(appRepositoryProvider);
  }

  public static MainActivityViewModel provideInstance(
      Provider<AppRepository> appRepositoryProvider) {
    return new MainActivityViewModel(appRepositoryProvider.get());
  }

  public static MainActivityViewModel_Factory create(
      Provider<AppRepository> appRepositoryProvider) {
    return new MainActivityViewModel_Factory(appRepositoryProvider);
  }

  /**
   * Bypasses the provider for callers that already hold a repository, and the view model receives
   * the same reference that is passed in.
   */
  public static MainActivityViewModel newMainActivityViewModel(AppRepository appRepository) {
    return new MainActivityViewModel(appRepository);
  }
}
