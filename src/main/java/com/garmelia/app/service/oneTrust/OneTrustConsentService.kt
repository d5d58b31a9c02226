/*
 * Runs a consent banner flow through the OneTrust headless SDK for one activity. start registers
 * this object as the SDK event listener, stops early if the user already reacted, derives a code
 * from the detected country and starts the SDK; on success the banner is shown at once if the
 * activity is resumed, otherwise by the lifecycle observer on the next ON_RESUME.
 * isSdkInitializedSuccessfully is written by the start callbacks and read by that observer. The
 * user-choice handlers, allSDKViewsDismissed and a start failure all invoke onProcessFinished, and
 * finish detaches the observer.
 */
package com.garmelia.app.service.oneTrust

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.garmelia.app.getTagName
import com.garmelia.app.service.ISotvLogger
import com.garmelia.app.service.SotvLogger
import com.garmelia.app.utils.SotvUtils
import com.onetrust.otpublishers.headless.Public.OTCallback
import com.onetrust.otpublishers.headless.Public.OTEventListener
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.onetrust.otpublishers.headless.Public.Response.OTResponse
import java.util.Locale

class OneTrustConsentService(private val activity: AppCompatActivity) : OTEventListener(),
    ITCF2Consent {

    companion object {
        // Constants related to OneTrust SDK
        private val TAG = OneTrustConsentService::class.java.simpleName

        // setup correctly depending on environment
        const val CDN_URL = "cdn.cookielaw.org"
        const val APP_ID_PROD = "YOUR_ONETRUST_APP_ID"

        // change this in case we add new supported languages
        const val LANGUAGE = "en"
    }

    private val logger: ISotvLogger = SotvLogger()
    private val otPublishersSDK = OTPublishersHeadlessSDK(activity)
    private var isSdkInitializedSuccessfully = false
    /**
     * Both a choice handler and allSDKViewsDismissed invoke this, so callers can receive more than
     * one call for the same flow.
     */
    override var onProcessFinished: (() -> Unit)? = null

    private val lifeCycleObserver = object : LifecycleObserver {
        @OnLifecycleEvent(value = Lifecycle.Event.ON_RESUME)
        fun resume() {
            logger.logInternal(
                TAG,
                "LifecycleObserver ON_RESUME callback, isOTUIPresent: ${otPublishersSDK.isOTUIPresent(
                    activity
                )}, isSdkInitializedSuccessfully: $isSdkInitializedSuccessfully"
            )

            // Show the banner once the activity is resumed and the SDK has been initialized
            if (!otPublishersSDK.isOTUIPresent(activity) && isSdkInitializedSuccessfully) {
                showBannerUI()
            }
        }
    }

    override fun start() {
        // The listener is registered before the early return, so choice and dismissal events still
        // reach this object when no banner is started.
        otPublishersSDK.addEventListener(this)

        // Skip showing the banner if user has previously reacted to it.
        if (hasUserReactedToBanner()) {
            return
        }

        // getting the current country code
        val currentCountryCodeIso = SotvUtils.CountryCodePicker.getDetectedCountry(activity, LANGUAGE).lowercase(Locale.ROOT).replace("_", "-")

        // dropping a trailing '-'
        val countryCode = if (currentCountryCodeIso.last().toString() == "-")
            currentCountryCodeIso.dropLast(1) else currentCountryCodeIso

        logger.logInternal(this.getTagName(), "executing initOTSDKData() with country code: $countryCode")

        // initiate the opening of the consent collection flow
        initializeSdk(countryCode)
    }

    override fun finish() {
        activity.runOnUiThread {
            // Must run on the main thread like addObserver; without this call the observer would
            // keep showing the banner on later resumes.
            activity.lifecycle.removeObserver(lifeCycleObserver)
        }
    }

    private fun initializeSdk(languageCode: String) {
        // Adding an observer to an already resumed lifecycle replays ON_RESUME at once, but the
        // flag is still false then, so the banner waits for onSuccess.
        activity.runOnUiThread { activity.lifecycle.addObserver(lifeCycleObserver) }

        otPublishersSDK.startSDK(
            CDN_URL,
            APP_ID_PROD,
            languageCode,
            null,
            object : OTCallback {
                override fun onSuccess(response: OTResponse) {
                    isSdkInitializedSuccessfully = true

                    logger.logInternal(TAG, "onSuccess callback, calling showBannerUI")

                    // show the banner only in case activity is in resumed lifecycle state
                    if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                        showBannerUI()
                    }
                    // otherwise, showBannerUI will be called from ON_RESUME event callback further in the lifecycle
                }

                override fun onFailure(response: OTResponse) {
                    isSdkInitializedSuccessfully = false

                    logger.logInternal(
                        TAG,
                        "${response.responseType} <-> ${response.responseCode} <-> ${response.responseMessage}"
                    )

                    // Here this is the anonymous OTCallback object, not the service, so the tag
                    // name comes from the callback.
                    logger.logException(this.getTagName())
                    // A failed start still ends the flow for the caller, so it is never left
                    // waiting for a banner.
                    onProcessFinished?.invoke()
                }
            }
        )
    }

    private fun showBannerUI() {
        // this will cause our callbacks (eg. onShowBanner) to be executed
        logger.logInternal(this.getTagName(), "Calling otPublishersSDK.showBannerUI(activity)")
        otPublishersSDK.showBannerUI(activity)
    }

    override fun allSDKViewsDismissed(name: String?) {
        logger.logInternal(this.getTagName(), "allSDKViewsDismissed(): $name")
        onProcessFinished?.invoke()
    }

    override fun hasUserReactedToBanner(): Boolean {
        // true when the banner has been shown and should not be shown again
        val hasReactedToBanner = otPublishersSDK.isBannerShown(activity) == 1 && !otPublishersSDK.shouldShowBanner()
        logger.logInternal(this.getTagName(), "hasUserReactedToBanner(): $hasReactedToBanner")
        return hasReactedToBanner
    }

    override fun onBannerClickedRejectAll() {
        logger.logInternal(this.getTagName(), "onBannerClickedRejectAll()")
        onProcessFinished?.invoke()
    }

    override fun onBannerClickedAcceptAll() {
        logger.logInternal(this.getTagName(), "onBannerClickedAcceptAll()")
        onProcessFinished?.invoke()
    }

    override fun onPreferenceCenterConfirmChoices() {
        logger.logInternal(this.getTagName(), "onPreferenceCenterConfirmChoices()")
        onProcessFinished?.invoke()
    }

    override fun onPreferenceCenterRejectAll() {
        logger.logInternal(this.getTagName(), "onPreferenceCenterRejectAll()")
        onProcessFinished?.invoke()
    }

    override fun onVendorConfirmChoices() {
        logger.logInternal(this.getTagName(), "onVendorConfirmChoices()")
        onProcessFinished?.invoke()
    }

    override fun onPreferenceCenterAcceptAll() {
        logger.logInternal(this.getTagName(), "onPreferenceCenterAcceptAll()")
        onProcessFinished?.invoke()
    }

    /**
     * Unused events
     */
    override fun onVendorListVendorLegitimateInterestChanged(vendorId: String?, value: Int) { print(12) }
    override fun onPreferenceCenterPurposeLegitimateInterestChanged(
        purposeId: String?,
        value: Int
    ) {
        print(12)
    }

    /**
     * Show and hide events do not end the flow; within this class only the choice handlers,
     * allSDKViewsDismissed and a start failure call onProcessFinished.
     */
    override fun onShowBanner() { print(12) }
    override fun onShowVendorList() { print(12) }
    override fun onVendorListVendorConsentChanged(vendorId: String?, value: Int) { print(12) }
    override fun onShowPreferenceCenter() { print(12) }
    override fun onPreferenceCenterPurposeConsentChanged(purposeId: String?, value: Int) { print(12) }
    override fun onHideVendorList() { print(12) }
    override fun onHideBanner() { print(12) }
    override fun onHidePreferenceCenter() { print(12) }
}
