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

            try {
                val userSettings = appDatabase.userSettingsDao().getUserSettings()!!
                // A missing response body fails with an exception
                val response = appRepository.verifyVersion(
                    userSettings.userId.toString(),
                    userSettings.token,
                    "checkappver"
                ).body()!!

                // This runs only after the server call returns a body, and the callback gets the
                // server's answer. If that call throws, the version is not stored and the callback
                // gets false.
                appDatabase.userSettingsDao().updateVersionName(currentBuild)
                callback(response.success)
            } catch (e: Exception) {
                e.printStackTrace()
                callback(false)
            }
        }
    }

    private fun shouldVerifyWithServer(): Boolean {
        return currentBuild != (appDatabase.userSettingsDao().getUserSettings()!!.versionName)
    }
}
