// Stand-in for Google Analytics' HitBuilders, for this project's build and tests.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {
    private HitBuilders() {
    }

    public static class ScreenViewBuilder {
        /** A screen view hit: hit type "&t" = "screenview", as in the real one. */
        public Map<String, String> build() {
            Map<String, String> hit = new HashMap<>();
            hit.put("&t", "screenview");
            return hit;
        }
    }
}
