/*
 * Wraps a list of MyTeamsWrapper entries from "data", plus the inherited base fields.
 */
package com.garmelia.app.api.response

import com.google.gson.annotations.SerializedName
import com.garmelia.app.api.models.myTeams.teams.MyTeamsWrapper

data class MyTeamsResponse(@SerializedName("data") val data: List<MyTeamsWrapper>) : BaseResponse()
