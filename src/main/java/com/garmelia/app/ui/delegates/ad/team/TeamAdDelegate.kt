/*
 * Shows a TeamAd entry in a RecyclerView list. The delegate takes any position holding a TeamAd
 * and inflates the team_ad layout. Its holder finds two AdView slots and a LinearLayout container,
 * then hands them, with the ad's type, to the delegate's four-argument bind. When a row leaves the
 * window, any animation still running on it is stopped.
 */
package com.garmelia.app.ui.delegates.ad.team

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdView
import com.garmelia.app.R
import com.garmelia.app.inflate
import com.garmelia.app.models.ad.team.TeamAd
import com.garmelia.app.ui.delegates.ad.BaseAdDelegate

class TeamAdDelegate : BaseAdDelegate() {

    override fun onCreateViewHolder(parent: ViewGroup) =
        ItemViewHolder(parent.inflate(R.layout.team_ad))

    override fun isForViewType(items: MutableList<Any>, position: Int) =
        items[position] is TeamAd

    override fun onBindViewHolder(
        items: MutableList<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) = (holder as ItemViewHolder).bind(items[position] as TeamAd)

    /**
     * The cast assumes the holder was made by this delegate's onCreateViewHolder. Otherwise it
     * throws ClassCastException.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) =
        (holder as ItemViewHolder).clearAnimation()

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(ad: TeamAd) {
            with(itemView) {
                val mediumView = findViewById<AdView>(R.id.adViewTeamMedium_1)
                val bannerView = findViewById<AdView>(R.id.adViewTeamBanner_1)
                val containerLayout = findViewById<LinearLayout>(R.id.ads_layout)
                // This is not the holder's own one-argument bind. It resolves to a member of the
                // enclosing delegate, which the inner class can reach.
                bind(mediumView, bannerView, containerLayout, ad.type)
            }
        }

        fun clearAnimation() {
            itemView.clearAnimation()
        }
    }
}
