/*
 * Immutable value pairing a league name with its URL string, compared by value.
 */
package com.garmelia.app.models.live

data class LiveHeader(val leagueUrl: String, val league: String)
