/*
 * Gson fills this record from JSON keys cid, name and countryLogo; countryLogo may be null.
 */
package com.garmelia.app.api.models.myTeams.countries

import com.google.gson.annotations.SerializedName

data class Country(
    @SerializedName("cid")
    val countryId: String,
    @SerializedName("name")
    val countryName: String,
    @SerializedName("countryLogo")
    val countryLogo: String?
)
