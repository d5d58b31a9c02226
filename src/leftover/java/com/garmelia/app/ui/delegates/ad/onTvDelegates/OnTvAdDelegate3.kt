/*
 * Renders OnTvAd3 items inside a mixed RecyclerView list. isForViewType claims a position whose
 * element is an OnTvAd3, and onCreateViewHolder inflates on_tv_ad_3. onBindViewHolder casts the
 * element and hands it to the holder, which passes the inherited bind the two ad views, the
 * ads_layout container, SMART_BANNER and its context. When a row leaves the window, its view
 * animation is cleared.
 */
package com.garmelia.app.ui.delegates.ad.onTvDelegates

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.garmelia.app.R
import com.garmelia.app.api.models.BannerType
import com.garmelia.app.inflate
import com.garmelia.app.models.ad.onTvAdModels.OnTvAd3
import com.garmelia.app.ui.delegates.ad.BaseAdDelegate

class OnTvAdDelegate3(
    onAdFooterViewClick: (() -> Unit)
) : BaseAdDelegate(onAdFooterViewClick) {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ItemViewHolder(parent.inflate(R.layout.on_tv_ad_3))
    }

    override fun isForViewType(data: List<Any>, position: Int): Boolean {
        return data[position] is OnTvAd3
    }

    override fun onBindViewHolder(
        data: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // The cast holds only because isForViewType picked this delegate for this position.
        // Payloads are ignored, so every bind is a full rebind.
        val item = data[position] as OnTvAd3
        (holder as ItemViewHolder).bind(item)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder?) {
        val vh = holder as ItemViewHolder
        vh.clearAnimation()
    }

    inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(ad: OnTvAd3) {
            super@OnTvAdDelegate3.bind(
                ad,
                itemView.findViewById(R.id.adViewOnTvMedium_3),
                itemView.findViewById(R.id.adViewOnTvSmart_3),
                itemView.findViewById(R.id.ads_layout),
                BannerType.SMART_BANNER,
                itemView.context
            )
        }

        fun clearAnimation() {
            itemView.clearAnimation()
        }
    }
}
