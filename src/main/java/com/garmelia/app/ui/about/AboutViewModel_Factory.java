/*
 * Builds the about-screen view model from a repository provider. Both get and provideInstance
 * fetch a repository from the provider on every call and hand it to the constructor.
 * newAboutViewModel skips the provider for callers that already hold a repository.
 */
package com.garmelia.app.ui.about;

import com.garmelia.app.repository.AppRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AboutViewModel_Factory implements Factory<AboutViewModel> {
  private final Provider<AppRepository> appRepositoryProvider;

  public AboutViewModel_Factory(Provider<AppRepository> appRepositoryProvider) {
    this.appRepositoryProvider = appRepositoryProvider;
  }

  @Override
  public AboutViewModel get() {
    return provideInstance(appRepositoryProvider);
  }

  public static AboutViewModel provideInstance(Provider<AppRepository> appRepositoryProvider) {
    // The repository is fetched when a view model is built, not when the factory is created.
    return new AboutViewModel(appRepositoryProvider.get());
  }

  public static AboutViewModel_Factory create(Provider<AppRepository> appRepositoryProvider) {
    return new AboutViewModel_Factory(appRepositoryProvider);
  }

  public static AboutViewModel newAboutViewModel(AppRepository appRepository) {
    return new AboutViewModel(appRepository);
  }
}
