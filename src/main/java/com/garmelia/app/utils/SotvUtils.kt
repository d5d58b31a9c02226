/*
 * Builds device descriptions from android.os.Build fields. Through CountryCodePicker, it also
 * gives a code read from the device locale, falling back to a caller default. getDeviceName joins
 * manufacturer and model without repeating the manufacturer and capitalizes the first letter.
 */
package com.garmelia.app.utils

import android.content.Context
import android.os.Build
import com.garmelia.app.getTagName
import com.garmelia.app.service.SotvLogger

object SotvUtils {

    val TAG: String = getTagName()

    fun getDeviceInfo(): String {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        val sdkVersion = Build.VERSION.SDK_INT
        val version = Build.VERSION.RELEASE

        return "Device Info: $manufacturer | $model | $sdkVersion | $version"
    }

    fun getDeviceName(): String {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        // The check is case-sensitive. A model that starts with its manufacturer's name is used
        // alone; otherwise manufacturer "acme" and model "Z2" give "Acme Z2".
        return if (model.startsWith(manufacturer)) {
            capitalize(model)
        } else {
            capitalize(manufacturer) + " " + model
        }
    }

    /**
     * Uppercases only the first character and leaves the rest unchanged; null or empty input gives
     * an empty string.
     */
    private fun capitalize(str: String?): String {
        if (str == null || str.isEmpty()) {
            return ""
        }
        val first = str[0]
        return if (Character.isUpperCase(first)) {
            str
        } else {
            Character.toUpperCase(first).toString() + str.substring(1)
        }
    }

    // Takes the code from the device locale, falling back to the given default
    object CountryCodePicker {
        /**
         * A null or empty code from the locale is replaced by defaultCountryIsoCode.
         */
        fun getDetectedCountry(context: Context, defaultCountryIsoCode: String): String {
            val detectedCountry = detectLocaleCountry(context)

            return if (detectedCountry.isNullOrEmpty()) {
                defaultCountryIsoCode
            } else {
                detectedCountry
            }
        }

        private fun detectLocaleCountry(context: Context): String? {
            return try {
                // The value taken is the language code of the first locale. Configuration.locales
                // exists from API 24 (N), and older versions use the deprecated single locale
                // field.
                val countryIso = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    context.resources.configuration.locales[0].language
                } else {
                    @Suppress("DEPRECATION")
                    context.resources.configuration.locale.language
                }

                SotvLogger().apply {
                    logInternal(TAG, "detectNetworkCountry: $countryIso")
                }

                countryIso
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }
}
