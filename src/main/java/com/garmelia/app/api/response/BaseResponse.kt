/*
 * Shared parent of the wrapper responses, adding an error string that defaults to empty, optional
 * gamble-aware data, and tab titles read from the "additionalInfo" key.
 */
package com.garmelia.app.api.response

import com.google.gson.annotations.SerializedName
import com.garmelia.app.api.models.BeGambleAware
import com.garmelia.app.api.models.NavigationButtonsData

open class BaseResponse(
    @SerializedName("error")
    var error: String?= "",

    @SerializedName("beGambleAware")
    val begambleAware: BeGambleAware?= null,

    @SerializedName("additionalInfo")
    val tabTitles: NavigationButtonsData? = null
)
