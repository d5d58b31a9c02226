package com.garmelia.app.models.statistics

data class StatisticsGraphicRow(val homePercentage: Int?, val awayPercentage: Int?) {
    // Sum of both sides, or 0 when either side is missing
    fun getMax(): Int {
        // Example: 60 and 40 give 100; 60 and null give 0.
        val twoParts = if (homePercentage != null && awayPercentage != null) homePercentage + awayPercentage else null
        return if (twoParts != null) twoParts else 0
    }
}
