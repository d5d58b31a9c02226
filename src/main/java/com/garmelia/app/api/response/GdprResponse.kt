/*
 * Wraps one Gdpr object from the "data" key, plus the inherited base fields.
 */
package com.garmelia.app.api.response

import com.google.gson.annotations.SerializedName
import com.garmelia.app.api.models.Gdpr

data class GdprResponse(@SerializedName("data") val data: Gdpr) : BaseResponse()
