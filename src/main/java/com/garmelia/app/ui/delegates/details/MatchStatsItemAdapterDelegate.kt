/*
 * Renders a MatchStatsItem as a tappable match row showing a league image, both team names, the
 * date and either the score or the time. A tap hands the match id to the caller. The click
 * callback comes in through the constructor, and every holder created by this delegate shares it.
 */
package com.garmelia.app.ui.delegates.details

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates3.AdapterDelegate
import com.garmelia.app.R
import com.garmelia.app.api.models.MatchStatsItem
import com.garmelia.app.inflate
import com.garmelia.app.loadImage
import kotlinx.android.synthetic.main.item_match_stats.view.*

class MatchStatsItemAdapterDelegate(private val onContainerClick: (id: Long) -> Unit) : AdapterDelegate<MutableList<Any>>() {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return MatchStatsItemViewHolder(parent.inflate(R.layout.item_match_stats))
    }

    override fun isForViewType(items: MutableList<Any>, position: Int): Boolean = items[position] is MatchStatsItem

    override fun onBindViewHolder(items: MutableList<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        (holder as MatchStatsItemViewHolder).bind(items[position] as MatchStatsItem)
    }

    inner class MatchStatsItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(item: MatchStatsItem) {
            itemView.image_league.loadImage(item.imgUrl)
            itemView.team1.text = item.team1
            itemView.team2.text = item.team2
            itemView.text_date.text = item.date
            // Only the value 1 counts as finished and shows the score. A 0 or any other number
            // shows item.time instead.
            if (item.isFinished == 1) {
                itemView.text_score.text = item.score
            } else {
                itemView.text_score.text = item.time
            }
            // The listener is replaced on every bind, so a recycled row reports the id of the item
            // it currently shows, not an earlier one.
            itemView.container.setOnClickListener {
                onContainerClick(item.id)
            }
        }
    }

}
