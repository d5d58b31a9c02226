/*
 * Wraps one MatchEvent in its own type, separate from TeamTwoEvent's identical shape.
 */
package com.garmelia.app.api.models

data class TeamOneEvent (

    val event: MatchEvent
)
