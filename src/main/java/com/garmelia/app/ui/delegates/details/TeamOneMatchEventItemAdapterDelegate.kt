/*
 * Draws a match-event row for a team-one event in a mixed RecyclerView list, using a layout kept
 * apart from the team-two one. isForViewType claims TeamOneEvent items, and onBindViewHolder casts
 * them before bind fills in the event image, the minute and the player from the wrapped event.
 */
package com.garmelia.app.ui.delegates.details

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate
import com.garmelia.app.R
import com.garmelia.app.api.models.TeamOneEvent
import com.garmelia.app.inflate
import com.garmelia.app.loadImage

class TeamOneMatchEventItemAdapterDelegate : AdapterDelegate<MutableList<Any>>() {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val inflatedView = parent.inflate(R.layout.item_team_one_match_event)
        return TeamOneEventViewHolder(inflatedView)
    }

    override fun isForViewType(items: MutableList<Any>, position: Int): Boolean {
        // Team-two events in the same list fail this check and go to their own delegate.
        return items[position] is TeamOneEvent
    }

    override fun onBindViewHolder(
        items: MutableList<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (holder as TeamOneEventViewHolder).bind(items[position] as TeamOneEvent)
    }

    inner class TeamOneEventViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun bind(teamOneEvent: TeamOneEvent) {
            with(itemView) {
                findViewById<ImageView>(R.id.image_event).loadImage(
                    teamOneEvent.event.eventImage
                )

                // %s accepts a minute of any type: 45 shows as "45'", and a null minute shows as
                // "null'".
                findViewById<TextView>(R.id.text_minute).text =
                    String.format("%s'", teamOneEvent.event.minute)
                findViewById<TextView>(R.id.text_player).text = teamOneEvent.event.player
            }
        }
    }
}
