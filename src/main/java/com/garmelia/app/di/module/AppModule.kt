/*
 * Dagger module whose singleton Context binding hands injected code the SoccerApplication object,
 * never a shorter-lived Context.
 */
package com.garmelia.app.di.module

import android.content.Context

import com.garmelia.app.SoccerApplication

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class AppModule {
    /**
     * The application is the one Context the graph hands out.
     */
    @Provides
    @Singleton
    internal fun provideContext(application: SoccerApplication): Context {
        return application
    }
}
