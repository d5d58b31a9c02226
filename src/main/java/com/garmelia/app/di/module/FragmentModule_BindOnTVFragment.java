/*
 * Registers how OnTvFragment receives its dependencies: the abstract binding places the nested
 * subcomponent's Builder into a map keyed by the fragment class, and dagger.android's support
 * injection looks that key up to build the subcomponent and inject the fragment.
 */
package com.garmelia.app.di.module;

import androidx.fragment.app.Fragment;

import com.garmelia.app.ui.ontv.OnTvFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

/**
 * Binds the {@link AndroidInjector} factory for {@link OnTvFragment} into the injector map.
 */
@Module(
    subcomponents = FragmentModule_BindOnTVFragment.OnTvFragmentSubcomponent.class
)
public abstract class FragmentModule_BindOnTVFragment {

  /**
   * Private constructor, because the class holds only annotations and an abstract binding.
   */
  private FragmentModule_BindOnTVFragment() {
  }

  /**
   * The key uses OnTvFragment even though this class is named with OnTV, and a duplicate key in
   * one component is a build error.
   */
  @Binds
  @IntoMap
  @FragmentKey(OnTvFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment>
  bindAndroidInjectorFactory(OnTvFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface OnTvFragmentSubcomponent extends AndroidInjector<OnTvFragment> {

    /**
     * Empty because AndroidInjector.Builder supplies the seeding and build steps.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<OnTvFragment> {

    }
  }
}
