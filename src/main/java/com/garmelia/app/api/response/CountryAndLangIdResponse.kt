/*
 * One country and language id pair, both strings; it has no base fields and is listed by the
 * wrapper response.
 */
package com.garmelia.app.api.response

import com.google.gson.annotations.SerializedName

data class CountryAndLangIdResponse(
    @SerializedName("coutryId")
    val countryId: String,

    @SerializedName("langid")
    val langId: String
)
