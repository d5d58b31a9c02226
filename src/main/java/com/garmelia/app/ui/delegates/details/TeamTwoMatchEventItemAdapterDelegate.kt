/*
 * Draws a match-event row for a team-two event, the mirror of the team-one delegate but with its
 * own layout. The adapter routes TeamTwoEvent items here through isForViewType. bind then reads
 * the wrapped event and sets the image, the minute with a trailing apostrophe, and the player
 * name, so its own layout can place them differently.
 */
package com.garmelia.app.ui.delegates.details

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate
import com.garmelia.app.R
import com.garmelia.app.api.models.TeamTwoEvent
import com.garmelia.app.inflate
import com.garmelia.app.loadImage

class TeamTwoMatchEventItemAdapterDelegate : AdapterDelegate<MutableList<Any>>() {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val inflatedView = parent.inflate(R.layout.item_team_two_match_event)
        return TeamTwoEventViewHolder(inflatedView)
    }

    override fun isForViewType(items: MutableList<Any>, position: Int): Boolean {
        // Matching on the wrapper type, not the inner event, decides which side's layout draws the
        // event.
        return items[position] is TeamTwoEvent
    }

    override fun onBindViewHolder(
        items: MutableList<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (holder as TeamTwoEventViewHolder).bind(items[position] as TeamTwoEvent)
    }

    inner class TeamTwoEventViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun bind(teamTwoEvent: TeamTwoEvent) {
            with(itemView) {
                findViewById<ImageView>(R.id.image_event).loadImage(
                    teamTwoEvent.event.eventImage
                )

                // A minute of 90 is shown as "90'", and %s means a value of any type is turned
                // into text.
                findViewById<TextView>(R.id.text_minute).text =
                    String.format("%s'", teamTwoEvent.event.minute)
                findViewById<TextView>(R.id.text_player).text = teamTwoEvent.event.player
            }
        }
    }
}
