/*
 * Registers a push token with the backend and records the results locally. saveTokenProcess runs
 * on a background coroutine. It reads the previous token from the settings row and posts both
 * tokens to get a user id. It then resolves country and language ids, first from the database and
 * otherwise from the server. The id, the resolved ids and the token are written to the database
 * and preferences, completionBlock is invoked, and two preference flags are set. If any step
 * throws, the handler prints the stack trace and the remaining steps, including the callback, do
 * not run.
 */
package com.garmelia.app.service

import android.content.Context
import android.util.Log
import com.garmelia.app.getTagName
import com.garmelia.app.api.AppService
import com.garmelia.app.api.response.CountryAndLangIdResponse
import com.garmelia.app.api.response.CountryAndLangIdResponseWrapper
import com.garmelia.app.db.AppDatabase
import com.garmelia.app.utils.SotvPrefsManager
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class AppRegistrationService(
    private val context: Context,
    private var appDatabase: AppDatabase,
    private var appService: AppService
) : IAppRegistrationService {

    /**
     * Invoked after the database and token writes, on the coroutine's background thread rather
     * than the caller's thread.
     */
    override var completionBlock: (() -> Unit)? = null

    override fun saveTokenProcess(token: String) {
        Log.d(getTagName(), "Refresh received token")
        GlobalScope.launch(CoroutineExceptionHandler { _, e -> e.printStackTrace() }) {
            // An empty stored token becomes null, so no old token is sent; a missing settings row
            // makes the !! throw, ending the coroutine through the handler.
            val oldToken = appDatabase.userSettingsDao().getUserSettings()!!.token.run {
                if (isNullOrEmpty()) {
                    null
                } else {
                    this
                }
            }
            val userId = registerTokenToServer(token, oldToken) // may throw
            appDatabase.userSettingsDao().updateUserId(userId.toLong())

            var newCountryLangObj =
                getCountryAndLanguageId(userId, token) // may throw
            var should_call_server = true

            // Both ids must be nonzero to count as known; for example countryId "5" with langId
            // "0" leaves should_call_server true and nothing is stored.
            if (newCountryLangObj.data[0].countryId.toInt() != 0 && newCountryLangObj.data[0].langId.toInt() != 0) {
                should_call_server = false

                appDatabase.userSettingsDao().updateLanguageAndCountry(
                    newCountryLangObj.data[0].countryId.toInt(),
                    newCountryLangObj.data[0].langId.toInt(),
                    userId.toLong()
                )
            }

            SotvPrefsManager.addValue(context, "fcm_token", token)

            appDatabase.userSettingsDao().updateFirebaseToken(token)

            // Runs before the preference flags below are written, so a callback that reads them
            // sees their earlier values.
            completionBlock?.also {
                it()
            }
            if (should_call_server) {
                SotvPrefsManager.addBoolean(
                    context,
                    "should_get_country_and_lang_from_server",
                    true
                )
            } else {
                SotvPrefsManager.addBoolean(
                    context,
                    "should_get_country_and_lang_from_server",
                    false
                )
            }
            SotvPrefsManager.addBoolean(
                context,
                "has_user_selected_country",
                false
            )
        }
    }

    /**
     * When both stored ids are nonzero they are wrapped like a server response and no request is
     * made; otherwise a blocking request runs, and a null body throws.
     */
    private fun getCountryAndLanguageId(
        userId: String,
        token: String
    ): CountryAndLangIdResponseWrapper {
        appDatabase.userSettingsDao().getUserSettings()!!.also {
            if (it.countryId != 0 && it.languageId != 0) {
                return CountryAndLangIdResponseWrapper(
                    listOf(
                        CountryAndLangIdResponse(
                            it.countryId.toString(),
                            it.languageId.toString()
                        )
                    )
                )
            } else {
                return appService.getCountryAndLangId(
                    "http://www.app-host.example/apps/mtv/countryregister.php",
                    userId,
                    token
                ).execute().body()!!
            }
        }
    }

    /**
     * Blocking request sending the new token and the optional old one; the body is used as the
     * user id, and a null body throws.
     */
    private fun registerTokenToServer(token: String, oldToken: String?): String {
        oldToken?.also {
            Log.d(getTagName(), "Posting request with old token.")
        }
        return appService.registerFbToken(
            "http://www.app-host.example/apps/mtv/fcmregister.php",
            token,
            oldToken
        ).execute().body()!!
    }
}
