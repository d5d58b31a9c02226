/*
 * Registers how DeepLinkActivity receives its dependencies: the abstract binding places the nested
 * subcomponent's Builder into a map keyed by the activity class, and dagger.android looks that key
 * up to build the subcomponent and inject the activity.
 */
package com.garmelia.app.di.module;

import android.app.Activity;

import com.garmelia.app.ui.DeepLinkActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.ActivityKey;
import dagger.multibindings.IntoMap;

/**
 * Binds the {@link AndroidInjector} factory for {@link DeepLinkActivity} into the injector map.
 */
@Module(subcomponents = ActivityModule_BindDeepLinkActivity.DeepLinkActivitySubcomponent.class)
public abstract class ActivityModule_BindDeepLinkActivity {

  /**
   * Private constructor, because the class only carries annotations and an abstract binding and is
   * never instantiated.
   */
  private ActivityModule_BindDeepLinkActivity() {
  }

  /**
   * Contributes the Builder as the map value under the DeepLinkActivity key; a second contribution
   * with the same key in one component is rejected as a duplicate map key.
   */
  @Binds
  @IntoMap
  @ActivityKey(DeepLinkActivity.class)
  abstract AndroidInjector.Factory<? extends Activity>
  bindAndroidInjectorFactory(DeepLinkActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface DeepLinkActivitySubcomponent extends AndroidInjector<DeepLinkActivity> {

    /**
     * Empty because AndroidInjector.Builder already declares the seeding and build steps that
     * Dagger implements.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<DeepLinkActivity> {

    }
  }
}
