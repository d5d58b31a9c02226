/*
 * Makes dagger-android generate one subcomponent for each listed activity so it can be injected.
 * An activity without a method here cannot be injected this way.
 */
package com.garmelia.app.di.module

import com.garmelia.app.ui.DeepLinkActivity
import com.garmelia.app.ui.MainActivity
import com.garmelia.app.ui.SplashActivity

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class ActivityModule {
    @ContributesAndroidInjector
    abstract fun bindSplashActivity(): SplashActivity

    @ContributesAndroidInjector
    abstract fun bindMainActivity(): MainActivity

    @ContributesAndroidInjector
    abstract fun bindDeepLinkActivity(): DeepLinkActivity
}
