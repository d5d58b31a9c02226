/*
 * Gson model of a home/away percentage pair, where either value may be absent.
 */
package com.garmelia.app.api.models.statistics

import com.google.gson.annotations.SerializedName

data class StatisticsGraphicItem(
    @SerializedName("homePercentage")
    val homePercentage: Int?,
    @SerializedName("awayPercentage")
    val awayPercentage: Int?
)
