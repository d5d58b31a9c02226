/*
 * Gson parses a team page into this model, and each SerializedName annotation ties a JSON key to a
 * property. Kotlin property names can be renamed freely, but the key strings must match the server
 * exactly.
 */
package com.garmelia.app.api.models.team

import com.google.gson.annotations.SerializedName
import com.garmelia.app.api.models.MatchStats
import com.garmelia.app.api.models.Stats
import com.garmelia.app.api.models.Table
import com.garmelia.app.api.models.ad.AdInfo

data class Team(
    @SerializedName("teamImage")
    val image: String,
    @SerializedName("teamName")
    val name: String?,
    @SerializedName("teamFollowTitle")
    val followTitle: String,
    @SerializedName("isTeamFollowed")
    val isFollowed: String,
    @SerializedName("adInfo")
    val adInfo: AdInfo?,
    @SerializedName("teamFollowYes")
    val teamFollowYes: String,
    @SerializedName("teamFollowNo")
    val teamFollowNo: String,
    @SerializedName("tablesTitle")
    val tablesTitle: String,
    @SerializedName("tablesColumns")
    val tablesColumns: Stats,
    @SerializedName("tables")
    val tables: List<Table>,
    @SerializedName("matchTeamStats")
    val matchesStats: List<MatchStats>,
    @SerializedName("loadMore")
    var loadMoreButtonTitle: String?,
    @SerializedName("loadMorecolor")
    var loadMoreButtonColor: String?,
    @SerializedName("loadMoretextcolor")
    var loadMoreTextColor: String?
)
