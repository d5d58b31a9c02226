/*
 * Registers how SplashActivity receives its dependencies: the abstract binding places the nested
 * subcomponent's Builder into a map keyed by the activity class, and dagger.android looks that key
 * up to build the subcomponent and inject the activity.
 */
package com.garmelia.app.di.module;

import android.app.Activity;

import com.garmelia.app.ui.SplashActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.ActivityKey;
import dagger.multibindings.IntoMap;

/**
 * Binds the {@link AndroidInjector} factory for {@link SplashActivity} into the injector map.
 */
@Module(subcomponents = ActivityModule_BindSplashActivity.SplashActivitySubcomponent.class)
public abstract class ActivityModule_BindSplashActivity {

  /**
   * Private constructor, because the class holds only annotations and an abstract binding.
   */
  private ActivityModule_BindSplashActivity() {
  }

  /**
   * Maps the SplashActivity key to this Builder; a duplicate key in the same component is a build
   * error.
   */
  @Binds
  @IntoMap
  @ActivityKey(SplashActivity.class)
  abstract AndroidInjector.Factory<? extends Activity>
  bindAndroidInjectorFactory(SplashActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface SplashActivitySubcomponent extends AndroidInjector<SplashActivity> {

    /**
     * Empty because AndroidInjector.Builder supplies the seeding and build steps.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<SplashActivity> {

    }
  }
}
