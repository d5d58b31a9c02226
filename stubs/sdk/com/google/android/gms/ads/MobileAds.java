// Stand-in for Google Mobile Ads' MobileAds, for this project's build and tests: no network, no SDK.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context, String applicationCode) {
        // It only logs, while the real call starts the SDK.
        Log.d("MobileAds", "initialize (stand-in, no ads are fetched)");
    }
}
