/*
 * Creates MyTeamsViewModel objects for Dagger: the factory keeps an AppRepository provider, and
 * get or provideInstance resolve a repository from it and pass it to the constructor, while
 * newMyTeamsViewModel takes a repository directly.
 */
package com.garmelia.app.ui.myTeams;

import com.garmelia.app.repository.AppRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyTeamsViewModel_Factory implements Factory<MyTeamsViewModel> {
  private final Provider<AppRepository> appRepositoryProvider;

  public MyTeamsViewModel_Factory(Provider<AppRepository> appRepositoryProvider) {
    this.appRepositoryProvider = appRepositoryProvider;
  }

  @Override
  public MyTeamsViewModel get() {
    return provideInstance(appRepositoryProvider);
  }

  /**
   * Reads the provider at creation time, so each new view model receives whatever repository the
   * provider returns then.
   */
  public static MyTeamsViewModel provideInstance(Provider<AppRepository> appRepositoryProvider) {
    return new MyTeamsViewModel(appRepositoryProvider.get());
  }

  public static MyTeamsViewModel_Factory create(Provider<AppRepository> appRepositoryProvider) {
    return new MyTeamsViewModel_Factory(appRepositoryProvider);
  }

  public static MyTeamsViewModel newMyTeamsViewModel(AppRepository appRepository) {
    return new MyTeamsViewModel(appRepository);
  }
}
