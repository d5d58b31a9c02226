/*
 * Gson model of one statistics row: a label, home and away display texts, and an optional
 * percentage pair nested under statisticsGraphicItem.
 */
package com.garmelia.app.api.models.statistics

import com.google.gson.annotations.SerializedName

data class StatisticsItem(
    @SerializedName("statisticRowLineText")
    val statisticRowLineText: String?,
    @SerializedName("homeDisplayValue")
    val homeDisplayValue: String?,
    @SerializedName("awayDisplayValue")
    val awayDisplayValue: String?,
    @SerializedName("statisticsGraphicItem")
    val statisticsGraphicItem: StatisticsGraphicItem?
)
