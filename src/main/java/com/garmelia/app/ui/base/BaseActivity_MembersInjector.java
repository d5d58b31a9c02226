/*
 * Fills every injectable field of the base activity from four providers held since construction.
 * injectMembers first sets the support-library and framework fragment injectors through the
 * library's activity setters. It then sets the billing service and the database through this
 * class's own static setters. Those setters assign package-visible fields directly, so they can be
 * called on an existing instance without a MembersInjector object. Each injectMembers call asks
 * all four providers again.
 */
package com.garmelia.app.ui.base;

import androidx.fragment.app.Fragment;

import com.garmelia.app.db.AppDatabase;
import com.garmelia.app.service.IInAppBillingService;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  /**
   * Supplies the injector for androidx fragments, which is kept apart from the framework-fragment
   * injector below.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  /**
   * The fully qualified android.app.Fragment is needed because the import already binds the name
   * Fragment to the androidx class.
   */
  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;

  private final Provider<IInAppBillingService> billingServiceProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  public BaseActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<IInAppBillingService> billingServiceProvider,
      Provider<AppDatabase> appDatabaseProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.billingServiceProvider = billingServiceProvider;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  public static MembersInjector<BaseActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<IInAppBillingService> billingServiceProvider,
      Provider<AppDatabase> appDatabaseProvider) {
    return new BaseActivity_MembersInjector(supportFragmentInjectorProvider, frameworkFragmentInjectorProvider, billingServiceProvider, appDatabaseProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // The two fragment injectors are written by the library's own setters because their fields
    // belong to its activity base class.
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider.get());
    // The billing service and the database are assigned after the library fields, using this
    // class's setters.
    injectBillingService(instance, billingServiceProvider.get());
    injectAppDatabase(instance, appDatabaseProvider.get());
  }

  /**
   * Plain field assignment with no null check, so a null from the caller is stored as is.
   */
  public static void injectBillingService(BaseActivity instance,
      IInAppBillingService billingService) {
    instance.billingService = billingService;
  }

  /**
   * Same direct assignment as above. Injecting twice simply replaces the earlier database
   * reference.
   */
  public static void injectAppDatabase(BaseActivity instance, AppDatabase appDatabase) {
    instance.appDatabase = appDatabase;
  }
}
