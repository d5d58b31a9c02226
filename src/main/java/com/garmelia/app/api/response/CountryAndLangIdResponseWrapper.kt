/*
 * Holds the list of country and language id pairs, plus the inherited base fields.
 */
package com.garmelia.app.api.response

import com.google.gson.annotations.SerializedName

data class CountryAndLangIdResponseWrapper(
    @SerializedName("data")
    val data: List<CountryAndLangIdResponse>
) : BaseResponse()
