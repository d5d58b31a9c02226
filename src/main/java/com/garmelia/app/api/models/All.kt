/*
 * Carries a JSON payload: a list of Leaguae entries plus live-count, live-only, date and
 * no-matches message and URL fields, each mapped by its SerializedName key.
 */
package com.garmelia.app.api.models

import com.google.gson.annotations.SerializedName

data class All(
    @SerializedName("livecount")
    val liveCount : String,
    @SerializedName("liveOnly")
    val liveOnly : Int,
    @SerializedName("date")
    val dateString : String,
    @SerializedName("noMatchesUrl")
    val noMatchesUrl : String,
    @SerializedName("noMatchesMsg")
    val noMatchesMsg : String,
    @SerializedName("leagues")
    val leagues : List<Leaguae>
)
