/*
 * Runs app start behind a splash screen: it exits if it is not the task root, shows a retry dialog
 * when offline, starts a billing status check, then waits for a Firebase messaging token. With the
 * token, a stored flag (default true) chooses between two paths. One registers the token and opens
 * MainActivity as a new task. The other reports device info if the flag is true, then verifies the
 * version with the server and opens MainActivity. On either path the consent banner runs first if
 * the user has not reacted to it yet. Every later step relies on the token callback having set
 * consentService.
 */
package com.garmelia.app.ui

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AlertDialog
import com.google.android.gms.analytics.HitBuilders
import com.google.firebase.messaging.FirebaseMessaging
import com.garmelia.app.R
import com.garmelia.app.SoccerApplication
import com.garmelia.app.getTagName
import com.garmelia.app.isOnline
import com.garmelia.app.service.IAppRegistrationService
import com.garmelia.app.service.IInAppBillingService
import com.garmelia.app.service.InAppBillingServiceListener
import com.garmelia.app.service.oneTrust.ITCF2Consent
import com.garmelia.app.service.oneTrust.OneTrustConsentService
import com.garmelia.app.service.versionVerify.IVersionVerifier
import com.garmelia.app.ui.base.BaseActivity
import com.garmelia.app.utils.SotvPrefsManager
import com.garmelia.app.utils.SotvUtils
import javax.inject.Inject

class SplashActivity : BaseActivity() {

    @Inject
    lateinit var appRegistrationService: IAppRegistrationService

    /**
     * Not injected; it is assigned only in the token success listener, so reading it before a
     * token arrives throws UninitializedPropertyAccessException.
     */
    lateinit var consentService: ITCF2Consent

    @Inject
    lateinit var versionVerifier: IVersionVerifier

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When this activity is not the root of its task, it closes without doing any startup
        // work.
        if (!isTaskRoot) {
            logger.logInternal(getTagName(), "isTaskRoot is false")
            finish()
            return
        }

        // When offline, nothing else runs; the dialog's button recreates the activity, which
        // repeats this check.
        if (!isOnline(applicationContext)) {
            showNoInetDialog()
            return
        }

        tryUpdateClientPremiumStatus()

        FirebaseMessaging.getInstance().token.addOnSuccessListener { token ->
            Log.d(getTagName(), "FirebaseMessaging.getInstance().token.onSuccessListener: $token")
            consentService = OneTrustConsentService(this)

            // The flag stays true until the first registration has completed
            val hasUserSelectedCountry = SotvPrefsManager.getBoolean(applicationContext, "has_user_selected_country", true)
            if (hasUserSelectedCountry) {
                startAppInitializationProcess(token)
            } else {
                startMainActivityProcess()
            }
        }
    }

    private fun startMainActivityProcess() {
        if (!consentService.hasUserReactedToBanner()) {
            consentService.onProcessFinished = {
                // The service reports the end more than once (a banner choice, then all views
                // dismissed), so only the first report goes on.
                consentService.onProcessFinished = null
                consentService.finish()
                startFromActivity()
            }
            consentService.start()
        } else {
            startFromActivity()
        }
    }

    private fun startAppInitializationProcess(token: String) {
        // The block is set before saveTokenProcess is called, so it is already in place when
        // registration completes.
        appRegistrationService.completionBlock = {
            if (!consentService.hasUserReactedToBanner()) {
                consentService.onProcessFinished = {
                    consentService.onProcessFinished = null
                    consentService.finish()
                    startFromToken()
                }
                consentService.start()
            } else {
                startFromToken()
            }
        }
        appRegistrationService.saveTokenProcess(token)
    }

    private fun startFromToken() {
        finish()
        startActivityFromFreshInstall()
    }

    private fun startFromActivity() {
        val hasUserSelectedCountry = SotvPrefsManager.getBoolean(applicationContext, "has_user_selected_country", true)
        if (hasUserSelectedCountry) {
            reportDeviceInfo()
        }

        // MainActivity opens only through the verifier's callback.
        versionVerifier.verifyWithServer { startActivity() }
    }

    private fun startActivity() {
        startActivity(Intent(this@SplashActivity, MainActivity::class.java))
        finish()
        // Zero for both animations switches from the splash to MainActivity without a transition.
        overridePendingTransition(0, 0)
    }

    private fun startActivityFromFreshInstall() {
        val intent = Intent(this@SplashActivity, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Writing false makes the next launch take the startMainActivityProcess path instead of
        // registering the token again.
        SotvPrefsManager.addBoolean(applicationContext, "has_user_selected_country", false)
        startActivity(intent)
    }

    private fun tryUpdateClientPremiumStatus() {
        // Passes this activity as the listener, so the cast fails unless the activity implements
        // InAppBillingServiceListener; CHECK selects the status-check flow.
        billingService.onCreate(this, this as InAppBillingServiceListener, IInAppBillingService.PaymentFlow.CHECK)
    }

    private fun reportDeviceInfo() {
        val deviceInfo = SotvUtils.getDeviceInfo()
        val defaultTracker = (application as SoccerApplication).getDefaultTracker()
        // The device info string is sent as the screen name of a screen-view hit.
        defaultTracker.setScreenName(deviceInfo)
        defaultTracker.send(HitBuilders.ScreenViewBuilder().build())
    }

    private fun showNoInetDialog() {
        val builder = AlertDialog.Builder(this)
        // The dialog cannot be cancelled, so retrying is the only way out of it.
        builder.setCancelable(false)
        builder.setMessage(getString(R.string.noconnection_text))
        builder.setPositiveButton(getString(R.string.noconnection_tryagain)) { _, _ -> recreate() }
        builder.show()
    }
}
