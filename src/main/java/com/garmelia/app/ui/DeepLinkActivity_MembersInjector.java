/*
 * Injects a DeepLinkActivity in two layers: first the two fragment injectors of its
 * DaggerAppCompatActivity ancestor, then the billing service and database of BaseActivity. No
 * setter of this class is involved. Each layer's fields are written through the static helpers of
 * that layer's injector. This class only holds the four providers and resolves them in that order
 * when injectMembers runs.
 */
package com.garmelia.app.ui;

import androidx.fragment.app.Fragment;

import com.garmelia.app.db.AppDatabase;
import com.garmelia.app.service.IInAppBillingService;
import com.garmelia.app.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class DeepLinkActivity_MembersInjector implements MembersInjector<DeepLinkActivity> {
  /**
   * Two injector providers are kept, one for androidx support fragments and one for the platform
   * android.app.Fragment type, because the two fragment classes are unrelated types.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;

  private final Provider<IInAppBillingService> billingServiceProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  public DeepLinkActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<IInAppBillingService> billingServiceProvider,
      Provider<AppDatabase> appDatabaseProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.billingServiceProvider = billingServiceProvider;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  public static MembersInjector<DeepLinkActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<IInAppBillingService> billingServiceProvider,
      Provider<AppDatabase> appDatabaseProvider) {
    return new DeepLinkActivity_MembersInjector(supportFragmentInjectorProvider, frameworkFragmentInjectorProvider, billingServiceProvider, appDatabaseProvider);
  }

  @Override
  public void injectMembers(DeepLinkActivity instance) {
    // Ancestor fields are set from the top of the class hierarchy down, and each provider is
    // queried only at this point, once per injection.
    dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider.get());
    BaseActivity_MembersInjector.injectBillingService(instance, billingServiceProvider.get());
    BaseActivity_MembersInjector.injectAppDatabase(instance, appDatabaseProvider.get());
  }
}
