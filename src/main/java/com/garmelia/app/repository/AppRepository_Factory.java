/*
 * Creates AppRepository objects from an AppService provider: get() delegates to provideInstance,
 * which asks the provider for a service and constructs a new repository around it on every call.
 */
package com.garmelia.app.repository;

import com.garmelia.app.api.AppService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppRepository_Factory implements Factory<AppRepository> {
  private final Provider<AppService> appServiceProvider;

  public AppRepository_Factory(Provider<AppService> appServiceProvider) {
    this.appServiceProvider = appServiceProvider;
  }

  @Override
  public AppRepository get() {
    return provideInstance(appServiceProvider);
  }

  public static AppRepository provideInstance(Provider<AppService> appServiceProvider) {
    return new AppRepository(appServiceProvider.get());
  }

  public static AppRepository_Factory create(Provider<AppService> appServiceProvider) {
    return new AppRepository_Factory(appServiceProvider);
  }

  /**
   * Direct constructor path with no provider, for use when the service is already in hand.
   */
  public static AppRepository newAppRepository(AppService appService) {
    return new AppRepository(appService);
  }
}
