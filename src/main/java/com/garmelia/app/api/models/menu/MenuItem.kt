/*
 * Gson-mapped menu entry; open, so subclasses can override every property.
 */
package com.garmelia.app.api.models.menu

import com.google.gson.annotations.SerializedName

open class MenuItem(
    @SerializedName("id")
    open val id: Int,
    @SerializedName("name")
    open val name: String?,
    @SerializedName("badgeCount")
    open val badgeCount: String,
    @SerializedName("posOrder")
    open val posOrder: Int
)
