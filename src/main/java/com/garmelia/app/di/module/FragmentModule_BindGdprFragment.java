/*
 * Registers how GdprFragment receives its dependencies: the abstract binding places the nested
 * subcomponent's Builder into a map keyed by the fragment class, and dagger.android's support
 * injection looks that key up to build the subcomponent and inject the fragment.
 */
package com.garmelia.app.di.module;

import androidx.fragment.app.Fragment;

import com.garmelia.app.ui.gdpr.GdprFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

/**
 * Binds the {@link AndroidInjector} factory for {@link GdprFragment} into the injector map.
 */
@Module(
    subcomponents = FragmentModule_BindGdprFragment.GdprFragmentSubcomponent.class
)
public abstract class FragmentModule_BindGdprFragment {

  /**
   * Private constructor, because the class holds only annotations and an abstract binding.
   */
  private FragmentModule_BindGdprFragment() {
  }

  /**
   * Maps the GdprFragment key to this Builder; a duplicate key in one component is a build error.
   */
  @Binds
  @IntoMap
  @FragmentKey(GdprFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment>
  bindAndroidInjectorFactory(GdprFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface GdprFragmentSubcomponent extends AndroidInjector<GdprFragment> {

    /**
     * Empty because AndroidInjector.Builder supplies the seeding and build steps.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<GdprFragment> {

    }
  }
}
