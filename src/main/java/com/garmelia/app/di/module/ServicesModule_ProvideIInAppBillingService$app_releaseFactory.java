/*
 * Supplies an IInAppBillingService straight from ServicesModule, whose provide method takes no
 * other dependencies, and throws if the module returns null. Nothing is cached here, so each get()
 * calls the module method again.
 */
package com.garmelia.app.di.module;

import com.garmelia.app.service.IInAppBillingService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServicesModule_ProvideIInAppBillingService$app_releaseFactory implements Factory<IInAppBillingService> {
  private final ServicesModule module;

  public ServicesModule_ProvideIInAppBillingService$app_releaseFactory(ServicesModule module) {
    this.module = module;
  }

  @Override
  public IInAppBillingService get() {
    return provideInstance(module);
  }

  public static IInAppBillingService provideInstance(ServicesModule module) {
    return proxyProvideIInAppBillingService$app_release(module);
  }

  public static ServicesModule_ProvideIInAppBillingService$app_releaseFactory create(
      ServicesModule module) {
    return new ServicesModule_ProvideIInAppBillingService$app_releaseFactory(module);
  }

  public static IInAppBillingService proxyProvideIInAppBillingService$app_release(
      ServicesModule instance) {
    // A null return is turned into a NullPointerException with this message instead of being
    // injected.
    return Preconditions.checkNotNull(instance.provideIInAppBillingService$app_release(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
