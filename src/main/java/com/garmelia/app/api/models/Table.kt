/*
 * Groups rows of standings statistics under one group name parsed from JSON.
 */
package com.garmelia.app.api.models

import com.google.gson.annotations.SerializedName

data class Table (

    @SerializedName("groupname")
    val groupName: String,

    @SerializedName("stats")
    val stats : List<Stats>
)
