/*
 * Adds user-specific headers to each request in the OkHttp chain, built from the stored user
 * settings and the calendar's time zone, then passes the rewritten request on.
 */
package com.garmelia.app.network

import com.garmelia.app.db.AppDatabase
import com.garmelia.app.utils.SotvGlobalDataProvider
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response

class BaseInterceptor @Inject constructor(private val appDatabase: AppDatabase): Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // Settings are read again for every request, and a missing settings row throws here.
        val userSettings = appDatabase.userSettingsDao().getUserSettings()!!

        // A zero languageId or countryId falls back to "2": languageId 0 sends Langid "2", while
        // languageId 5 sends "5".
        val request = chain.request().newBuilder()
            .addHeader("Userid", userSettings.userId.toString())
            .addHeader("Langid", if(userSettings.languageId != 0) userSettings.languageId.toString() else "2")
            .addHeader("AppVersion", "1-10")
            .addHeader("Removeads", userSettings.removeAds)
            .addHeader("Countryid", if(userSettings.countryId != 0) userSettings.countryId.toString() else "2")
            .addHeader("Timezone", SotvGlobalDataProvider.getCalendar().timeZone.id)
            .build()
        return chain.proceed(request)
    }
}
