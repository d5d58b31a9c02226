/*
 * Renders an OddHeader list entry as a single title text. The delegate claims positions holding an
 * OddHeader and creates holders from item_odd_header. Each bind copies the header's title into
 * text_title.
 */
package com.garmelia.app.ui.delegates.details

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates3.AdapterDelegate
import com.garmelia.app.R
import com.garmelia.app.api.models.OddHeader
import com.garmelia.app.inflate
import kotlinx.android.synthetic.main.item_odd_header.view.*

class OddHeaderItemAdapterDelegate : AdapterDelegate<MutableList<Any>>() {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return OddHeaderViewHolder(parent.inflate(R.layout.item_odd_header))
    }

    // A type check on the shared list entry decides this. Positions holding anything else are left
    // to other delegates.
    override fun isForViewType(items: MutableList<Any>, position: Int): Boolean = items[position] is OddHeader

    override fun onBindViewHolder(items: MutableList<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        (holder as OddHeaderViewHolder).bind(items[position] as OddHeader)
    }

    inner class OddHeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(oddHeader: OddHeader) {
            itemView.text_title.text = oddHeader.title
        }
    }

}
