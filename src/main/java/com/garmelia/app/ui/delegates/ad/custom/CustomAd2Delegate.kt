/*
 * Shows a custom ad row for CustomAd2 items and reports taps through the onAdClick callback given
 * at construction. The delegate inflates custom_ad_2, matches CustomAd2 items and binds them. Bind
 * fills the primary text and the image from the ad's info and writes the redirect URL as secondary
 * text. Every bind overwrites or resets each of these fields and the click listener, so a recycled
 * row keeps nothing from the ad it showed before.
 */
package com.garmelia.app.ui.delegates.ad.custom

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.garmelia.app.R
import com.garmelia.app.inflate
import com.garmelia.app.loadImage
import com.garmelia.app.models.ad.customAd.CustomAd2
import com.garmelia.app.ui.delegates.ad.BaseAdDelegate

/**
 * onAdClick takes no arguments, so the caller learns that an ad was tapped but not which one.
 */
class CustomAd2Delegate(
    private val onAdClick: () -> Unit,
) : BaseAdDelegate() {
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ItemViewHolder(parent.inflate(R.layout.custom_ad_2))
    }

    override fun isForViewType(data: MutableList<Any>, position: Int): Boolean {
        return data[position] is CustomAd2
    }

    override fun onBindViewHolder(data: MutableList<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        holder as ItemViewHolder
        holder.bind(data[position] as CustomAd2)
    }

    inner class ItemViewHolder(
        view: View,
    ) : RecyclerView.ViewHolder(view) {
        /**
         * Returns Unit when the ad has a redirect URL and null otherwise.
         */
        fun bind(customAd: CustomAd2): Unit? {

            itemView.findViewById<ConstraintLayout>(R.id.container).setOnClickListener {
                onAdClick()
            }

            // A null adInfo or adText sets null, which a TextView shows as empty.
            itemView
                .findViewById<TextView>(R.id.ad_text_primary_tv)
                .text = customAd.adInfo?.adText

            // When adInfo or imageUrl is null, the elvis branch makes Glide clear the view, which
            // cancels any pending load and drops the picture from the previous ad.
            customAd.adInfo?.imageUrl?.let {
                itemView
                    .findViewById<ImageView>(R.id.ad_league_iv)
                    .loadImage(it)
            } ?: Glide.with(itemView).clear(itemView.findViewById<ImageView>(R.id.ad_league_iv))

            // The redirect URL is only shown as text here; without one the text is empty.
            itemView.findViewById<TextView>(R.id.ad_text_secondary_tv).text = null
            return customAd.adInfo?.redirectUrl?.let {
                itemView
                    .findViewById<TextView>(R.id.ad_text_secondary_tv)
                    .text = it
            }


        }
        fun clearAnimation() {
            itemView.clearAnimation()
        }
    }
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        (holder as ItemViewHolder).clearAnimation()
    }
}
