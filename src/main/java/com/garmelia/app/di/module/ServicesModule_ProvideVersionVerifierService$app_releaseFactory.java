/*
 * Supplies an IVersionVerifier from ServicesModule, built from the AppDatabase and the
 * AppRepository. Control runs from get() to provideInstance, which resolves the database and then
 * the repository, and on to the proxy method, which calls the module and throws on a null result.
 * No verifier is kept here, so each get() resolves both providers and asks the module again.
 */
package com.garmelia.app.di.module;

import com.garmelia.app.db.AppDatabase;
import com.garmelia.app.repository.AppRepository;
import com.garmelia.app.service.versionVerify.IVersionVerifier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServicesModule_ProvideVersionVerifierService$app_releaseFactory implements Factory<IVersionVerifier> {
  private final ServicesModule module;

  /**
   * The database comes before the repository, the reverse of RateAppService's factory; the
   * constructor, create and provideInstance all take the database first.
   */
  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<AppRepository> appRepositoryProvider;

  public ServicesModule_ProvideVersionVerifierService$app_releaseFactory(ServicesModule module,
      Provider<AppDatabase> appDatabaseProvider, Provider<AppRepository> appRepositoryProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
    this.appRepositoryProvider = appRepositoryProvider;
  }

  @Override
  public IVersionVerifier get() {
    return provideInstance(module, appDatabaseProvider, appRepositoryProvider);
  }

  public static IVersionVerifier provideInstance(ServicesModule module,
      Provider<AppDatabase> appDatabaseProvider, Provider<AppRepository> appRepositoryProvider) {
    // Arguments are evaluated left to right, so the database provider is queried before the
    // repository provider.
    return proxyProvideVersionVerifierService$app_release(module, appDatabaseProvider.get(), appRepositoryProvider.get());
  }

  public static ServicesModule_ProvideVersionVerifierService$app_releaseFactory create(
      ServicesModule module, Provider<AppDatabase> appDatabaseProvider,
      Provider<AppRepository> appRepositoryProvider) {
    return new ServicesModule_ProvideVersionVerifierService$app_releaseFactory(module, appDatabaseProvider, appRepositoryProvider);
  }

  public static IVersionVerifier proxyProvideVersionVerifierService$app_release(
      ServicesModule instance, AppDatabase appDatabase, AppRepository appRepository) {
    // A null result from the module becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideVersionVerifierService$app_release(appDatabase, appRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
