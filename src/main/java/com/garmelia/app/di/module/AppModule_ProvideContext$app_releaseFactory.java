/*
 * Supplies a Context to the dependency graph. get() resolves the SoccerApplication from its
 * provider, passes it to AppModule's provideContext$app_release, and rejects a null result. The
 * static create, provideInstance and proxy methods let callers build or obtain the same value with
 * or without a factory instance.
 */
package com.garmelia.app.di.module;

import android.content.Context;

import com.garmelia.app.SoccerApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideContext$app_releaseFactory implements Factory<Context> {
  /**
   * Module whose method produces the Context; the same instance serves every get() call.
   */
  private final AppModule module;

  private final Provider<SoccerApplication> applicationProvider;

  public AppModule_ProvideContext$app_releaseFactory(AppModule module,
      Provider<SoccerApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Context get() {
    // Delegates afresh on each call, so this class caches nothing; any scoping comes from whatever
    // wraps the factory.
    return provideInstance(module, applicationProvider);
  }

  public static Context provideInstance(AppModule module,
      Provider<SoccerApplication> applicationProvider) {
    // The application is fetched only when a Context is requested, not when the factory is
    // constructed.
    return proxyProvideContext$app_release(module, applicationProvider.get());
  }

  public static AppModule_ProvideContext$app_releaseFactory create(AppModule module,
      Provider<SoccerApplication> applicationProvider) {
    return new AppModule_ProvideContext$app_releaseFactory(module, applicationProvider);
  }

  public static Context proxyProvideContext$app_release(AppModule instance,
      SoccerApplication application) {
    // Throws NullPointerException with this message if the module method returns null, because the
    // binding is not marked @Nullable.
    return Preconditions.checkNotNull(instance.provideContext$app_release(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
