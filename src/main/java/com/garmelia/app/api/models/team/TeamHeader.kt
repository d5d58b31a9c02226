/*
 * Plain holder for a team header's display text and follow-prompt labels.
 */
package com.garmelia.app.api.models.team

data class TeamHeader(
    val image: String,
    val name: String?,
    val followTitle: String,
    val isFollowed: String,
    val noButtonText: String,
    val yesButtonText: String
)
