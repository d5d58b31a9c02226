/*
 * Three nullable strings, text plus home and away display texts, compared by value.
 */
package com.garmelia.app.models.statistics

data class StatisticsRow(val text: String?,
                         val homeDisplayText: String?,
                         val awayDisplayText: String?)
