// Stand-in for Google Analytics' GoogleAnalytics, for this project's build and tests: nothing is
// sent anywhere; every hit a Tracker sends is kept in a static list a test can read.
package com.google.android.gms.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class GoogleAnalytics {
    private static GoogleAnalytics instance;
    private static final List<Map<String, String>> sentHits =
            Collections.synchronizedList(new ArrayList<Map<String, String>>());

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    public Tracker newTracker(int configResId) {
        // The resource is ignored, unlike the real method, which reads tracker settings from it.
        return new Tracker();
    }

    /** For tests: every hit sent, in order; the screen name current at send time is under "&cd". */
    public static List<Map<String, String>> getSentHits() {
        return sentHits;
    }
}
