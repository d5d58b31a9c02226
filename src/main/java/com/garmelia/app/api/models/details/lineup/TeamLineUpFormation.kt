/*
 * Holds the formation strings of both teams in a lineup, parsed from JSON by Gson.
 */
package com.garmelia.app.api.models.details.lineup

import com.google.gson.annotations.SerializedName

/**
 * Either formation may be null.
 */
data class TeamLineUpFormation(
    @SerializedName("firstTeamEventFormation") val firstTeamEventFormation: String?,
    @SerializedName("secondTeamEventFormation") val secondTeamEventFormation: String?
)
