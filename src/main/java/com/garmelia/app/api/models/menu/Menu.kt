/*
 * Gson model of the app name and its menu entries.
 */
package com.garmelia.app.api.models.menu

import com.google.gson.annotations.SerializedName

data class Menu(
    @SerializedName("appName")
    val appName: String,
    @SerializedName("menu")
    val items: List<MenuItem>
) {
    /**
     * Sorts by posOrder, then id for ties, e.g. (1,5), (1,7), (2,3).
     */
    fun getSortedMenuItems(): List<MenuItem> = items.sortedWith(compareBy({ it.posOrder }, { it.id }))
}
