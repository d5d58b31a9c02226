/*
 * Gson-mapped footer settings; every field is nullable, so absent JSON keys arrive as null.
 */
package com.garmelia.app.api.models

import com.google.gson.annotations.SerializedName

data class AdFooterInfo(
        @SerializedName("adFooterText") val text: String?,
        @SerializedName("refreshNumber") val refreshes: Int?,
        @SerializedName("presentNumber") val presents: Int?
)
