/*
 * Renders a MyTeamRow from the mixed list as a clickable row with a logo and a name, and reports
 * the row's teamId through the onTeamClicked callback given at construction. Each bind resets the
 * logo, reapplies the constraints and replaces the click listener.
 */
package com.garmelia.app.ui.delegates.teams

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates3.AdapterDelegate
import com.garmelia.app.R
import com.garmelia.app.api.models.myTeams.teams.MyTeamRow
import com.garmelia.app.inflate
import com.garmelia.app.loadImage
import kotlinx.android.synthetic.main.item_teams_row.view.*

class MyTeamRowAdapterDelegate(private val onTeamClicked: (Long) -> Unit) : AdapterDelegate<MutableList<Any>>() {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return MyTeamRowViewHolder(parent.inflate(R.layout.item_teams_row))
    }

    override fun isForViewType(items: MutableList<Any>, position: Int) = items[position] is MyTeamRow

    override fun onBindViewHolder(items: MutableList<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        val vh = holder as MyTeamRowAdapterDelegate.MyTeamRowViewHolder

        vh.bind(items[position] as MyTeamRow)
    }

    inner class MyTeamRowViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(myTeamRow: MyTeamRow) = with(itemView) {
            // Holders are recycled, so the logo is cleared first; without this a row whose
            // teamLogo is null would keep the previous team's image.
            team_image.setImageDrawable(null)
            myTeamRow.teamLogo?.let {
                team_image.loadImage(it)
            }
            team_name_tv.text = myTeamRow.teamName

            val constraintSet = ConstraintSet()

            constraintSet.clone(team_row_container)
            // Constraints are cloned and applied again on every bind, linking the start of one
            // child to the end of another with a 16-pixel margin.
            constraintSet.connect(2131231630, ConstraintSet.START, 2131231626, ConstraintSet.END, 16)
            constraintSet.applyTo(team_row_container)

            team_row_container.setOnClickListener {
                onTeamClicked.invoke(myTeamRow.teamId)
            }
        }
    }
}
