/*
 * Shows the NoLiveMatchesCell placeholder row, an image loaded from a URL together with a message.
 * isForViewType claims only NoLiveMatchesCell items, which is what makes the casts in
 * onBindViewHolder hold.
 */
package com.garmelia.app.ui.delegates.noLiveMatches

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates3.AdapterDelegate
import com.garmelia.app.R
import com.garmelia.app.api.models.NoLiveMatchesCell
import com.garmelia.app.inflate
import com.garmelia.app.loadImage

class NoLiveMatchesAdapterDelegate : AdapterDelegate<MutableList<Any>>() {

	override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
		return NoLiveMatchesViewHolder(parent.inflate(R.layout.item_no_live_matches))
	}

	override fun isForViewType(items: MutableList<Any>, position: Int): Boolean {
		return items[position] is NoLiveMatchesCell
	}

	override fun onBindViewHolder(
		items: MutableList<Any>,
		position: Int,
		holder: RecyclerView.ViewHolder,
		payloads: MutableList<Any>
	) {
		(holder as NoLiveMatchesViewHolder).bind(items[position] as NoLiveMatchesCell)
	}

	inner class NoLiveMatchesViewHolder(view: View) : RecyclerView.ViewHolder(view) {

		/**
		 * Starts the image load through the loadImage extension and sets the message text; both
		 * are rewritten on each bind so a recycled holder keeps nothing from its previous item.
		 */
		fun bind(noLiveMatchesData: NoLiveMatchesCell): Unit = itemView.run {
			findViewById<ImageView>(R.id.no_matches_iv).loadImage(noLiveMatchesData.noMatchesUrl)
			findViewById<TextView>(R.id.no_matches_tv).text = noLiveMatchesData.noMatchesMsg
		}
	}
}
