/*
 * Binds a TeamLineUpFormation entry of a mixed-type list into a row that shows both teams'
 * formations side by side. The adapter calls isForViewType for each position and uses this
 * delegate only when it returns true. It then inflates item_line_up_formation_element through
 * onCreateViewHolder and fills it in onBindViewHolder.
 */
package com.garmelia.app.ui.delegates.details.lineup

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates3.AdapterDelegate
import com.garmelia.app.R
import com.garmelia.app.api.models.details.lineup.TeamLineUpFormation
import com.garmelia.app.inflate

class LineUpFormationItemAdapterDelegate : AdapterDelegate<MutableList<Any>>() {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val inflatedView = parent.inflate(R.layout.item_line_up_formation_element)
        return MatchLineUpItemViewHolder(inflatedView)
    }

    override fun isForViewType(items: MutableList<Any>, position: Int): Boolean {
        return items[position] is TeamLineUpFormation
    }

    override fun onBindViewHolder(
        items: MutableList<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        (holder as MatchLineUpItemViewHolder).bind(items[position] as TeamLineUpFormation)
    }

    inner class MatchLineUpItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(teamLineUpFormation: TeamLineUpFormation) = with(itemView) {
            findViewById<TextView>(R.id.team_one_formation)
                .text = teamLineUpFormation.firstTeamEventFormation
            findViewById<TextView>(R.id.team_two_formation)
                .text = teamLineUpFormation.secondTeamEventFormation
        }
    }
}
