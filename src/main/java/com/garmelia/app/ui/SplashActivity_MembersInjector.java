/*
 * Injects a SplashActivity with six values: the two fragment injectors of its
 * DaggerAppCompatActivity layer, the billing service and database of BaseActivity, then a
 * registration service and a version verifier. injectMembers resolves each provider in that order
 * at injection time and passes the result to a static setter. It uses the ancestors' injectors for
 * the inherited fields and this class's setters for the last two. These static setters are public
 * and can be called alone to set one field without any provider.
 */
package com.garmelia.app.ui;

import androidx.fragment.app.Fragment;

import com.garmelia.app.db.AppDatabase;
import com.garmelia.app.service.IAppRegistrationService;
import com.garmelia.app.service.IInAppBillingService;
import com.garmelia.app.service.versionVerify.IVersionVerifier;
import com.garmelia.app.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;

  private final Provider<IInAppBillingService> billingServiceProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  /**
   * This provider and the version verifier provider are typed by interface, so any bound
   * implementation can be supplied without changing this class.
   */
  private final Provider<IAppRegistrationService> appRegistrationServiceProvider;

  private final Provider<IVersionVerifier> versionVerifierProvider;

  public SplashActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<IInAppBillingService> billingServiceProvider,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<IAppRegistrationService> appRegistrationServiceProvider,
      Provider<IVersionVerifier> versionVerifierProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.billingServiceProvider = billingServiceProvider;
    this.appDatabaseProvider = appDatabaseProvider;
    this.appRegistrationServiceProvider = appRegistrationServiceProvider;
    this.versionVerifierProvider = versionVerifierProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<IInAppBillingService> billingServiceProvider,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<IAppRegistrationService> appRegistrationServiceProvider,
      Provider<IVersionVerifier> versionVerifierProvider) {
    return new SplashActivity_MembersInjector(supportFragmentInjectorProvider, frameworkFragmentInjectorProvider, billingServiceProvider, appDatabaseProvider, appRegistrationServiceProvider, versionVerifierProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // The four inherited fields are set exactly as in the other activity injectors of this
    // package, before anything specific to SplashActivity.
    dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider.get());
    BaseActivity_MembersInjector.injectBillingService(instance, billingServiceProvider.get());
    BaseActivity_MembersInjector.injectAppDatabase(instance, appDatabaseProvider.get());
    // The registration service is set before the version verifier, so a provider that throws here
    // leaves the verifier unset while the earlier fields are already written.
    injectAppRegistrationService(instance, appRegistrationServiceProvider.get());
    injectVersionVerifier(instance, versionVerifierProvider.get());
  }

  /**
   * Writes the field directly, so appRegistrationService must stay accessible from
   * com.garmelia.app.ui. A null argument is stored as is.
   */
  public static void injectAppRegistrationService(SplashActivity instance,
      IAppRegistrationService appRegistrationService) {
    instance.appRegistrationService = appRegistrationService;
  }

  public static void injectVersionVerifier(SplashActivity instance,
      IVersionVerifier versionVerifier) {
    // A plain field write like the registration setter above, and calling it again replaces the
    // earlier verifier.
    instance.versionVerifier = versionVerifier;
  }
}
