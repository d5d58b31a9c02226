/*
 * Fills the injector fields of a SoccerApplication instance for Dagger. The seven providers are
 * stored at construction, by the constructor or the static create, and are read only inside
 * injectMembers, so an injection gets whatever the providers return at that moment. injectMembers
 * keeps a fixed sequence: the five framework injectors through dagger.android's base injector,
 * then that base's injectSetInjected, then the AndroidX Fragment injector through the support
 * base, and last the application's own Service injector through injectDispatchingServiceInjector,
 * which can also be called on its own.
 */
package com.garmelia.app;

import android.app.Activity;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

/**
 * Sets the injectors inherited from DaggerApplication and the support DaggerApplication, then
 * SoccerApplication's own service injector.
 */
public final class SoccerApplication_MembersInjector implements MembersInjector<SoccerApplication> {
  private final Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider;

  private final Provider<DispatchingAndroidInjector<BroadcastReceiver>> broadcastReceiverInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> fragmentInjectorProvider;

  /**
   * This provider and dispatchingServiceInjectorProvider have the same type but feed different
   * fields: this one goes to the inherited service injector, the other to SoccerApplication's own
   * dispatchingServiceInjector.
   */
  private final Provider<DispatchingAndroidInjector<Service>> serviceInjectorProvider;

  private final Provider<DispatchingAndroidInjector<ContentProvider>> contentProviderInjectorProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<Service>> dispatchingServiceInjectorProvider;

  public SoccerApplication_MembersInjector(
      Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider,
      Provider<DispatchingAndroidInjector<BroadcastReceiver>> broadcastReceiverInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> fragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<Service>> serviceInjectorProvider,
      Provider<DispatchingAndroidInjector<ContentProvider>> contentProviderInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<Service>> dispatchingServiceInjectorProvider) {
    this.activityInjectorProvider = activityInjectorProvider;
    this.broadcastReceiverInjectorProvider = broadcastReceiverInjectorProvider;
    this.fragmentInjectorProvider = fragmentInjectorProvider;
    this.serviceInjectorProvider = serviceInjectorProvider;
    this.contentProviderInjectorProvider = contentProviderInjectorProvider;
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.dispatchingServiceInjectorProvider = dispatchingServiceInjectorProvider;
  }

  public static MembersInjector<SoccerApplication> create(
      Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider,
      Provider<DispatchingAndroidInjector<BroadcastReceiver>> broadcastReceiverInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> fragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<Service>> serviceInjectorProvider,
      Provider<DispatchingAndroidInjector<ContentProvider>> contentProviderInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<Service>> dispatchingServiceInjectorProvider) {
    return new SoccerApplication_MembersInjector(activityInjectorProvider, broadcastReceiverInjectorProvider, fragmentInjectorProvider, serviceInjectorProvider, contentProviderInjectorProvider, supportFragmentInjectorProvider, dispatchingServiceInjectorProvider);
  }

  @Override
  public void injectMembers(SoccerApplication instance) {
    // Each provider's get() runs once per injectMembers call, so injecting the same instance twice
    // overwrites every field with the values the providers return the second time.
    DaggerApplication_MembersInjector.injectActivityInjector(instance, activityInjectorProvider.get());
    DaggerApplication_MembersInjector.injectBroadcastReceiverInjector(instance, broadcastReceiverInjectorProvider.get());
    DaggerApplication_MembersInjector.injectFragmentInjector(instance, fragmentInjectorProvider.get());
    DaggerApplication_MembersInjector.injectServiceInjector(instance, serviceInjectorProvider.get());
    DaggerApplication_MembersInjector.injectContentProviderInjector(instance, contentProviderInjectorProvider.get());
    // Takes only the instance and no provider value, and sits between the base-class fields and
    // the support-class field.
    DaggerApplication_MembersInjector.injectSetInjected(instance);
    // Written fully qualified because its simple name clashes with the imported
    // dagger.android.DaggerApplication_MembersInjector.
    dagger.android.support.DaggerApplication_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    injectDispatchingServiceInjector(instance, dispatchingServiceInjectorProvider.get());
  }

  /**
   * Writes the field directly, so dispatchingServiceInjector must stay visible to this package.
   */
  public static void injectDispatchingServiceInjector(SoccerApplication instance,
      DispatchingAndroidInjector<Service> dispatchingServiceInjector) {
    instance.dispatchingServiceInjector = dispatchingServiceInjector;
  }
}
