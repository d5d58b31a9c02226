/*
 * Shows a custom image ad for CustomAd items that opens the ad's redirect URL in a browser when
 * tapped. The delegate inflates custom_ad, matches CustomAd items and binds them. Bind loads the
 * image when the ad has an image URL and replaces the image's click listener. Detaching a row
 * stops its animation.
 */
package com.garmelia.app.ui.delegates.ad.custom

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.garmelia.app.R
import com.garmelia.app.inflate
import com.garmelia.app.loadImage
import com.garmelia.app.models.ad.customAd.CustomAd
import com.garmelia.app.openBrowser
import com.garmelia.app.ui.delegates.ad.BaseAdDelegate

class CustomAdDelegate() :BaseAdDelegate() {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ItemViewHolder(parent.inflate(R.layout.custom_ad))
    }

    override fun isForViewType(data: MutableList<Any>, position: Int): Boolean {
        return data[position] is CustomAd
    }

    override fun onBindViewHolder(data: MutableList<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        holder as ItemViewHolder
        holder.bind(data[position] as CustomAd)
    }

    inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Returns Unit when a redirect URL exists and a listener was set, and null otherwise.
         */
        fun bind(customAd: CustomAd): Unit? {
            // Without adInfo or imageUrl nothing is loaded, and the image view is left as it was.
            customAd.adInfo?.imageUrl?.let {
                itemView.findViewById<ImageView>(R.id.ad_image_view).loadImage(it)
            }

            // The click listener is attached only when a redirect URL exists. Each bind removes
            // the previous one, and sets one capturing that ad's URL.
            itemView.findViewById<ImageView>(R.id.ad_image_view).setOnClickListener(null)
            return customAd.adInfo?.redirectUrl?.let {url ->
                itemView.findViewById<ImageView>(R.id.ad_image_view).setOnClickListener{
                    // The browser is opened with the item view's context, so it starts from
                    // whatever screen hosts the list.
                    openBrowser(itemView.context, url)
                }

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
