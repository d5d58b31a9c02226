/*
 * Renders an Odd as a bookmaker row: the bookie name in its own colours, three bet values, and a
 * container that reacts to taps only when a bookie URL is present. The delegate claims positions
 * holding an Odd and builds holders from item_odd_odd.
 */
package com.garmelia.app.ui.delegates.details

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates3.AdapterDelegate
import com.garmelia.app.R
import com.garmelia.app.api.models.Odd
import com.garmelia.app.inflate
import com.garmelia.app.openBrowser
import kotlinx.android.synthetic.main.item_odd_odd.view.*

class OddItemAdapterDelegate : AdapterDelegate<MutableList<Any>>() {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return OddViewHolder(parent.inflate(R.layout.item_odd_odd))
    }

    override fun isForViewType(items: MutableList<Any>, position: Int): Boolean = items[position] is Odd

    override fun onBindViewHolder(items: MutableList<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        (holder as OddViewHolder).bind(items[position] as Odd)
    }

    inner class OddViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(odd: Odd) {
            // Any non-empty bookieurl is passed as it is to openBrowser together with the view's
            // context when the container is tapped.
            if (odd.bookieurl.isNotEmpty()) {
                itemView.bookie_container.setOnClickListener {
                    openBrowser(itemView.context, odd.bookieurl)
                }
            } else {
                // Recycled views must not keep the previous bookie's link
                itemView.bookie_container.setOnClickListener(null)
            }
            itemView.text_title.text = odd.bookiename
            itemView.text_1.text = odd.bet1
            itemView.text_x.text = odd.betx
            itemView.text_2.text = odd.bet2
            // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB. It throws
            // IllegalArgumentException for text it cannot parse, and that exception would surface
            // while this row is being bound.
            itemView.text_title.setBackgroundColor(Color.parseColor(odd.bookiecolorbkg))
            itemView.text_title.setTextColor(Color.parseColor(odd.bookiecolortxt))
        }
    }

}
