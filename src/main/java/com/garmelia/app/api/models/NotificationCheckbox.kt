/*
 * Gson-mapped notification option with a display name, a string id, a checked state and an
 * isCheckable flag.
 */
package com.garmelia.app.api.models

import com.google.gson.annotations.SerializedName

data class NotificationCheckbox(
    @SerializedName("name") val name: String,
    @SerializedName("id") val id: String,
    @SerializedName("isChecked") val isChecked: Boolean,
    @SerializedName("isCheckable") val isCheckable: Boolean
)
