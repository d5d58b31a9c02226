/*
 * Gson reads one ad's type, image, redirect URL and text from JSON into this class.
 */
package com.garmelia.app.api.models.ad

import com.google.gson.annotations.SerializedName

/**
 * All four properties are nullable, so missing keys yield null.
 */
data class AdInfo(
    @SerializedName("adType") val adType: String?,
    @SerializedName("imageUrl") val imageUrl: String?,
    @SerializedName("redirectUrl") val redirectUrl: String?,
    @SerializedName("adText") val adText: String?
)
