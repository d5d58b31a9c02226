/*
 * Value pair of two title strings, with data-class equality and copy.
 */
package com.garmelia.app.models.details

data class MatchEventHeader(val titleOne: String, val titleTwo: String)
