/*
 * Lists four banner kinds: two named ad sizes and two custom slots.
 */
package com.garmelia.app.api.models

enum class BannerType {
    SMART_BANNER,
    MEDIUM_RECTANGLE,
    CUSTOM_1,
    CUSTOM_2
}
