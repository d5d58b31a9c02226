/*
 * Wraps one Menu object from "data", plus the inherited error and info fields.
 */
package com.garmelia.app.api.response

import com.google.gson.annotations.SerializedName
import com.garmelia.app.api.models.menu.Menu

data class MenuResponse(
    @SerializedName("data")
    val data: Menu
) : BaseResponse()
