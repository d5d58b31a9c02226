/*
 * Country entry with a numeric id, an optional logo and a mutable isExpanded flag.
 */
package com.garmelia.app.api.models.myTeams.countries

data class CountryRow(
    val countryId: Long,
    val countryName: String,
    var isExpanded: Boolean,
    val countryLogo: String?
)
