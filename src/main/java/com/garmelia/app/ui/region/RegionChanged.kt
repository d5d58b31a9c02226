/*
 * Carries a language and country id pair; the flag defaults to false.
 */
package com.garmelia.app.ui.region

class RegionChanged(
    val languageId: Int,
    val countryId: Int,
    val doesUserSelectedLanguage: Boolean = false
)
