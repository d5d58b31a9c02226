/*
 * Mutable load-more button state: nullable text and colors, plus a LoadMoreCategory.
 */
package com.garmelia.app.api.models.team

data class TeamLoadMoreButton(
    var text: String?,
    var color: String?,
    var loadMoreTextColor: String?,
    var loadMoreCategory: LoadMoreCategory
)
