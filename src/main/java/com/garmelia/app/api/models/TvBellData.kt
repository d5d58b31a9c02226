/*
 * Gson fills this TV and bell-notification data from the JSON keys given by SerializedName.
 */
package com.garmelia.app.api.models

import com.google.gson.annotations.SerializedName

/**
 * Keys tv, bellTitle and notifWindow map to differently named properties; only tvDesc is nullable.
 */
data class TvBellData(
    @SerializedName("tvs") val tvs: Map<String, String>,
    @SerializedName("tvDesc") val tvDesc: List<String>?,
    @SerializedName("tv") val tvImage: String,
    @SerializedName("tvTitle") val tvTitle: String,
    @SerializedName("isNotificationEnabled") val isNotificationEnabled: Boolean,
    @SerializedName("bellTitle") val notificationTitle: String,
    @SerializedName("notifWindow") val notificationCheckboxes: List<NotificationCheckbox>
)
