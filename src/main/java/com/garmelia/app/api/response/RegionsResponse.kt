/*
 * Wraps a list of Region entries from "data", plus the inherited base fields.
 */
package com.garmelia.app.api.response

import com.google.gson.annotations.SerializedName
import com.garmelia.app.api.models.Region

data class RegionsResponse(@SerializedName("data") val data: List<Region>) : BaseResponse()
