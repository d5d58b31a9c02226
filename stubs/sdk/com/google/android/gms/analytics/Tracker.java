// Stand-in for Google Analytics' Tracker, for this project's build and tests: send() keeps the hit
// with the current screen name (key "&cd", as in the real one) in GoogleAnalytics.getSentHits().
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class Tracker {
    private String screenName;

    Tracker() {
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<>(params);
        hit.put("&cd", screenName);
        GoogleAnalytics.getSentHits().add(hit);
        Log.d("Tracker", "send " + hit);
    }
}
