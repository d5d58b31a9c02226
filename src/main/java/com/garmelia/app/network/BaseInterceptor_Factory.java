/*
 * Builds BaseInterceptor objects from an AppDatabase provider: get() delegates to provideInstance,
 * which calls the constructor each time, so every request yields a distinct interceptor even if
 * the provider returns the same database.
 */
package com.garmelia.app.network;

import com.garmelia.app.db.AppDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BaseInterceptor_Factory implements Factory<BaseInterceptor> {
  private final Provider<AppDatabase> appDatabaseProvider;

  public BaseInterceptor_Factory(Provider<AppDatabase> appDatabaseProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public BaseInterceptor get() {
    return provideInstance(appDatabaseProvider);
  }

  public static BaseInterceptor provideInstance(Provider<AppDatabase> appDatabaseProvider) {
    return new BaseInterceptor(appDatabaseProvider.get());
  }

  public static BaseInterceptor_Factory create(Provider<AppDatabase> appDatabaseProvider) {
    return new BaseInterceptor_Factory(appDatabaseProvider);
  }

  /**
   * Skips the provider entirely for callers that already hold the database, and the argument is
   * passed on unchecked.
   */
  public static BaseInterceptor newBaseInterceptor(AppDatabase appDatabase) {
    return new BaseInterceptor(appDatabase);
  }
}
