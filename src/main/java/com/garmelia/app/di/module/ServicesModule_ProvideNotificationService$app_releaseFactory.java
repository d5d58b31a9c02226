/*
 * Supplies a NotificationService by calling ServicesModule's no-argument provide method through
 * the static proxy, which rejects null. The factory holds only the module and keeps no result, so
 * each get() asks the module again.
 */
package com.garmelia.app.di.module;

import com.garmelia.app.service.NotificationService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServicesModule_ProvideNotificationService$app_releaseFactory implements Factory<NotificationService> {
  private final ServicesModule module;

  public ServicesModule_ProvideNotificationService$app_releaseFactory(ServicesModule module) {
    this.module = module;
  }

  @Override
  public NotificationService get() {
    return provideInstance(module);
  }

  public static NotificationService provideInstance(ServicesModule module) {
    return proxyProvideNotificationService$app_release(module);
  }

  /**
   * A static counterpart of the constructor; it stores the module as given.
   */
  public static ServicesModule_ProvideNotificationService$app_releaseFactory create(
      ServicesModule module) {
    return new ServicesModule_ProvideNotificationService$app_releaseFactory(module);
  }

  public static NotificationService proxyProvideNotificationService$app_release(
      ServicesModule instance) {
    // Throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideNotificationService$app_release(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
