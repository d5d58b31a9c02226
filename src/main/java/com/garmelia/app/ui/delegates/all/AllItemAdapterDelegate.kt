/*
 * Draws one match row of the mixed list for any Event item. On bind it sets the click target, the
 * notification icon, team names, TV marker, the passed state and the score bar. A click passes the
 * event's id to the onMatchClick callback given to the constructor. Flags such as isFinished,
 * hasTv and postponed are ints compared against 1.
 */
package com.garmelia.app.ui.delegates.all

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates3.AdapterDelegate
import com.garmelia.app.R
import com.garmelia.app.api.models.Event
import com.garmelia.app.gone
import com.garmelia.app.inflate
import com.garmelia.app.setIsPassed
import com.garmelia.app.visible
import kotlinx.android.synthetic.main.item_all.view.*

class AllItemAdapterDelegate(private val onMatchClick: (Long) -> Unit) :
    AdapterDelegate<MutableList<Any>>() {

    override fun onCreateViewHolder(group: ViewGroup): RecyclerView.ViewHolder =
        AllItemViewHolder(group.inflate(R.layout.item_all))

    override fun isForViewType(items: MutableList<Any>, position: Int) = items[position] is Event

    override fun onBindViewHolder(
        items: MutableList<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) = (holder as AllItemViewHolder).bind(items[position] as Event)

    inner class AllItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(item: Event) {
            with(itemView) {
                // The listener is set again on every bind, so a recycled row reports the id of the
                // event it now shows.
                container.setOnClickListener { onMatchClick(item.id) }

                // Green only when notifications are on and the match is not finished. For example,
                // enabled with isFinished 1 gives gray.
                if (item.isNotificationEnabled && item.isFinished != 1)
                    image_notification_live.setImageResource(R.drawable.ic_notification_disabled_full_green)
                else
                    image_notification_live.setImageResource(R.drawable.ic_notification_disabled_full_gray)
                text_team_1.text = item.teamOne
                text_team_2.text = item.teamTwo

                // Any hasTv value other than 1, including 0, hides the TV icon.
                if (item.hasTv == 1) {
                    monitor_iv.visible()
                } else {
                    monitor_iv.gone()
                }

                // A finished or postponed match counts as passed. For example, isFinished 0 with
                // postponed 1 passes true.
                container.setIsPassed(item.isFinished == 1 || item.postponed == 1)

                view_score_bar.setup(item)
            }
        }
    }
}
