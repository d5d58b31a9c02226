/*
 * Supplies an AdFooterPresentationManager to Dagger: get() takes a Context from the injected
 * provider and hands it, via the static proxy, to the module's provide method, rejecting a null
 * result; create builds the factory.
 */
package com.garmelia.app.di.module;

import android.content.Context;

import com.garmelia.app.service.AdFooterPresentationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServicesModule_ProvideAdFooterPresentationLogicService$app_releaseFactory implements Factory<AdFooterPresentationManager> {
  private final ServicesModule module;

  private final Provider<Context> contextProvider;

  public ServicesModule_ProvideAdFooterPresentationLogicService$app_releaseFactory(ServicesModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AdFooterPresentationManager get() {
    // Each call resolves the context and invokes the module again, so nothing is cached here.
    return provideInstance(module, contextProvider);
  }

  public static AdFooterPresentationManager provideInstance(ServicesModule module,
      Provider<Context> contextProvider) {
    // The context is resolved before the module method runs.
    return proxyProvideAdFooterPresentationLogicService$app_release(module, contextProvider.get());
  }

  public static ServicesModule_ProvideAdFooterPresentationLogicService$app_releaseFactory create(
      ServicesModule module, Provider<Context> contextProvider) {
    return new ServicesModule_ProvideAdFooterPresentationLogicService$app_releaseFactory(module, contextProvider);
  }

  public static AdFooterPresentationManager proxyProvideAdFooterPresentationLogicService$app_release(
      ServicesModule instance, Context context) {
    // A null from the module method throws NullPointerException with this message rather than
    // reaching the caller.
    return Preconditions.checkNotNull(instance.provideAdFooterPresentationLogicService$app_release(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
