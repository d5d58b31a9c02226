/*
 * Holds consent text read from the JSON "text" key as a list of strings.
 */
package com.garmelia.app.api.models

import com.google.gson.annotations.SerializedName

data class Gdpr(
    @SerializedName("text") val text: List<String>,
)
