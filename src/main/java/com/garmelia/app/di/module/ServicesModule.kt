/*
 * Provides the API interface and the app's services. Only AppService is @Singleton. The other
 * providers are unscoped, so every injection gets a new instance built from the dependencies
 * passed to it. Most are exposed through interfaces, so changing the returned implementation here
 * changes it for every injection site.
 */
package com.garmelia.app.di.module

import android.content.Context

import com.garmelia.app.api.AppService
import com.garmelia.app.db.AppDatabase
import com.garmelia.app.repository.AppRepository
import com.garmelia.app.service.AdFooterPresentationManager
import com.garmelia.app.service.AppRegistrationService
import com.garmelia.app.service.IAppRegistrationService
import com.garmelia.app.service.IInAppBillingService
import com.garmelia.app.service.InAppBillingService
import com.garmelia.app.service.NotificationService
import com.garmelia.app.service.RateAppService
import com.garmelia.app.service.versionVerify.IVersionVerifier
import com.garmelia.app.service.versionVerify.VersionVerifier

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import retrofit2.Retrofit

@Module()
class ServicesModule {

    @Singleton
    @Provides
    internal fun provideAppService(retrofit: Retrofit): AppService {
        // The proxy returned here sends its calls through the Retrofit instance from
        // NetworkModule, with its base URL, Gson converter and OkHttp client.
        return retrofit.create(AppService::class.java)
    }

    @Provides
    internal fun provideRateAppService(
        appRepository: AppRepository,
        appDatabase: AppDatabase
    ): RateAppService {
        return RateAppService(appRepository, appDatabase)
    }

    @Provides
    internal fun provideNotificationService(): NotificationService {
        return NotificationService()
    }

    /**
     * Injection sites depend on IInAppBillingService, so InAppBillingService can be swapped here
     * without changing them.
     */
    @Provides
    internal fun provideIInAppBillingService(): IInAppBillingService {
        return InAppBillingService()
    }

    @Provides
    internal fun provideAppRegistrationService(
        context: Context,
        appDatabase: AppDatabase,
        appService: AppService
    ): IAppRegistrationService {
        return AppRegistrationService(context, appDatabase, appService)
    }

    @Provides
    internal fun provideVersionVerifierService(
        appDatabase: AppDatabase,
        appRepository: AppRepository
    ): IVersionVerifier {
        return VersionVerifier(appDatabase, appRepository)
    }

    /**
     * Unlike the interface-bound services above, this one is provided as its concrete type, so
     * callers depend on AdFooterPresentationManager directly.
     */
    @Provides
    internal fun provideAdFooterPresentationLogicService(context: Context): AdFooterPresentationManager {
        return AdFooterPresentationManager(context)
    }
}
