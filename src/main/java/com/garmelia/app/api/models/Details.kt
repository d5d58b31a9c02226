/*
 * Holds one parsed detail response as a single Gson-mapped data class, pairing each content
 * section (events, line-ups, substitutions, odds, tables, team stats) with its title strings.
 */
package com.garmelia.app.api.models

import com.google.gson.annotations.SerializedName
import com.garmelia.app.api.models.details.lineup.TeamLineUpFormation
import com.garmelia.app.api.models.details.lineup.TeamLineUpMatch
import com.garmelia.app.api.models.details.reportProblem.ReportProblemShareMatchInfo
import com.garmelia.app.api.models.statistics.Statistics

data class Details(
        //supported data models parsed from api
        @SerializedName("header") val header : String,
        @SerializedName("event") val event: Event,
        @SerializedName("tvAndBellInfo") val tvBellData : TvBellData,
        @SerializedName("matchEventsTitle1") val eventsTitle1 : String,
        @SerializedName("matchEventsTitle2") val eventsTitle2 : String,
        @SerializedName("matchEvents") val matchEvents : List<MatchEvent>,
        @SerializedName("statistics") val statistics : Statistics?,
        @SerializedName("matchLineUpTitle1") val matchLineUpTitle1 : String,
        @SerializedName("matchLineUpTitle2") val matchLineUpTitle2 : String,
        @SerializedName("matchLineUp") val matchLineUp : List<TeamLineUpMatch>,
        @SerializedName("matchLineUpFormation") val matchLineUpFormation : TeamLineUpFormation,
        @SerializedName("matchLineUpSubsTitle") val matchLineUpSubstitutionsTitle : String,
        @SerializedName("matchLineUpSubs") val matchLineUpSubstitutions: List<TeamLineUpMatch>,
        @SerializedName("oddsTitle") val oddsTitle : String,
        @SerializedName("odds") val odds : List<Odd>,

        @SerializedName("tablesTitle") val tablesTitle : String,
        @SerializedName("tablesColumns") val tablesColumns : Stats,
        @SerializedName("tables") val tables : List<Table>,

        @SerializedName("matchTeamStats") val matchesStats : List<MatchStats>,
        @SerializedName("reportProblemShareMatchInfo") val reportProblemShareMatchInfo : ReportProblemShareMatchInfo?
)
