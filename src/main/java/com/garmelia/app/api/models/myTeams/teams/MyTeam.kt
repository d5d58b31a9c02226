/*
 * Gson maps JSON keys teamid, team and teamLogo here; teamLogo may be null.
 */
package com.garmelia.app.api.models.myTeams.teams

import com.google.gson.annotations.SerializedName

data class MyTeam(
    @SerializedName("teamid")
    val teamId: String,
    @SerializedName("team")
    val teamName: String,
    @SerializedName("teamLogo")
    val teamLogo: String?
)
