/*
 * Two styles a MyTeamRow can take: MY_TEAM or COUNTRY_MEMBER.
 */
package com.garmelia.app.api.models.myTeams.teams

enum class MyTeamRowStyle {
    MY_TEAM,
    COUNTRY_MEMBER
}
