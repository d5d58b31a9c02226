/*
 * Draws one standings-table row for each Stats item in a mixed RecyclerView list. After the
 * adapter routes a position here through isForViewType, bind writes the position, team name and
 * three numeric fields as text. It colours the row from bgclr and sets a click on the whole row
 * that reports the team id. Every field is rewritten on each bind, so a recycled row keeps nothing
 * from the item it showed before.
 */
package com.garmelia.app.ui.delegates.details

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate
import com.garmelia.app.R
import com.garmelia.app.api.models.Stats
import com.garmelia.app.inflate

class StatAdapterDelegate(
    private val onTeamImageClick: (teamId: Long) -> Unit,
) : AdapterDelegate<MutableList<Any>>() {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val inflatedView = parent.inflate(R.layout.item_table)
        return StatViewHolder(inflatedView)
    }

    /**
     * The match is by type only, so every Stats item in the list gets this table-row layout.
     */
    override fun isForViewType(items: MutableList<Any>, position: Int): Boolean {
        return items[position] is Stats
    }

    override fun onBindViewHolder(
        items: MutableList<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (holder as StatViewHolder).bind(items[position] as Stats)
    }

    inner class StatViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun bind(stats: Stats) {
            with(itemView) {
                // A trailing dot is added only when it is missing: "3" becomes "3." and "3." stays
                // "3.".
                findViewById<TextView>(R.id.text_pos).text =
                    if (stats.pos.endsWith(".")) {
                        stats.pos
                    } else {
                        "${stats.pos}."
                    }
                // Team name and the other three fields are shown exactly as they arrive, with no
                // formatting.
                findViewById<TextView>(R.id.text_tn).text = stats.tn
                findViewById<TextView>(R.id.text_pl).text = stats.pl
                findViewById<TextView>(R.id.text_gd).text = stats.gd
                findViewById<TextView>(R.id.text_pts).text = stats.pts
                // A null bgclr is taken as empty, so the row gets the default background and keeps
                // no colour from an earlier row.
                stats.bgclr.orEmpty().let {
                    if (it.isNotEmpty()) {
                        // Color.parseColor accepts forms such as "#RRGGBB" and "#AARRGGBB". A
                        // string it can't read throws IllegalArgumentException during bind.
                        findViewById<ConstraintLayout>(R.id.item_table_container).setBackgroundColor(
                            Color.parseColor(it)
                        )
                    } else {
                        // An empty or null string selects the default white background.
                        findViewById<ConstraintLayout>(R.id.item_table_container).setBackgroundColor(
                            ContextCompat.getColor(
                                context,
                                R.color.white
                            )
                        )
                    }
                }

                // The callback runs only when teamId is non-null, and the id is turned into a Long
                // with toLong first. The listener covers the whole row container.
                findViewById<ConstraintLayout>(R.id.item_table_container).setOnClickListener {
                    stats.teamId?.let { teamId ->
                        onTeamImageClick(teamId.toLong())
                    }
                }
            }
        }
    }
}
