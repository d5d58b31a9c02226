package com.garmelia.app.service.versionVerify

import com.garmelia.app.db.AppDatabase
import com.garmelia.app.repository.AppRepository
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class VersionVerifier(
    private var appDatabase: AppDatabase,
    private var appRepository: AppRepository
) :
    IVersionVerifier {
    private val currentBuild = "10.2.9.3"

    @OptIn(DelicateCoroutinesApi::class)
    override fun verifyWithServer(callback: (shouldExit: Boolean) -> Unit) {
        GlobalScope.launch {
            // A stored version name equal to currentBuild skips the server call, and the callback
            // still gets true.
            if (!shouldVerifyWithServer()) {
                callback(true)
                return@launch
            }

            val userSettings = appDatabase.userSettingsDao().getUserSettings()!!
            // A missing response body fails with an exception
            appRepository.verifyVersion(
                userSettings.userId.toString(),
                userSettings.token,
                "checkappver"
            ).body()!!

            // This runs only after the server call returns a body. If that call throws, neither
            // this nor the callback runs.
            appDatabase.userSettingsDao().updateVersionName(currentBuild)
            callback(true)
        }
    }

    private fun shouldVerifyWithServer(): Boolean {
        return currentBuild != (appDatabase.userSettingsDao().getUserSettings()!!.versionName)
    }
}
