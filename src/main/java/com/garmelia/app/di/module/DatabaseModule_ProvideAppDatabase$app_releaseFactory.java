/*
 * Supplies AppDatabase to the dependency graph. get() pulls a Context from its provider, hands it
 * to DatabaseModule's provideAppDatabase$app_release, and fails on a null result. The factory
 * itself keeps no database, so each get() call runs the module method again unless an outer
 * wrapper caches the value.
 */
package com.garmelia.app.di.module;

import android.content.Context;

import com.garmelia.app.db.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideAppDatabase$app_releaseFactory implements Factory<AppDatabase> {
  /**
   * Module whose method builds the database; shared by all calls.
   */
  private final DatabaseModule module;

  /**
   * Queried once per get() call, so the Context may differ between calls only if its provider
   * changes it.
   */
  private final Provider<Context> contextProvider;

  public DatabaseModule_ProvideAppDatabase$app_releaseFactory(DatabaseModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppDatabase get() {
    return provideInstance(module, contextProvider);
  }

  public static AppDatabase provideInstance(DatabaseModule module,
      Provider<Context> contextProvider) {
    // The Context is resolved first, and any exception from its provider prevents the module
    // method from running.
    return proxyProvideAppDatabase$app_release(module, contextProvider.get());
  }

  public static DatabaseModule_ProvideAppDatabase$app_releaseFactory create(DatabaseModule module,
      Provider<Context> contextProvider) {
    return new DatabaseModule_ProvideAppDatabase$app_releaseFactory(module, contextProvider);
  }

  public static AppDatabase proxyProvideAppDatabase$app_release(DatabaseModule instance,
      Context context) {
    // A null database from the module raises NullPointerException with this message, since the
    // binding is non-@Nullable.
    return Preconditions.checkNotNull(instance.provideAppDatabase$app_release(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
