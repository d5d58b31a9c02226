/*
 * Gathers shared strings, numbers, date patterns and message keys in a companion object, so
 * callers reach them as Constants.NAME without creating an instance; as compile-time constants,
 * their values are inlined at each use.
 */
package com.garmelia.app.utils

class Constants {
    companion object {
        const val EMPTY_STRING = ""
        const val DOT = "."
        const val DASH = "-"
        const val SPACE = " "
        /**
         * A carriage return followed by a line feed, not a bare line feed, so text joined with it
         * gets two-character line endings.
         */
        const val NEW_LINE = "\r\n"
        const val DATE_PATTERN = "dd.MM.yyy"
        const val DATE_PATTERN_DASH_AS_SEPARATOR = "yyy-MM-dd"
        const val M_PARTICLE_API_SECRET = ""
        const val M_PARTICLE_API_KEY = ""
        const val MINUS_ONE = -1
        const val AD_MOB_TAG = "AdMob"
        const val DATE = "date"
        const val GOOGLE_ANALYTICS_TAG = "GoogleAnalyticsTracker"
        const val DATE_REGEX = "\\d{2}.\\d{2}.\\d{4}"
        const val SWITCH_TO_FRAGMENT_PAYLOAD = "switch_to_fragment"
        const val FRAGMENT_STR = "Fragment"

        // Firebase message constants
        const val FIREBASE_MESSAGE_TITLE_KEY = "title"
        /**
         * Key names under which the title, body, sound and link fields of a Firebase message are
         * stored.
         */
        const val FIREBASE_MESSAGE_BODY_KEY = "body"
        const val FIREBASE_MESSAGE_SOUND_KEY = "sound"
        const val FIREBASE_MESSAGE_URL_KEY = "url"

        //Numbers
        const val ZERO = 0
        const val ONE = 1
        const val TWO = 2
        const val THREE = 3
    }
}
