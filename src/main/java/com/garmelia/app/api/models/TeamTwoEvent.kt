/*
 * Wraps one MatchEvent in its own type, separate from TeamOneEvent's identical shape.
 */
package com.garmelia.app.api.models

data class TeamTwoEvent (

    val event: MatchEvent
)
