/*
 * Reads and writes Int, String and Boolean values in one private SharedPreferences file named by
 * PREFS_TAG, opening it again in every helper. Callers either use the typed getValue and addValue
 * overloads with the public key constants, or the named wrappers for the launch counter, the
 * screen counters and the server country flag. Every write goes through apply(), which updates the
 * in-memory values at once and saves to disk in the background.
 */
package com.garmelia.app.utils

import android.content.Context

// This is supposed to be used as a single data source for this app's shared preferences presets and launch counter
class SotvPrefsManager {

    companion object {

        // Shared preference fields
        private const val LAUNCH_COUNTER = "launch_counter"
        const val ABSOLUTE_FIRST_RUN = "has_user_selected_country"
        const val IS_BEGAMBLE_AWARE_ENABLED = "is_begamble_aware_enabled"
        const val ABOUT_FR_NAME = "about_fr_name"
        const val POLICY_FR_NAME = "policy_fr_name"
        const val REGION_FR_NAME = "region_fr_name"
        const val SHOULD_GET_COUNTRY_AND_LANG_FROM_SERVER = "should_get_country_and_lang_from_server"

        /**
         * These keys are private, so the counters they name can only be reached through the
         * getters and setters below.
         */
        private const val SCREENS_TO_PRESENT_COUNT = "screens_to_present_count"
        private const val SCREENS_REFRESH_COUNT = "screens_refresh_count"

        const val PREFS_TAG = "SoccerOnTvPrefs"
        const val FCM_TOKEN = "fcm_token"

        /**
         * Returns 0 when the counter has never been written.
         */
        fun getPresentsCount(context: Context): Int {
            return getValue(context, SCREENS_TO_PRESENT_COUNT, 0)
        }

        /**
         * Negative input is stored as 0, so this setter never saves a value below zero; for
         * example, -3 is saved as 0 and 5 is saved as 5.
         */
        fun setPresentsCount(context: Context, value: Int) {
            if (value >= 0) {
                addValue(context, SCREENS_TO_PRESENT_COUNT, value)
            } else {
                addValue(context, SCREENS_TO_PRESENT_COUNT, 0)
            }
        }

        fun getRefreshesCount(context: Context): Int {
            return getValue(context, SCREENS_REFRESH_COUNT, 0)
        }

        /**
         * Clamps the refresh counter the same way, storing 0 for any negative input.
         */
        fun setRefreshesCount(context: Context, value: Int) {
            if (value >= 0) {
                addValue(context, SCREENS_REFRESH_COUNT, value)
            } else {
                addValue(context, SCREENS_REFRESH_COUNT, 0)
            }
        }

        fun getLaunchCount(context: Context): Int {
            return SotvPrefsManager.getValue(context, SotvPrefsManager.LAUNCH_COUNTER, 0)
        }

        /**
         * Does nothing when context is null. Otherwise it reads the current count, using 0 if the
         * key is absent, and writes that count plus one; on a fresh install the first call stores
         * 1, and a stored 4 becomes 5.
         */
        fun incrementLaunchCount(context: Context?) {
            context?.let {
                SotvPrefsManager.addValue(
                    it,
                    SotvPrefsManager.LAUNCH_COUNTER,
                    SotvPrefsManager.getValue(it, SotvPrefsManager.LAUNCH_COUNTER, 0) + 1
                )
            }
        }

        /**
         * All types share one key space in the same file, so reading a key written here as an Int
         * with the String getter throws a ClassCastException from SharedPreferences.
         */
        fun addValue(context: Context, key: String, value: Int) {
            val prefs = context.getSharedPreferences(
                SotvPrefsManager.PREFS_TAG,
                Context.MODE_PRIVATE
            )
            val edit = prefs.edit()
            edit.putInt(key, value)
            edit.apply()
        }

        fun addValue(context: Context, key: String, value: String) {
            val prefs = context.getSharedPreferences(
                SotvPrefsManager.PREFS_TAG,
                Context.MODE_PRIVATE
            )
            val edit = prefs.edit()
            edit.putString(key, value)
            edit.apply()
        }

        /**
         * A key counts as present only if it holds a non-empty string; a missing key reads back as
         * the EMPTY_STRING default and so returns false.
         */
        fun hasValue(context: Context, key: String): Boolean {
            val prefs = context.getSharedPreferences(
                SotvPrefsManager.PREFS_TAG,
                Context.MODE_PRIVATE
            )
            val value = prefs.getString(key, Constants.EMPTY_STRING)
            return value!! != Constants.EMPTY_STRING
        }

        /**
         * Returns default when the key is missing; because the default is non-null, the result is
         * non-null.
         */
        fun getValue(context: Context, key: String, default: String): String {
            val prefs = context.getSharedPreferences(
                SotvPrefsManager.PREFS_TAG,
                Context.MODE_PRIVATE
            )
            return prefs.getString(key, default)!!
        }

        fun getValue(context: Context, key: String, defaultValue: Int): Int {
            val prefs = context.getSharedPreferences(
                SotvPrefsManager.PREFS_TAG,
                Context.MODE_PRIVATE
            )
            return prefs.getInt(key, defaultValue)
        }

        fun getBoolean(context: Context, key: String, defaultValue: Boolean): Boolean {
            val prefs = context.getSharedPreferences(
                SotvPrefsManager.PREFS_TAG,
                Context.MODE_PRIVATE
            )
            return prefs.getBoolean(key, defaultValue)
        }

        /**
         * Writes to the same PREFS_TAG file as the other helpers, whichever Context is passed.
         */
        fun addBoolean(applicationContext: Context, key: String, value: Boolean) {
            val prefs = applicationContext.getSharedPreferences(
                SotvPrefsManager.PREFS_TAG,
                Context.MODE_PRIVATE
            )
            val edit = prefs.edit()
            edit.putBoolean(key, value)
            edit.apply()
        }

        /**
         * defaultValue applies only while the flag has never been written.
         */
        fun shouldGetCountryAndLangFromServer(
            context: Context,
            defaultValue: Boolean
        ): Boolean {
            return getBoolean(
                context, SHOULD_GET_COUNTRY_AND_LANG_FROM_SERVER, defaultValue
            )
        }
    }
}
