/*
 * Wraps a list of Details from the "data" key, plus the inherited base fields.
 */
package com.garmelia.app.api.response

import com.google.gson.annotations.SerializedName
import com.garmelia.app.api.models.Details

data class DetailsResponse(@SerializedName("data") val data: List<Details>) : BaseResponse()
