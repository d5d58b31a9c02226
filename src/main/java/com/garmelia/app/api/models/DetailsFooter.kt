package com.garmelia.app.api.models

/**
 * The list's last row: the gambling footer text, which may hold an HTML link.
 */
data class DetailsFooter(val text: String)
