/*
 * Immutable pair of a league name and its URL, compared by value.
 */
package com.garmelia.app.models.all

data class AllHeader(val leagueUrl: String, val league: String)
