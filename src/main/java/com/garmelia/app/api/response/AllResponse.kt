/*
 * Reads a list of All items from "data", plus the inherited base fields.
 */
package com.garmelia.app.api.response

import com.google.gson.annotations.SerializedName
import com.garmelia.app.api.models.All

data class AllResponse(@SerializedName("data") val data: List<All>) : BaseResponse()
