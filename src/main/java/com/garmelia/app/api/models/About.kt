/*
 * Holds an image string and text paragraphs, read from JSON keys img and text.
 */
package com.garmelia.app.api.models

import com.google.gson.annotations.SerializedName

data class About(
    @SerializedName("img")
    val image : String,
    @SerializedName("text")
    val text : List<String>
)
