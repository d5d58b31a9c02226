/*
 * Shows a team header row with a name, an image, a follow title, yes/no labels and a follow
 * switch, and reports switch toggles through onSwitchChanged. It claims only positions holding a
 * TeamHeader, so other delegates in the same adapter can render the rest of a mixed list. While
 * the device is offline, a toggle opens a connection dialog and flips the switch back instead of
 * reporting the change.
 */
package com.garmelia.app.ui.delegates.team

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate
import com.garmelia.app.inflate
import com.garmelia.app.isOnline
import com.garmelia.app.loadImage
import com.garmelia.app.R
import com.garmelia.app.api.models.team.TeamHeader
import com.garmelia.app.utils.SotvDialogProvider

class TeamHeaderAdapterDelegate(private val onSwitchChanged: (Boolean) -> Unit) :
    AdapterDelegate<MutableList<Any>>() {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return TeamHeaderViewHolder(
            parent.inflate(
                R.layout.item_team_header
            )
        )
    }

    /**
     * Holding to this type check is what makes the unchecked cast in onBindViewHolder hold.
     */
    override fun isForViewType(items: MutableList<Any>, position: Int): Boolean {
        return items[position] is TeamHeader
    }

    override fun onBindViewHolder(
        items: MutableList<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (holder as TeamHeaderViewHolder).bind(items[position] as TeamHeader)

    }

    inner class TeamHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(team: TeamHeader) {
            itemView.findViewById<TextView>(R.id.team_follow_title).text = team.followTitle
            itemView.findViewById<TextView>(R.id.team_name).text = team.name
            itemView.findViewById<ImageView>(R.id.team_image).loadImage(team.image)
            // isFollowed is a string: only "1" checks the switch, and any other value, null
            // included, leaves it unchecked. The previous listener is removed first, so setting
            // the state sends nothing.
            itemView.findViewById<Switch>(R.id.team_follow_switch).setOnCheckedChangeListener(null)
            itemView.findViewById<Switch>(R.id.team_follow_switch).isChecked = team.isFollowed=="1"
            itemView.findViewById<TextView>(R.id.no_tv).text = team.noButtonText
            itemView.findViewById<TextView>(R.id.yes_tv).text = team.yesButtonText
            // Attached only after the bound state is applied, so this listener hears user toggles,
            // not the initial bind.
            itemView.findViewById<Switch>(R.id.team_follow_switch).setOnCheckedChangeListener { _, isChecked ->
                if (!isOnline(itemView.context)) {
                    SotvDialogProvider.showConnectionDialog(itemView.context, null)
                    // Inverts the switch's current state, which undoes the toggle that just fired
                    // this listener.
                    itemView.findViewById<Switch>(R.id.team_follow_switch).isChecked =
                        !itemView.findViewById<Switch>(R.id.team_follow_switch).isChecked
                    return@setOnCheckedChangeListener
                }
                // Reached only when isOnline reports a connection; the new checked state is
                // passed, so true means the user turned the switch on.
                onSwitchChanged.invoke(isChecked)
            }
        }
    }
}
