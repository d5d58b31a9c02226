/*
 * Gson fills this from one JSON object holding two table titles and lists of MyTeam and Country;
 * every field is nullable.
 */
package com.garmelia.app.api.models.myTeams.teams

import com.google.gson.annotations.SerializedName
import com.garmelia.app.api.models.myTeams.countries.Country

data class MyTeamsWrapper(
    @SerializedName("TeamTableTitle")
    val teamTableTitle: String?,
    @SerializedName("CountryTableTitle")
    val countryTableTitle: String?,
    @SerializedName("teams")
    val myTeams: List<MyTeam>?,
    @SerializedName("countries")
    val countries: List<Country>?
)
