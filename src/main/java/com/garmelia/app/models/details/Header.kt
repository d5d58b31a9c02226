/*
 * Immutable value type gathering what describes one match, compared and copied field by field as a
 * Kotlin data class.
 */
package com.garmelia.app.models.details

import com.garmelia.app.api.models.TvBellData

/**
 * Team names, tvTitle and htScore may be null, while the logo, score, ftScore and time strings may
 * not.
 */
data class Header(
    val idTeamOne: Long,
    val idTeamTwo: Long,
    val title: String,
    val teamOne: String?,
    val teamTwo: String?,
    val logoTeamOne: String,
    val logoTeamTwo: String,
    val score: String,
    val tvTitle: String?,
    val bell: Int,
    val bellTitle: String,
    val isLive: Boolean,
    val isFinished: Boolean,
    val isPostponed: Boolean,
    val time: String,
    val htScore: String?,
    val ftScore: String,
    val extraInfo: String,
    val tvs: TvBellData)
