/*
 * Shows OnTvAd items in rows inflated from on_tv_ad_1. isForViewType picks the items, and
 * onBindViewHolder hands the row's medium and smart AdViews, its ads_layout container and the ad's
 * type to BaseAdDelegate bind. Detaching a row clears any animation on it.
 */
package com.garmelia.app.ui.delegates.ad.onTvDelegates

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdView
import com.garmelia.app.R
import com.garmelia.app.inflate
import com.garmelia.app.models.ad.onTvAdModels.OnTvAd
import com.garmelia.app.ui.delegates.ad.BaseAdDelegate

class OnTvAdDelegate : BaseAdDelegate() {
    /**
     * Holds the parent from the most recent onCreateViewHolder call; reading it before the first
     * call throws UninitializedPropertyAccessException.
     */
    private lateinit var parent: ViewGroup

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        this.parent = parent
        val view: View = parent.inflate(R.layout.on_tv_ad_1)
        return ItemViewHolder(view)
    }

    override fun isForViewType(data: MutableList<Any>, position: Int): Boolean {
        return data[position] is OnTvAd
    }

    /**
     * The item is cast to OnTvAd without a check, so this relies on the adapter calling
     * isForViewType first; payloads are not used.
     */
    override fun onBindViewHolder(
        data: MutableList<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        (holder as ItemViewHolder).bind(data[position] as OnTvAd)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        (holder as ItemViewHolder).clearAnimation()
    }

    inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * with(itemView) scopes each findViewById to this row, and super@OnTvAdDelegate calls the
         * bind inherited by the enclosing delegate.
         */
        fun bind(ad: OnTvAd) = with(itemView) {
            super@OnTvAdDelegate.bind(
                findViewById<AdView>(R.id.adViewOnTvMedium_1),
                findViewById<AdView>(R.id.adViewOnTvSmart_1),
                findViewById<LinearLayout>(R.id.ads_layout),
                ad.type
            )
        }

        fun clearAnimation() {
            itemView.clearAnimation()
        }
    }
}
