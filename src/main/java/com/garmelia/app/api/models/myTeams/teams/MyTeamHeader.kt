/*
 * Holds one optional title string for a team section header.
 */
package com.garmelia.app.api.models.myTeams.teams

data class MyTeamHeader(
    val title: String?
)
