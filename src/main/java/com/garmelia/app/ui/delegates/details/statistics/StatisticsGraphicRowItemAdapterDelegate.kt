/*
 * Renders a StatisticsGraphicRow as two horizontal bars, one for the home side and one for the
 * away side, inside a RecyclerView list of mixed item types. The adapter asks isForViewType which
 * delegate owns a position, creates the holder from the layout, then calls onBindViewHolder, whose
 * casts hold only because isForViewType accepted the same item.
 */
package com.garmelia.app.ui.delegates.details.statistics

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates3.AdapterDelegate
import com.garmelia.app.R
import com.garmelia.app.inflate
import com.garmelia.app.models.statistics.StatisticsGraphicRow
import com.garmelia.app.ui.widget.HorizontalProgressBar

class StatisticsGraphicRowItemAdapterDelegate : AdapterDelegate<MutableList<Any>>() {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return StatisticsItemViewHolder(parent.inflate(R.layout.item_statistics_graphic_row))
    }

    override fun isForViewType(items: MutableList<Any>, position: Int): Boolean {
        return items[position] is StatisticsGraphicRow
    }

    override fun onBindViewHolder(
        items: MutableList<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (holder as StatisticsItemViewHolder).bind(items[position] as StatisticsGraphicRow)
    }


    inner class StatisticsItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Looks up both bars on every bind and sets each width from its percentage, so a recycled
         * holder always gets both bars rewritten.
         */
        fun bind(graphicItem: StatisticsGraphicRow): Unit? = itemView.run {
            // A null percentage gives its bar no width, so it keeps none from an earlier row.
            (graphicItem.homePercentage?.toInt() ?: 0).let {
                findViewById<HorizontalProgressBar>(R.id.homeSideProgressBar).barWidthByPercentage = it
            }
            (graphicItem.awayPercentage?.toInt() ?: 0).let {
                findViewById<HorizontalProgressBar>(R.id.awaySideProgressBar).barWidthByPercentage = it
            }
        }
    }

}
