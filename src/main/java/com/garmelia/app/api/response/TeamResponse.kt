/*
 * Wraps a list of Team entries from the "data" key, plus the inherited base fields.
 */
package com.garmelia.app.api.response

import com.google.gson.annotations.SerializedName
import com.garmelia.app.api.models.team.Team

data class TeamResponse(
    @SerializedName("data") val data: List<Team>,
) : BaseResponse()
