/*
 * Collects ViewModel bindings into a Dagger multibound map keyed by class, and binds
 * ViewModelFactory as the ViewModelProvider.Factory. Each @Binds @IntoMap method adds one entry.
 * Dagger rejects two entries with the same key at compile time.
 */
package com.garmelia.app.di.module

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.garmelia.app.di.ViewModelFactory
import com.garmelia.app.di.ViewModelKey
import com.garmelia.app.ui.MainActivityViewModel
import com.garmelia.app.ui.about.AboutViewModel
import com.garmelia.app.ui.details.DetailsViewModel
import com.garmelia.app.ui.gdpr.GdprViewModel
import com.garmelia.app.ui.main.MainViewModel
import com.garmelia.app.ui.myTeams.MyTeamsViewModel
import com.garmelia.app.ui.region.RegionViewModel
import com.garmelia.app.ui.team.TeamViewModel

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class ViewModelModule {
    @Binds
    abstract fun bindViewModelFactory(factory: ViewModelFactory): ViewModelProvider.Factory

    /**
     * The key class must be the same class as the parameter, or a lookup by that class yields a
     * different type. A new ViewModel needs one method in this shape, and its class must be
     * constructible by Dagger.
     */
    @Binds
    @IntoMap
    @ViewModelKey(MainViewModel::class)
    abstract fun bindMainViewModel(viewModel: MainViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(DetailsViewModel::class)
    abstract fun bindDetailsViewModel(viewModel: DetailsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(MainActivityViewModel::class)
    abstract fun bindMainActivityViewModel(viewModel: MainActivityViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(AboutViewModel::class)
    abstract fun bindAboutViewModel(viewModel: AboutViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(GdprViewModel::class)
    abstract fun bindGdprViewModel(viewModel: GdprViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(TeamViewModel::class)
    abstract fun bindTeamViewModel(viewModel: TeamViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(MyTeamsViewModel::class)
    abstract fun bindMyTeamsViewModel(viewModel: MyTeamsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(RegionViewModel::class)
    abstract fun bindRegionViewModel(viewModel: RegionViewModel): ViewModel
}
