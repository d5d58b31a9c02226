/*
 * Renders a load-more button for TeamLoadMoreButton items in a mixed list and leaves other item
 * types to other delegates. The label, the background colour and the text colour all come from the
 * bound item. A tap sends that item's loadMoreCategory to onLoadMoreClicked, so the caller decides
 * what more to load.
 */
package com.garmelia.app.ui.delegates.team

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate
import com.garmelia.app.inflate
import com.garmelia.app.R
import com.garmelia.app.api.models.team.LoadMoreCategory
import com.garmelia.app.api.models.team.TeamLoadMoreButton

class TeamLoadMoreAdapterDelegate(private val onLoadMoreClicked: (LoadMoreCategory) -> Unit) :
    AdapterDelegate<MutableList<Any>>() {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return TeamLoadMoreViewHolder(
            parent.inflate(
                R.layout.item_team_load_more
            )
        )
    }

    override fun isForViewType(items: MutableList<Any>, position: Int): Boolean {
        // Holding to this type check is what makes the unchecked cast in onBindViewHolder hold.
        return items[position] is TeamLoadMoreButton
    }

    override fun onBindViewHolder(
        items: MutableList<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (holder as TeamLoadMoreViewHolder).bind(items[position] as TeamLoadMoreButton)
    }

    inner class TeamLoadMoreViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(loadMoreButton: TeamLoadMoreButton) {
            itemView.findViewById<Button>(R.id.team_load_more_button).text = loadMoreButton.text
            // Color.parseColor takes strings such as "#FF0000" (opaque red) or "#80FF0000"
            // (half-transparent red) and throws IllegalArgumentException on text it cannot parse.
            itemView.findViewById<Button>(R.id.team_load_more_button).setBackgroundColor(Color.parseColor(loadMoreButton.color))
            itemView.findViewById<Button>(R.id.team_load_more_button).setTextColor(Color.parseColor(loadMoreButton.loadMoreTextColor))
            // Replaced on every bind, so a recycled holder sends the category of the item it is
            // showing now.
            itemView.findViewById<Button>(R.id.team_load_more_button).setOnClickListener {
                onLoadMoreClicked.invoke(loadMoreButton.loadMoreCategory)
            }
        }
    }
}
