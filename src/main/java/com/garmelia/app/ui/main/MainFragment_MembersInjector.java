/*
 * Injects a MainFragment's three dependencies under Dagger's MembersInjector contract. The
 * constructor or create stores one provider per dependency. Each injectMembers call reads them in
 * a fixed order: first the child-fragment injector, then the view-model factory, and last the rate
 * service. The rate service is written by this class's own static helper, while the first two go
 * through helpers shared with other fragments.
 */
package com.garmelia.app.ui.main;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.garmelia.app.service.RateAppService;
import com.garmelia.app.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class MainFragment_MembersInjector implements MembersInjector<MainFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Supplies the RateAppService that ends up in the fragment's rateService field.
   */
  private final Provider<RateAppService> rateServiceProvider;

  public MainFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<RateAppService> rateServiceProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.rateServiceProvider = rateServiceProvider;
  }

  public static MembersInjector<MainFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<RateAppService> rateServiceProvider) {
    return new MainFragment_MembersInjector(childFragmentInjectorProvider, viewModelFactoryProvider, rateServiceProvider);
  }

  /**
   * Every call asks all three providers anew, so repeated injection may hand different objects
   * unless the providers are scoped.
   */
  @Override
  public void injectMembers(MainFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectRateService(instance, rateServiceProvider.get());
  }

  /**
   * Assigns the field directly, which only compiles because rateService is visible within this
   * package; being public and static, it can also be called with a ready service and no provider.
   */
  public static void injectRateService(MainFragment instance, RateAppService rateService) {
    instance.rateService = rateService;
  }
}
