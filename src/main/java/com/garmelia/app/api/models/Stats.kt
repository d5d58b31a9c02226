/*
 * Holds one row of a standings table, which Gson parses from JSON; every value is kept as a
 * string, and only teamId and bgclr may be null.
 */
package com.garmelia.app.api.models

import com.google.gson.annotations.SerializedName

data class Stats(

    @SerializedName("teamid")
    val teamId: String?,

    @SerializedName("pos")
    val pos: String,

    @SerializedName("tn")
    val tn: String,

    @SerializedName("pl")
    val pl: String,

    @SerializedName("gd")
    val gd: String,

    @SerializedName("pts")
    val pts: String,

    @SerializedName("bgclr")
    val bgclr: String?
)
