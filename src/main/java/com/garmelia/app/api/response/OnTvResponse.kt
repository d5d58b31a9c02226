/*
 * Carries the on-TV item list from "data" and a nullable rate-us item read from "RateUs", plus the
 * inherited base fields.
 */
package com.garmelia.app.api.response

import com.google.gson.annotations.SerializedName
import com.garmelia.app.api.models.ontv.OnTvItem
import com.garmelia.app.api.models.rate.RateUsItem

data class OnTvResponse(
    @SerializedName("data") val data: List<OnTvItem>,
    @SerializedName("RateUs") val rateUs: RateUsItem?
) : BaseResponse()
