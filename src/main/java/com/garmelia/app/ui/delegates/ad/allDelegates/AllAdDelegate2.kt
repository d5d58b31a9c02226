/*
 * Shows the second ad row variant for AllAd2 items. It is built like the AllAd row, but it
 * inflates all_ad2 and looks up the medium and banner views whose ids end in _2, while sharing the
 * ads_layout id. Binding passes those views and the ad's type to a shared bind, and a detached row
 * has its animation stopped.
 */
package com.garmelia.app.ui.delegates.ad.allDelegates

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garmelia.app.R
import com.garmelia.app.inflate
import com.garmelia.app.models.ad.allAdModels.AllAd2
import com.garmelia.app.ui.delegates.ad.BaseAdDelegate

class AllAdDelegate2() :BaseAdDelegate(){

    /**
     * Set only in onCreateViewHolder, to the parent of the most recently created holder; reading
     * it before the first creation makes lateinit throw.
     */
    lateinit var view : ViewGroup
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        view = parent
        return ItemViewHolder(parent.inflate(R.layout.all_ad2))
    }

    override fun isForViewType(data: MutableList<Any>, position: Int): Boolean {
        // Matching by AllAd2 keeps these items apart from AllAd ones, so each kind gets its own
        // layout.
        return data[position] is AllAd2
    }

    override fun onBindViewHolder(data: MutableList<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        holder as ItemViewHolder
        holder.bind(data[position] as AllAd2)
    }

    inner class ItemViewHolder(view: View): RecyclerView.ViewHolder(view) {
        fun bind(ad: AllAd2) {
            bind(
                medium = itemView.findViewById(R.id.adViewAllMedium_2),
                banner = itemView.findViewById(R.id.adViewAllSmart_2),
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
