/*
 * Binds a MyTeamHeader entry from the shared mixed list into a row that shows only its title. The
 * adapter calls isForViewType to route the item here, onCreateViewHolder to inflate
 * item_teams_header, and then onBindViewHolder to fill it.
 */
package com.garmelia.app.ui.delegates.teams

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates3.AdapterDelegate
import com.garmelia.app.R
import com.garmelia.app.api.models.myTeams.teams.MyTeamHeader
import com.garmelia.app.inflate
import kotlinx.android.synthetic.main.item_teams_header.view.*

class MyTeamHeaderAdapterDelegate : AdapterDelegate<MutableList<Any>>() {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return MyTeamHeaderViewHolder(parent.inflate(R.layout.item_teams_header))
    }

    override fun isForViewType(items: MutableList<Any>, position: Int) = items[position] is MyTeamHeader

    override fun onBindViewHolder(items: MutableList<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        // The cast holds because the adapter only hands this delegate holders it created in
        // onCreateViewHolder.
        val vh = holder as MyTeamHeaderAdapterDelegate.MyTeamHeaderViewHolder

        vh.bind(items[position] as MyTeamHeader)
    }

    inner class MyTeamHeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(myTeamHeader: MyTeamHeader) = with(itemView) {
            my_team_header_tv.text = myTeamHeader.title
        }
    }
}
