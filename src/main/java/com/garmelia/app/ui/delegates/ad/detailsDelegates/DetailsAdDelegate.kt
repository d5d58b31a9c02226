/*
 * Shows DetailsAd1 items, matched by isForViewType, in rows inflated from the details_ad layout.
 * Each row is bound by passing its _1 medium and banner AdViews, the ads_layout container and the
 * item's type to BaseAdDelegate bind.
 */
package com.garmelia.app.ui.delegates.ad.detailsDelegates

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdView
import com.garmelia.app.R
import com.garmelia.app.inflate
import com.garmelia.app.models.ad.detailsAdModels.DetailsAd1
import com.garmelia.app.ui.delegates.ad.BaseAdDelegate

class DetailsAdDelegate : BaseAdDelegate() {
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ItemViewHolder(parent.inflate(R.layout.details_ad))
    }

    /**
     * The test is on the element's runtime class alone, so a DetailsAd2 element does not match
     * here.
     */
    override fun isForViewType(data: MutableList<Any>, position: Int): Boolean {
        return data[position] is DetailsAd1
    }

    override fun onBindViewHolder(
        data: MutableList<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        (holder as ItemViewHolder).bind(data[position] as DetailsAd1)
    }

    /**
     * The cast assumes the holder came from this delegate's onCreateViewHolder; any other holder
     * type throws ClassCastException.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        (holder as ItemViewHolder).clearAnimation()
    }

    inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * If the details_ad layout lacks one of these ids, findViewById returns null for it, and
         * that null is passed on to bind.
         */
        fun bind(ad1: DetailsAd1) = with(itemView) {
            super@DetailsAdDelegate.bind(
                findViewById<AdView>(R.id.adViewMedium_1),
                findViewById<AdView>(R.id.adViewBanner_1),
                findViewById<LinearLayout>(R.id.ads_layout),
                ad1.type
            )
        }

        fun clearAnimation() {
            itemView.clearAnimation()
        }
    }
}
