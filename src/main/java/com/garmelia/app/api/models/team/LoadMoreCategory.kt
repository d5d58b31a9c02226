/*
 * Three categories a load-more button can take, held by TeamLoadMoreButton.
 */
package com.garmelia.app.api.models.team

enum class LoadMoreCategory {
    LAST, NEXT, OTHER
}
