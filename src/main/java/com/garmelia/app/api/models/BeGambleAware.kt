/*
 * Holds two nullable texts and a nullable URL, read from JSON keys.
 */
package com.garmelia.app.api.models

import com.google.gson.annotations.SerializedName

data class BeGambleAware(
    @SerializedName("begambleaware1")
    val begambleaware1 : String?,
    @SerializedName("begambleaware2")
    val begambleaware2 : String?,
    @SerializedName("begambleawareUrl")
    val begambleawareUrl : String?
) {
    /**
     * True only when both texts are non-null and non-empty; begambleawareUrl is never checked.
     */
    fun isLinkAvailable() = !begambleaware1.isNullOrEmpty() && !begambleaware2.isNullOrEmpty()
}
