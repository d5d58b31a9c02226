// Stand-in for the OneTrust headless SDK, for this project's build and tests: no network; the
// banner is a plain AlertDialog with "Accept all" / "Reject all", and the choice is kept in the
// app's SharedPreferences, so the banner is not shown again on later launches.
package com.onetrust.otpublishers.headless.Public;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.onetrust.otpublishers.headless.Public.Response.OTResponse;

public class OTPublishersHeadlessSDK {
    private static final String TAG = "OTPublishersHeadlessSDK";
    private static final String PREFS_NAME = "onetrust_stand_in";
    private static final String KEY_CHOICE = "banner_choice";

    private final Context context;
    private OTEventListener eventListener;
    private AlertDialog banner;

    public OTPublishersHeadlessSDK(Context context) {
        this.context = context.getApplicationContext();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public void addEventListener(OTEventListener listener) {
        eventListener = listener;
    }

    /** Always succeeds, posted on the main thread; params may be null. */
    public void startSDK(String domainUrl, String domainId, String languageCode, Object params,
                         OTCallback callback) {
        Log.d(TAG, "startSDK " + domainUrl + " " + languageCode);
        // It always succeeds without any download, while the real startSDK fetches the domain data
        // and can call onFailure.
        new Handler(Looper.getMainLooper()).post(() ->
                callback.onSuccess(new OTResponse("OneTrust", 200, "Stand-in data ready")));
    }

    public boolean isOTUIPresent(Activity activity) {
        return banner != null && banner.isShowing();
    }

    /** 1 once the user has answered the banner, else 0. */
    public int isBannerShown(Context context) {
        return prefs(context).contains(KEY_CHOICE) ? 1 : 0;
    }

    /**
     * It only checks whether a choice is stored, while the real one also weighs the downloaded
     * configuration.
     */
    public boolean shouldShowBanner() {
        return !prefs(context).contains(KEY_CHOICE);
    }

    public void showBannerUI(Activity activity) {
        if (isOTUIPresent(activity) || activity.isFinishing()) {
            return;
        }
        banner = new AlertDialog.Builder(activity)
                .setTitle("Your privacy")
                .setMessage("We and our partners use cookies and similar technologies on this device "
                        + "for ads and analytics. You can accept or reject all of them.")
                .setCancelable(false)
                .setPositiveButton("Accept all", (dialog, which) -> onChoice(true))
                .setNegativeButton("Reject all", (dialog, which) -> onChoice(false))
                .show();
        Log.d(TAG, "banner shown");
        if (eventListener != null) {
            eventListener.onShowBanner();
        }
    }

    private void onChoice(boolean acceptAll) {
        Log.d(TAG, acceptAll ? "banner: accept all" : "banner: reject all");
        prefs(context).edit().putString(KEY_CHOICE, acceptAll ? "accept_all" : "reject_all").commit();
        if (banner != null) {
            banner.dismiss();
            banner = null;
        }
        if (eventListener == null) {
            return;
        }
        if (acceptAll) {
            eventListener.onBannerClickedAcceptAll();
        } else {
            eventListener.onBannerClickedRejectAll();
        }
        eventListener.onHideBanner();
        eventListener.allSDKViewsDismissed(acceptAll ? "BANNER_ALLOW_ALL" : "BANNER_REJECT_ALL");
    }
}
