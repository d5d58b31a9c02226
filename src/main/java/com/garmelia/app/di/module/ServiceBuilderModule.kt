/*
 * Lets dagger-android inject SoccerMessagingService by generating an injector subcomponent for it.
 */
package com.garmelia.app.di.module

import com.garmelia.app.firebase.SoccerMessagingService

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class ServiceBuilderModule {
    @ContributesAndroidInjector()
    abstract fun contributeMyFirebaseMessagingService(): SoccerMessagingService?
}
