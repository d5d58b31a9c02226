/*
 * Registers how MainActivity receives its dependencies: the abstract binding places the nested
 * subcomponent's Builder into a map keyed by the activity class, and dagger.android looks that key
 * up to build the subcomponent and inject the activity.
 */
package com.garmelia.app.di.module;

import android.app.Activity;

import com.garmelia.app.ui.MainActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.ActivityKey;
import dagger.multibindings.IntoMap;

/**
 * Binds the {@link AndroidInjector} factory for {@link MainActivity} into the injector map.
 */
@Module(subcomponents = ActivityModule_BindMainActivity.MainActivitySubcomponent.class)
public abstract class ActivityModule_BindMainActivity {

  /**
   * Private constructor, because the class holds only annotations and an abstract binding.
   */
  private ActivityModule_BindMainActivity() {
  }

  /**
   * Maps the MainActivity key to this Builder; a duplicate key in the same component is a build
   * error.
   */
  @Binds
  @IntoMap
  @ActivityKey(MainActivity.class)
  abstract AndroidInjector.Factory<? extends Activity>
  bindAndroidInjectorFactory(MainActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface MainActivitySubcomponent extends AndroidInjector<MainActivity> {

    /**
     * Empty because AndroidInjector.Builder supplies the seeding and build steps.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<MainActivity> {

    }
  }
}
