/*
 * Wraps one About object from the "data" key, plus the inherited base fields.
 */
package com.garmelia.app.api.response

import com.google.gson.annotations.SerializedName
import com.garmelia.app.api.models.About

data class AboutResponse(@SerializedName("data") val data: About) : BaseResponse()
