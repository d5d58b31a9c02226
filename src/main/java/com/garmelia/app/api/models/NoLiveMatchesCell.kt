package com.garmelia.app.api.models

/**
 * No Gson annotations here; noMatchesUrl is required even when the message is absent.
 */
data class NoLiveMatchesCell(
    val noMatchesUrl: String,
    val noMatchesMsg: String?, //null is valid
)
