/*
 * Shows an ad row in a RecyclerView list for AllAd items. The delegate inflates the all_ad layout
 * and claims a position only when its item is an AllAd. On bind, it looks up the medium view, the
 * banner view and the ads layout, then hands them with the ad's type to a shared four-argument
 * bind. Detaching a row stops any animation still running on its view.
 */
package com.garmelia.app.ui.delegates.ad.allDelegates

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garmelia.app.R
import com.garmelia.app.inflate
import com.garmelia.app.models.ad.allAdModels.AllAd
import com.garmelia.app.ui.delegates.ad.BaseAdDelegate

class AllAdDelegate() :BaseAdDelegate(){

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ItemViewHolder(parent.inflate(R.layout.all_ad))
    }

    /**
     * True only for AllAd items, which is what makes the cast of the same item in onBindViewHolder
     * hold.
     */
    override fun isForViewType(data: MutableList<Any>, position: Int): Boolean {
        return data[position] is AllAd
    }

    override fun onBindViewHolder(data: MutableList<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        holder as ItemViewHolder
        holder.bind(data[position] as AllAd)
    }

    inner class ItemViewHolder(view: View): RecyclerView.ViewHolder(view) {
        fun bind(ad: AllAd) {
            // The named arguments select the bind reached from the enclosing scope, not this
            // one-argument bind.
            bind(
                medium = itemView.findViewById(R.id.adViewAllMedium_1),
                banner = itemView.findViewById(R.id.adViewAllSmart_1),
                adsLayout = itemView.findViewById(R.id.ads_layout),
                type = ad.type,
            )
        }
        fun clearAnimation() {
            itemView.clearAnimation()
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        (holder as ItemViewHolder).clearAnimation()
    }

}
