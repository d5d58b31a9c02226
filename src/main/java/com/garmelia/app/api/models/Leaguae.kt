/*
 * Groups a league's events, mapping the JSON keys imgUrl and groupname to image and groupName.
 */
package com.garmelia.app.api.models

import com.google.gson.annotations.SerializedName

data class Leaguae(
    @SerializedName("imgUrl") val image: String,
    @SerializedName("groupname") val groupName: String,
    @SerializedName("events") val events: List<Event>,
)
