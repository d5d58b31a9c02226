/*
 * Renders a MatchStatsHeader list entry as two header labels filled from titleOne and titleTwo.
 * The delegate claims positions holding a MatchStatsHeader, creates holders from
 * item_match_stats_header and fills both labels on every bind.
 */
package com.garmelia.app.ui.delegates.details

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates3.AdapterDelegate
import com.garmelia.app.R
import com.garmelia.app.api.models.MatchStatsHeader
import com.garmelia.app.inflate
import kotlinx.android.synthetic.main.item_match_stats_header.view.*

class MatchStatsHeaderAdapterDelegate : AdapterDelegate<MutableList<Any>>() {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return MatchStatsHeaderViewHolder(parent.inflate(R.layout.item_match_stats_header))
    }

    // A plain type check decides the view type. Any MatchStatsHeader in the shared list is routed
    // here and then cast without further checks when it is bound.
    override fun isForViewType(items: MutableList<Any>, position: Int): Boolean = items[position] is MatchStatsHeader

    override fun onBindViewHolder(items: MutableList<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        (holder as MatchStatsHeaderViewHolder).bind(items[position] as MatchStatsHeader)
    }

    inner class MatchStatsHeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(matchStatsHeader: MatchStatsHeader) {
            itemView.text_header_one.text = matchStatsHeader.titleOne
            itemView.text_header_two.text = matchStatsHeader.titleTwo
        }
    }

}
