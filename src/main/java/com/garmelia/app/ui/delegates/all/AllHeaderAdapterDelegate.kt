/*
 * Draws the league header rows of a mixed RecyclerView list. The delegate claims positions that
 * hold an AllHeader and inflates item_all_header. On bind, the holder loads the league image from
 * its URL and sets the league name. Nothing is cached, so every bind looks the views up again.
 */
package com.garmelia.app.ui.delegates.all

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates3.AdapterDelegate
import com.garmelia.app.R
import com.garmelia.app.inflate
import com.garmelia.app.loadImage
import com.garmelia.app.models.all.AllHeader

class AllHeaderAdapterDelegate : AdapterDelegate<MutableList<Any>>() {

    override fun onCreateViewHolder(group: ViewGroup): RecyclerView.ViewHolder =
        AllHeaderViewHolder(group.inflate(R.layout.item_all_header))

    /**
     * Only the item's runtime type decides the match, so every AllHeader in the list gets this
     * layout whatever its position.
     */
    override fun isForViewType(items: MutableList<Any>, position: Int) = items[position] is AllHeader

    override fun onBindViewHolder(
        items: MutableList<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) =
        (holder as AllHeaderViewHolder).bind(items[position] as AllHeader)

    inner class AllHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(item: AllHeader) {
            with(itemView) {
                // The league image is loaded on every bind, so a recycled row is given the current
                // header's image.
                findViewById<ImageView>(R.id.image_league).loadImage(item.leagueUrl)
                findViewById<TextView>(R.id.text_league).text = item.league
            }
        }
    }
}
