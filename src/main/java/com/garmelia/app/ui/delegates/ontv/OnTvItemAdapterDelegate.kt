/*
 * Binds an Event to a match row of the on-TV list: teams, league and channel images, a
 * notification icon, a count of extra channels and a score bar. A tap on the row container passes
 * the event id to onMatchClick. When a holder detaches from the window, any animation on its view
 * is cleared.
 */
package com.garmelia.app.ui.delegates.ontv

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates3.AdapterDelegate
import com.garmelia.app.R
import com.garmelia.app.api.models.Event
import com.garmelia.app.gone
import com.garmelia.app.inflate
import com.garmelia.app.loadImage
import com.garmelia.app.setIsPassed
import com.garmelia.app.ui.widget.ScoreBar
import com.garmelia.app.visible

class OnTvItemAdapterDelegate(private val onMatchClick: (matchId: Long) -> Unit) :
	AdapterDelegate<MutableList<Any>>() {

	override fun onCreateViewHolder(group: ViewGroup): RecyclerView.ViewHolder {
		return ItemViewHolder(group.inflate(R.layout.item_on_tv))
	}

	override fun isForViewType(data: MutableList<Any>, position: Int): Boolean {
		return data[position] is Event
	}

	override fun onBindViewHolder(
		data: MutableList<Any>,
		position: Int,
		holder: RecyclerView.ViewHolder,
		payloads: MutableList<Any>
	) {
		(holder as ItemViewHolder).bind(data[position] as Event)
	}

	override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
		(holder as ItemViewHolder).clearAnimation()
	}

	inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {

		fun bind(item: Event): Unit = itemView.run {
			findViewById<FrameLayout>(R.id.container).setOnClickListener {
				onMatchClick.invoke(item.id)
			}
			// Green only when notifications are on and the match is not finished; any isFinished
			// value other than 1 counts as not finished.
			if (item.isNotificationEnabled && item.isFinished != 1) {
				findViewById<ImageView>(R.id.image_notification_live).setImageResource(R.drawable.ic_notification_disabled_full_green)
			} else {
				findViewById<ImageView>(R.id.image_notification_live).setImageResource(R.drawable.ic_notification_disabled_full_gray)
			}
			findViewById<ImageView>(R.id.image_league).loadImage(item.leagueImage)

			findViewById<ImageView>(R.id.image_tv).loadImage(item.tvImage)
			// joinToString joins the channel descriptions with ", "; a null list leaves the
			// description null.
			findViewById<ImageView>(R.id.image_tv).contentDescription = item.tvDesc?.joinToString()

			findViewById<TextView>(R.id.team1).text = item.teamOne
			findViewById<TextView>(R.id.team2).text = item.teamTwo

			// The badge counts channels beyond the shown one, so a tvCount of 3 shows "+2"; counts
			// of 1 or less hide it.
			if (item.tvCount > 1) {
				findViewById<TextView>(R.id.event_on_more_than_one_tv_circle).visible()
				findViewById<TextView>(R.id.event_on_more_than_one_tv_circle).setText("+${item.tvCount - 1}")
			} else {
				findViewById<TextView>(R.id.event_on_more_than_one_tv_circle).gone()
			}

			// Finished or postponed matches, each flagged by the value 1, are marked as passed.
			findViewById<FrameLayout>(R.id.container).setIsPassed(item.isFinished == 1 || item.postponed == 1)

			findViewById<ScoreBar>(R.id.view_score_bar).setup(item)
		}

		fun clearAnimation() {
			itemView.clearAnimation()
		}
	}
}
