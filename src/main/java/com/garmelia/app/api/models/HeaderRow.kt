/*
 * Plain header value without Gson annotations, where isNew defaults to true.
 */
package com.garmelia.app.api.models

data class HeaderRow(
    val title: String?,
    val isNew: Boolean = true,
)
