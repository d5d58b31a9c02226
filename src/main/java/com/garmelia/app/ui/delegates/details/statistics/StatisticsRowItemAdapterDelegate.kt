/*
 * Binds a StatisticsRow to a row of three text views: a label plus home and away values. The
 * adapter routes only positions holding a StatisticsRow here through isForViewType, so the casts
 * in onBindViewHolder rely on that check.
 */
package com.garmelia.app.ui.delegates.details.statistics

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates3.AdapterDelegate
import com.garmelia.app.R
import com.garmelia.app.inflate
import com.garmelia.app.models.statistics.StatisticsRow

class StatisticsRowItemAdapterDelegate : AdapterDelegate<MutableList<Any>>() {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return StatisticsItemViewHolder(parent.inflate(R.layout.item_statistics_row))
    }

    override fun isForViewType(items: MutableList<Any>, position: Int): Boolean {
        return items[position] is StatisticsRow
    }

    override fun onBindViewHolder(
        items: MutableList<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (holder as StatisticsItemViewHolder).bind(items[position] as StatisticsRow)
    }


    inner class StatisticsItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Sets all three texts on every bind, so a recycled row never shows values left from an
         * earlier item; the views are found again each time rather than cached.
         */
        fun bind(statisticsRow: StatisticsRow): Unit = itemView.run {
            findViewById<TextView>(R.id.text).text = statisticsRow.text
            findViewById<TextView>(R.id.homeSideText).text = statisticsRow.homeDisplayText
            findViewById<TextView>(R.id.awaySideText).text = statisticsRow.awayDisplayText
        }
    }

}
