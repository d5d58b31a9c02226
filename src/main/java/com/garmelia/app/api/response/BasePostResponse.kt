/*
 * Result of a post call, whose "success" flag defaults to false when not set.
 */
package com.garmelia.app.api.response

import com.google.gson.annotations.SerializedName

class BasePostResponse(
    @SerializedName("success")
    var success: Boolean = false
) : BaseResponse()
