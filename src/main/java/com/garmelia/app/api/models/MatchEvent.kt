/*
 * One in-match incident read from JSON, with team as an Int and player, image and minute as
 * strings.
 */
package com.garmelia.app.api.models

import com.google.gson.annotations.SerializedName

data class MatchEvent(
    @SerializedName("team") val team: Int,
    @SerializedName("player") val player: String,
    @SerializedName("eventimg") val eventImage: String,
    @SerializedName("minute") val minute: String,
)
