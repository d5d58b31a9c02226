/*
 * Holds the column header texts for a standings table, read from the same JSON keys that Stats
 * rows use.
 */
package com.garmelia.app.api.models

import com.google.gson.annotations.SerializedName

data class TableHeader(

    @SerializedName("gd")
    val gd: String,

    @SerializedName("pl")
    val pl: String,

    @SerializedName("pos")
    val pos: String,

    @SerializedName("pts")
    val pts: String,

    @SerializedName("tn")
    val tn: String
)
