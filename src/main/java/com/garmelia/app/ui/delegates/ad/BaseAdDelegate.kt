/*
 * Base adapter delegate that shows one of two AdViews and loads an ad into it. bind hides the
 * unused view, makes the chosen one visible and sends a new AdRequest. A flag then makes every
 * later bind call on the same delegate instance return early.
 */
package com.garmelia.app.ui.delegates.ad

import android.widget.LinearLayout
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.hannesdorfmann.adapterdelegates3.AdapterDelegate
import com.garmelia.app.api.models.BannerType
import com.garmelia.app.gone
import com.garmelia.app.visible

abstract class BaseAdDelegate : AdapterDelegate<MutableList<Any>>() {

    /**
     * Set to 1 on the first bind and never reset.
     */
    private var isAdShown = 0

    protected fun bind(
        medium: AdView, banner: AdView, adsLayout: LinearLayout,
        type: BannerType
    ) {
        if (isAdShown == 1) {
            return
        }
        isAdShown = 1
        // Other types still set the flag but show nothing.
        when (type) {
            BannerType.SMART_BANNER -> {
                medium.gone()
                setupAdView(banner, adsLayout)
            }
            BannerType.MEDIUM_RECTANGLE -> {
                banner.gone()
                setupAdView(medium, adsLayout)
            }
            else -> {
            }
        }
    }

    private fun setupAdView(adView: AdView, adsLayout: LinearLayout) {
        adView.visible()
        val adRequest = AdRequest.Builder().build()
        adView.loadAd(adRequest)
    }
}
