/*
 * Fills the two injectable fields of a SoccerMessagingService instance, the database and the
 * notification service, from providers supplied once at construction. injectMembers pulls a value
 * from each provider on every call and hands it to the static setters, which can also be called
 * alone by code that already holds the objects.
 */
package com.garmelia.app.firebase;

import com.garmelia.app.db.AppDatabase;
import com.garmelia.app.service.NotificationService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SoccerMessagingService_MembersInjector implements MembersInjector<SoccerMessagingService> {
  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<NotificationService> notificationServiceProvider;

  public SoccerMessagingService_MembersInjector(Provider<AppDatabase> appDatabaseProvider,
      Provider<NotificationService> notificationServiceProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
    this.notificationServiceProvider = notificationServiceProvider;
  }

  public static MembersInjector<SoccerMessagingService> create(
      Provider<AppDatabase> appDatabaseProvider,
      Provider<NotificationService> notificationServiceProvider) {
    return new SoccerMessagingService_MembersInjector(appDatabaseProvider, notificationServiceProvider);
  }

  @Override
  public void injectMembers(SoccerMessagingService instance) {
    // The database is set before the notification service, and each get() runs only at injection
    // time, not when this injector is built.
    injectAppDatabase(instance, appDatabaseProvider.get());
    injectNotificationService(instance, notificationServiceProvider.get());
  }

  public static void injectAppDatabase(SoccerMessagingService instance, AppDatabase appDatabase) {
    instance.appDatabase = appDatabase;
  }

  public static void injectNotificationService(SoccerMessagingService instance,
      NotificationService notificationService) {
    instance.notificationService = notificationService;
  }
}
