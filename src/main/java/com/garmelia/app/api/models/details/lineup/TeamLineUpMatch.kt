/*
 * Pairs first-team and second-team player name, number and substitution info, read by Gson from
 * JSON.
 */
package com.garmelia.app.api.models.details.lineup

import com.google.gson.annotations.SerializedName

/**
 * Names come from the EventPlayer keys; numbers are kept as strings, and any field may be null.
 */
data class TeamLineUpMatch(
    @SerializedName("firstTeamEventPlayer") val firstTeamPlayerName: String?,
    @SerializedName("firstTeamEventPlayerNumber") val firstTeamPlayerNumber: String?,
    @SerializedName("firstTeamSubInfo") val firstTeamSubInfo: String?,
    @SerializedName("secondTeamEventPlayer") val secondTeamPlayerName: String?,
    @SerializedName("secondTeamEventPlayerNumber") val secondTeamPlayerNumber: String?,
    @SerializedName("secondTeamSubInfo") val secondTeamSubInfo: String?
)
