package com.garmelia.app.api.models

/**
 * The section header above the odds rows.
 */
data class OddHeader(val title: String?)
