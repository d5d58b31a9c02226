/*
 * Holds one bookmaker's odds row, which Gson parses from JSON using the key named in each
 * annotation; every value, odds included, stays a string.
 */
package com.garmelia.app.api.models

import com.google.gson.annotations.SerializedName

data class Odd (

    @SerializedName("bookiename")
		val bookiename: String,

    @SerializedName("bookiecolortxt")
        val bookiecolortxt: String,

    @SerializedName("bookiecolorbkg")
        val bookiecolorbkg: String,

    @SerializedName("bookieurl")
        val bookieurl: String,

    @SerializedName("bet1")
        val bet1: String,

    @SerializedName("betx")
        val betx: String,

    @SerializedName("bet2")
        val bet2: String
)
