/*
 * Renders a MatchEventHeader list entry as a pair of header texts. The delegate claims positions
 * holding a MatchEventHeader and creates holders from item_match_event_header. Binding copies
 * titleOne and titleTwo into the two text views.
 */
package com.garmelia.app.ui.delegates.details

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates3.AdapterDelegate
import com.garmelia.app.R
import com.garmelia.app.models.details.MatchEventHeader
import com.garmelia.app.inflate
import kotlinx.android.synthetic.main.item_match_event_header.view.*

class MatchEventsHeaderAdapterDelegate : AdapterDelegate<MutableList<Any>>() {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return MatchEventsHeaderViewHolder(parent.inflate(R.layout.item_match_event_header))
    }

    override fun isForViewType(items: MutableList<Any>, position: Int): Boolean = items[position] is MatchEventHeader

    // The casts depend on isForViewType having matched this position. Because each bind overwrites
    // both texts, a recycled holder shows nothing stale.
    override fun onBindViewHolder(items: MutableList<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        (holder as MatchEventsHeaderViewHolder).bind(items[position] as MatchEventHeader)
    }

    inner class MatchEventsHeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(matchEventHeader: MatchEventHeader) {
            itemView.text_header_one.text = matchEventHeader.titleOne
            itemView.text_header_two.text = matchEventHeader.titleTwo
        }
    }

}
