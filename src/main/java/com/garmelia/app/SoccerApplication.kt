/*
 * Application entry point that installs multidex, supplies the Dagger component as the app's
 * injector, sets up analytics and ads at startup and hands out one shared analytics tracker.
 */
package com.garmelia.app

import android.app.Service
import android.content.Context

import androidx.appcompat.app.AppCompatDelegate
import androidx.multidex.MultiDex

import com.google.android.gms.ads.MobileAds
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.Tracker
import com.garmelia.app.di.component.DaggerAppComponent

import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasActivityInjector
import dagger.android.HasServiceInjector
import dagger.android.support.DaggerApplication

import javax.inject.Inject

class SoccerApplication: DaggerApplication(), HasActivityInjector, HasServiceInjector {

    private var sTracker: Tracker? = null
    private lateinit var sAnalytics: GoogleAnalytics

    @Inject
    lateinit var dispatchingServiceInjector: DispatchingAndroidInjector<Service>

    /**
     * Multidex is installed right after the base context attaches, so secondary dex classes can be
     * loaded before onCreate runs.
     */
    override fun attachBaseContext(context: Context) {
        super.attachBaseContext(context)
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()
        // This must be set before getDefaultTracker is first called, because the lateinit field
        // throws if it is read earlier.
        sAnalytics = GoogleAnalytics.getInstance(this)
        initAds()
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
    }

    override fun applicationInjector(): AndroidInjector<out DaggerApplication> {
        return DaggerAppComponent.builder().create(this)
    }

    override fun serviceInjector(): DispatchingAndroidInjector<Service> {
        return dispatchingServiceInjector
    }

    /**
     * Creates the tracker from the global_tracker configuration on the first call and returns that
     * same instance afterwards; synchronization stops two threads from each creating one.
     */
    @Synchronized
    fun getDefaultTracker(): Tracker {
        if (sTracker == null) {
            sTracker = sAnalytics.newTracker(R.xml.global_tracker)
        }
        return sTracker!!
    }

    private fun initAds() {
        MobileAds.initialize(this, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX")
    }


}
