/*
 * Gson model that groups events under an optional date label, with a count text read from the JSON
 * key allCount.
 */
package com.garmelia.app.api.models.ontv

import com.google.gson.annotations.SerializedName
import com.garmelia.app.api.models.Event

data class OnTvItem(
    @SerializedName("dateString")
    val dateString: String?,
    @SerializedName("allCount")
    val allString: String,
    @SerializedName("events")
    val events: List<Event>
)
