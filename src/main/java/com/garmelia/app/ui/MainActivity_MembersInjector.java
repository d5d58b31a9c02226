/*
 * Completes a MainActivity by setting, in order, the two fragment injectors of its
 * DaggerAppCompatActivity layer, the billing service and database of its BaseActivity layer, and
 * finally its view model. The inherited fields are written through the static helpers of the
 * ancestors' injectors, while the view model is written here by injectViewModel. All five
 * providers are stored at construction and asked for values only when injectMembers runs, once per
 * injection.
 */
package com.garmelia.app.ui;

import androidx.fragment.app.Fragment;

import com.garmelia.app.db.AppDatabase;
import com.garmelia.app.service.IInAppBillingService;
import com.garmelia.app.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;

  private final Provider<IInAppBillingService> billingServiceProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  /**
   * The only provider whose value is written by a setter in this class rather than through an
   * ancestor's injector.
   */
  private final Provider<MainActivityViewModel> viewModelProvider;

  public MainActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<IInAppBillingService> billingServiceProvider,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<MainActivityViewModel> viewModelProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.billingServiceProvider = billingServiceProvider;
    this.appDatabaseProvider = appDatabaseProvider;
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<IInAppBillingService> billingServiceProvider,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<MainActivityViewModel> viewModelProvider) {
    return new MainActivity_MembersInjector(supportFragmentInjectorProvider, frameworkFragmentInjectorProvider, billingServiceProvider, appDatabaseProvider, viewModelProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider.get());
    BaseActivity_MembersInjector.injectBillingService(instance, billingServiceProvider.get());
    BaseActivity_MembersInjector.injectAppDatabase(instance, appDatabaseProvider.get());
    // Runs last, so by the time the view model is set, every inherited field already holds its
    // value.
    injectViewModel(instance, viewModelProvider.get());
  }

  /**
   * Assigns the field directly, so it must be visible from com.garmelia.app.ui, and the value is
   * stored without a null check.
   */
  public static void injectViewModel(MainActivity instance, MainActivityViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
