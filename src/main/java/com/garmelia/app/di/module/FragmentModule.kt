/*
 * Makes dagger-android generate an injector subcomponent for each listed fragment, so each one can
 * receive bindings from the app graph. AllFragment, LiveFragment and OnTvFragment have no entry
 * keyed by their own ViewModel class in ViewModelModule.
 */
package com.garmelia.app.di.module

import com.garmelia.app.ui.about.AboutFragment
import com.garmelia.app.ui.all.AllFragment
import com.garmelia.app.ui.details.DetailsFragment
import com.garmelia.app.ui.gdpr.GdprFragment
import com.garmelia.app.ui.live.LiveFragment
import com.garmelia.app.ui.main.MainFragment
import com.garmelia.app.ui.myTeams.MyTeamsFragment
import com.garmelia.app.ui.ontv.OnTvFragment
import com.garmelia.app.ui.region.RegionFragment
import com.garmelia.app.ui.team.TeamFragment

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class FragmentModule {

    /**
     * The generated subcomponents carry no scope, so any unscoped binding a fragment asks for is
     * created anew on each injection.
     */
    @ContributesAndroidInjector
    abstract fun bindAboutFragment(): AboutFragment

    @ContributesAndroidInjector
    abstract fun bindMainFragment(): MainFragment

    @ContributesAndroidInjector
    abstract fun bindDetailsFragment(): DetailsFragment

    @ContributesAndroidInjector
    abstract fun bindAllFragment(): AllFragment

    @ContributesAndroidInjector
    abstract fun bindLiveFragment(): LiveFragment

    @ContributesAndroidInjector
    abstract fun bindOnTVFragment(): OnTvFragment

    @ContributesAndroidInjector
    abstract fun bindRegionFragment(): RegionFragment

    @ContributesAndroidInjector
    abstract fun bindGdprFragment(): GdprFragment

    @ContributesAndroidInjector
    abstract fun bindTeamFragment(): TeamFragment

    @ContributesAndroidInjector
    abstract fun bindMyTeamsFragment(): MyTeamsFragment
}
