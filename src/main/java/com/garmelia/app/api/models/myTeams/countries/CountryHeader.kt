/*
 * Holds one optional title string for a country section header.
 */
package com.garmelia.app.api.models.myTeams.countries

data class CountryHeader(
    val title: String?
)
