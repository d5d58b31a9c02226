/*
 * Supplies the IAppRegistrationService by asking ServicesModule to build one from a Context, the
 * AppDatabase and the AppService. get() hands the stored module and providers to provideInstance,
 * which resolves each dependency and passes them to the proxy method. The proxy method throws if
 * the module returns null. No instance is held here, so each get() builds a service through the
 * module again.
 */
package com.garmelia.app.di.module;

import android.content.Context;

import com.garmelia.app.api.AppService;
import com.garmelia.app.db.AppDatabase;
import com.garmelia.app.service.IAppRegistrationService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServicesModule_ProvideAppRegistrationService$app_releaseFactory implements Factory<IAppRegistrationService> {
  private final ServicesModule module;

  private final Provider<Context> contextProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<AppService> appServiceProvider;

  public ServicesModule_ProvideAppRegistrationService$app_releaseFactory(ServicesModule module,
      Provider<Context> contextProvider, Provider<AppDatabase> appDatabaseProvider,
      Provider<AppService> appServiceProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.appDatabaseProvider = appDatabaseProvider;
    this.appServiceProvider = appServiceProvider;
  }

  @Override
  public IAppRegistrationService get() {
    return provideInstance(module, contextProvider, appDatabaseProvider, appServiceProvider);
  }

  public static IAppRegistrationService provideInstance(ServicesModule module,
      Provider<Context> contextProvider, Provider<AppDatabase> appDatabaseProvider,
      Provider<AppService> appServiceProvider) {
    // Resolution order is context, then database, then AppService; a failure in any provider stops
    // the chain before the module method runs.
    return proxyProvideAppRegistrationService$app_release(
        module, contextProvider.get(), appDatabaseProvider.get(), appServiceProvider.get());
  }

  /**
   * Equivalent to calling the constructor; the arguments are stored without null checks.
   */
  public static ServicesModule_ProvideAppRegistrationService$app_releaseFactory create(
      ServicesModule module, Provider<Context> contextProvider,
      Provider<AppDatabase> appDatabaseProvider, Provider<AppService> appServiceProvider) {
    return new ServicesModule_ProvideAppRegistrationService$app_releaseFactory(module, contextProvider, appDatabaseProvider, appServiceProvider);
  }

  public static IAppRegistrationService proxyProvideAppRegistrationService$app_release(
      ServicesModule instance, Context context, AppDatabase appDatabase, AppService appService) {
    // A null returned by the module becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideAppRegistrationService$app_release(context, appDatabase, appService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
