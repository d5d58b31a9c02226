/*
 * Maps an ad type string to one of several ad placeholder items and appends that item to a
 * delegation adapter's item list. addDetailsAdsToAdapter chooses among three placeholders.
 * addAdsToAdapter also handles CUSTOM_2, and for medium rectangle and smart banner it picks the
 * second variant once isAdShown is true. addAdsToAdapter also reports whether the event carried an
 * ad type at all.
 */
package com.garmelia.app.ui.builders

import com.hannesdorfmann.adapterdelegates3.ListDelegationAdapter
import com.garmelia.app.api.models.BannerType
import com.garmelia.app.api.models.Event
import com.garmelia.app.api.models.ad.AdInfo
import com.garmelia.app.models.ad.BaseAd

object AdBuilder {

    fun <T : BaseAd> addDetailsAdsToAdapter(
        adInfo: AdInfo,
        adapter: ListDelegationAdapter<MutableList<Any>>,
        medRect: T, banner: T, custom: T
    ) {
        // Matching uses BannerType.toString(); a type matching none of the three adds nothing.
        when(adInfo.adType) {
            BannerType.MEDIUM_RECTANGLE.toString() -> {
                adapter.items.add(medRect)
            }

            BannerType.SMART_BANNER.toString() -> {
                adapter.items.add(banner)
            }

            BannerType.CUSTOM_1.toString() -> {
                adapter.items.add(custom)
            }
        }
    }

    fun <T : BaseAd> addAdsToAdapter(
        event: Event, adapter: ListDelegationAdapter<MutableList<Any>>,
        isAdShown: Boolean, medRect2: T,
        medRect1: T, banner2: T, banner1: T, custom: T, custom2: T
    ): Boolean {
        // Returns false only for a null or empty type; any other type returns true, even one that
        // adds no item. For example, a medium-rectangle type with isAdShown true adds medRect2 and
        // returns true.
        return when (event.adInfo?.adType) {
            null, "" -> {
                false
            }
            else -> {
                when (event.adInfo?.adType) {
                    BannerType.MEDIUM_RECTANGLE.toString() -> {
                        if (isAdShown) adapter.items.add(medRect2) else adapter.items.add(medRect1)
                    }

                    BannerType.SMART_BANNER.toString() -> {
                        if (isAdShown) adapter.items.add(banner2) else adapter.items.add(banner1)
                    }

                    BannerType.CUSTOM_1.toString() -> {
                        adapter.items.add(custom)
                    }

                    BannerType.CUSTOM_2.toString() -> {
                        adapter.items.add(custom2)
                    }
                }
                true
            }
        }
    }
}
