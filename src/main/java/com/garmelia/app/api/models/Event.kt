/*
 * Describes one scheduled match as read from JSON, with Gson mapping each annotated server key
 * onto a Kotlin property that often has a different name, such as team1Id to idTeamOne.
 */
package com.garmelia.app.api.models

import com.google.gson.annotations.SerializedName
import com.garmelia.app.api.models.ad.AdInfo

/**
 * Status flags such as isFinished, isLive, hasTv and postponed arrive as Int values, not Booleans,
 * and only teamOne, teamTwo, tvDesc and adInfo are declared nullable. isNotificationEnabled has no
 * key annotation and defaults to false.
 */
data class Event(
    @SerializedName("id") val id: Long,
    @SerializedName("team1Id") val idTeamOne: Long,
    @SerializedName("team2Id") val idTeamTwo: Long,
    @SerializedName("leagueImgUrl") val leagueImage: String,
    @SerializedName("team1") val teamOne: String?,
    @SerializedName("team2") val teamTwo: String?,
    @SerializedName("tvImgUrl") val tvImage: String,
    @SerializedName("tvDesc") val tvDesc: List<String>?,
    @SerializedName("tvCount") val tvCount: Int,
    @SerializedName("startTime") val startTime: String,
    @SerializedName("isFinished") val isFinished: Int,
    @SerializedName("isLive") val isLive: Int,
    @SerializedName("score") val score: String,
    @SerializedName("time") val time: String,
    @SerializedName("HTscore") val htScore: String,
    @SerializedName("ftScore") val ftScore: String,
    @SerializedName("hasTv") val hasTv: Int,
    @SerializedName("teamLogo1") val logoTeamOne: String,
    @SerializedName("teamLogo2") val logoTeamTwo: String,
    @SerializedName("tvMainlogo") val tvImageMain: String,
    @SerializedName("postponed") val postponed: Int,
    @SerializedName("extraInfo") val extraInfo: String,
    @SerializedName("adInfo") val adInfo: AdInfo?,
    val isNotificationEnabled : Boolean = false
)
