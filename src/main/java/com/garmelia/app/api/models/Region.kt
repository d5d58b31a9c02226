/*
 * Gson maps the JSON keys id, imageUrl and defLang onto renamed fields; isSelected is the only
 * mutable field and defaults to false.
 */
package com.garmelia.app.api.models

import com.google.gson.annotations.SerializedName

data class Region (

    @SerializedName("id")
    val countryId: Int,

    @SerializedName("name")
    val name: String,

    @SerializedName("imageUrl")
    val image: String,

    @SerializedName("defLang")
    val languageId: Int,

    var isSelected: Boolean = false

)
