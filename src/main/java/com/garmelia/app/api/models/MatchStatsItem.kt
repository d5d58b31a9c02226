/*
 * Gson-mapped row for one match, with teams, date, image URL, score and time all kept as raw
 * strings.
 */
package com.garmelia.app.api.models

import com.google.gson.annotations.SerializedName

/**
 * isFinished and isLive are Int flags rather than Boolean, so callers must compare numbers.
 */
data class MatchStatsItem(
    @SerializedName("id") val id: Long,
    @SerializedName("team1") val team1: String,
    @SerializedName("team2") val team2: String,
    @SerializedName("date") val date: String,
    @SerializedName("imgUrl") val imgUrl: String,
    @SerializedName("score") val score: String,
    @SerializedName("time") val time: String,
    @SerializedName("isFinished") val isFinished: Int,
    @SerializedName("isLive") val isLive: Int
)
