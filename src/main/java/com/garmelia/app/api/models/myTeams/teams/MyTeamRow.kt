/*
 * Team entry with a numeric id and optional logo; style defaults to MY_TEAM.
 */
package com.garmelia.app.api.models.myTeams.teams

data class MyTeamRow(
    val teamId: Long,
    val teamName: String,
    val teamLogo: String?,
    val style: MyTeamRowStyle = MyTeamRowStyle.MY_TEAM
)
