/*
 * Gson model of a statistics table: an optional header text and its value rows, both null by
 * default.
 */
package com.garmelia.app.api.models.statistics

import com.google.gson.annotations.SerializedName

data class Statistics(
    @SerializedName("headerRow")
    val headerRow: String? = null,
    @SerializedName("valuesRows")
    val valuesRows: List<StatisticsItem>? = null
)
