/*
 * Gson-mapped stats list payload with two titles, a type, match rows and optional ad info.
 */
package com.garmelia.app.api.models

import com.google.gson.annotations.SerializedName
import com.garmelia.app.api.models.ad.AdInfo

/**
 * adInfo is the only nullable, mutable field, so it can be reassigned after parsing.
 */
data class MatchStats(
    @SerializedName("statsTitle1") val statsTitle1: String,
    @SerializedName("statsTitle2") val statsTitle2: String,
    @SerializedName("statsType") val statsType: String,
    @SerializedName("matches") val matches: List<MatchStatsItem>,
    @SerializedName("adInfo") var adInfo: AdInfo?
)
