/*
 * Supplies UserSettingsDao to the dependency graph. get() resolves an AppDatabase through its
 * provider, then asks DatabaseModule's provideUserSettingDao$app_release for the DAO and rejects
 * null. Because the database comes from a provider, this factory chains onto whatever supplies
 * AppDatabase, which in turn needs a Context.
 */
package com.garmelia.app.di.module;

import com.garmelia.app.db.AppDatabase;
import com.garmelia.app.db.settings.UserSettingsDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideUserSettingDao$app_releaseFactory implements Factory<UserSettingsDao> {
  /**
   * Module whose method extracts the DAO from the database.
   */
  private final DatabaseModule module;

  /**
   * Resolved on every get() call; whether the same database instance returns depends on that
   * provider's scoping.
   */
  private final Provider<AppDatabase> appDatabaseProvider;

  public DatabaseModule_ProvideUserSettingDao$app_releaseFactory(DatabaseModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public UserSettingsDao get() {
    // No caching here, so two calls run the module method twice.
    return provideInstance(module, appDatabaseProvider);
  }

  public static UserSettingsDao provideInstance(DatabaseModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    // The database is obtained before the module call, so a failure building it surfaces here
    // rather than inside the module.
    return proxyProvideUserSettingDao$app_release(module, appDatabaseProvider.get());
  }

  public static DatabaseModule_ProvideUserSettingDao$app_releaseFactory create(
      DatabaseModule module, Provider<AppDatabase> appDatabaseProvider) {
    return new DatabaseModule_ProvideUserSettingDao$app_releaseFactory(module, appDatabaseProvider);
  }

  public static UserSettingsDao proxyProvideUserSettingDao$app_release(DatabaseModule instance,
      AppDatabase appDatabase) {
    // Throws NullPointerException with this message if the module returns null, because the DAO
    // binding is not @Nullable.
    return Preconditions.checkNotNull(instance.provideUserSettingDao$app_release(appDatabase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
