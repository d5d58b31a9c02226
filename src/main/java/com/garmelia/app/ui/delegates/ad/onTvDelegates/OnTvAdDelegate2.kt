/*
 * Shows OnTvAd2 items in rows inflated from on_tv_ad_2. Each row is bound by passing its _2 medium
 * and smart AdViews, the ads_layout container and the ad's type to BaseAdDelegate bind. Detaching
 * a row clears any animation on it.
 */
package com.garmelia.app.ui.delegates.ad.onTvDelegates

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdView
import com.garmelia.app.R
import com.garmelia.app.inflate
import com.garmelia.app.models.ad.onTvAdModels.OnTvAd2
import com.garmelia.app.ui.delegates.ad.BaseAdDelegate

class OnTvAdDelegate2 : BaseAdDelegate() {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ItemViewHolder(parent.inflate(R.layout.on_tv_ad_2))
    }

    /**
     * Matches by runtime class only, so an OnTvAd element at this position is left to another
     * delegate.
     */
    override fun isForViewType(data: MutableList<Any>, position: Int): Boolean {
        return data[position] is OnTvAd2
    }

    /**
     * Payloads are ignored, so every bind redoes the full row.
     */
    override fun onBindViewHolder(
        data: MutableList<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        (holder as ItemViewHolder).bind(data[position] as OnTvAd2)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        (holder as ItemViewHolder).clearAnimation()
    }

    inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(ad: OnTvAd2) = with(itemView) {
            super@OnTvAdDelegate2.bind(
                findViewById<AdView>(R.id.adViewOnTvMedium_2),
                findViewById<AdView>(R.id.adViewOnTvSmart_2),
                findViewById<LinearLayout>(R.id.ads_layout),
                ad.type
            )
        }

        /**
         * Stops any animation on the row when RecyclerView detaches it, so the animation does not
         * continue while the view waits for reuse.
         */
        fun clearAnimation() {
            itemView.clearAnimation()
        }
    }
}
