/*
 * Immutable pair of strings, dateString and allString, with value-based equality.
 */
package com.garmelia.app.models.ontv

data class OnTvHeader(
    val dateString: String,
    val allString: String
)
