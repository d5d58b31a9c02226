/*
 * Holds two title strings; unlike sibling models, it has no Gson key mappings.
 */
package com.garmelia.app.api.models

data class MatchStatsHeader(
    val titleOne: String,
    val titleTwo: String,
)
