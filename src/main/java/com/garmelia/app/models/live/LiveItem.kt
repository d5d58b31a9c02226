/*
 * Two team names, their scores kept as strings, a time string and a notification flag.
 */
package com.garmelia.app.models.live

data class LiveItem(
    val isNotificationEnabled: Boolean,
    val teamOne: String,
    val teamTwo: String,
    val teamOneScore: String,
    val teamTwoScore: String,
    val time: String
)
