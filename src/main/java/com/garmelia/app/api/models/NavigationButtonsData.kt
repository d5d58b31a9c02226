/*
 * Gson maps short JSON keys to readable names for three button titles and a live count.
 */
package com.garmelia.app.api.models

import com.google.gson.annotations.SerializedName

/**
 * liveCount arrives as a String, not a number.
 */
data class NavigationButtonsData(
    @SerializedName("langontvbut") val tvButtonTitle: String,
    @SerializedName("langallbut") val allButtonTitle: String,
    @SerializedName("langlivebut") val liveButtonTitle: String,
    @SerializedName("livecount") val liveCount: String
)
