/*
 * Root Dagger component. It joins all the listed modules under @Singleton scope and injects
 * SoccerApplication. AndroidSupportInjectionModule supplies the injector maps that the
 * @ContributesAndroidInjector methods in the activity, fragment and service modules fill.
 */
package com.garmelia.app.di.component

import com.garmelia.app.SoccerApplication
import com.garmelia.app.di.module.ActivityModule
import com.garmelia.app.di.module.AppModule
import com.garmelia.app.di.module.DatabaseModule
import com.garmelia.app.di.module.FragmentModule
import com.garmelia.app.di.module.NetworkModule
import com.garmelia.app.di.module.ServiceBuilderModule
import com.garmelia.app.di.module.ServicesModule
import com.garmelia.app.di.module.ViewModelModule

import dagger.Component
import dagger.android.AndroidInjector
import dagger.android.support.AndroidSupportInjectionModule

import javax.inject.Singleton

@Singleton
@Component(
    modules = [AppModule::class, NetworkModule::class, ActivityModule::class, FragmentModule::class,
        DatabaseModule::class, ServicesModule::class, ViewModelModule::class,
        ServiceBuilderModule::class, AndroidSupportInjectionModule::class]
)
interface AppComponent : AndroidInjector<SoccerApplication> {
    /**
     * Because Builder extends AndroidInjector.Builder, the graph is built by passing the
     * SoccerApplication instance to create(), which seeds that instance into the graph.
     */
    @Component.Builder
    abstract class Builder : AndroidInjector.Builder<SoccerApplication>()
}
