// Stand-in for the OneTrust headless SDK's OTEventListener, for this project's build and tests:
// the callbacks the app overrides. The stand-in banner calls onShowBanner, the two banner choices,
// onHideBanner and allSDKViewsDismissed; the rest are never called.
package com.onetrust.otpublishers.headless.Public;

public abstract class OTEventListener {
    public OTEventListener() {
    }

    public abstract void allSDKViewsDismissed(String interactionType);

    public abstract void onBannerClickedRejectAll();

    public abstract void onBannerClickedAcceptAll();

    public abstract void onPreferenceCenterConfirmChoices();

    public abstract void onPreferenceCenterRejectAll();

    public abstract void onPreferenceCenterAcceptAll();

    public abstract void onVendorConfirmChoices();

    public abstract void onVendorListVendorLegitimateInterestChanged(String vendorId, int legitInterest);

    public abstract void onPreferenceCenterPurposeLegitimateInterestChanged(String purposeId, int legitInterest);

    public abstract void onShowBanner();

    public abstract void onShowVendorList();

    public abstract void onShowPreferenceCenter();

    public abstract void onVendorListVendorConsentChanged(String vendorId, int consentStatus);

    public abstract void onPreferenceCenterPurposeConsentChanged(String purposeId, int consentStatus);

    public abstract void onHideVendorList();

    public abstract void onHideBanner();

    public abstract void onHidePreferenceCenter();
}
