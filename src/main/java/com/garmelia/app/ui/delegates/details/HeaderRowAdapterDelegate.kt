/*
 * Renders a HeaderRow list entry as a title inside a ConstraintLayout container, pushing the title
 * down when the row is flagged new. The delegate claims positions holding a HeaderRow and creates
 * holders from item_header_row. Each bind sets the title text and then rewrites the title's top
 * constraint.
 */
package com.garmelia.app.ui.delegates.details

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates3.AdapterDelegate
import com.garmelia.app.R
import com.garmelia.app.api.models.HeaderRow
import com.garmelia.app.inflate
import kotlinx.android.synthetic.main.item_header_row.view.*

class HeaderRowAdapterDelegate : AdapterDelegate<MutableList<Any>>() {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return HeaderRowViewHolder(parent.inflate(R.layout.item_header_row))
    }

    override fun isForViewType(items: MutableList<Any>, position: Int): Boolean = items[position] is HeaderRow

    override fun onBindViewHolder(items: MutableList<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        (holder as HeaderRowViewHolder).bind(items[position] as HeaderRow)
    }

    inner class HeaderRowViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(headerRow: HeaderRow) {
            itemView.text_title.text = headerRow.title
            // Both branches reset the top margin so that a recycled holder never keeps a previous
            // row's spacing. For example, a new row gets a 16 px gap, and the next non-new row
            // bound to that view returns to 0.
            if (headerRow.isNew) {
                val constraintSet = ConstraintSet()
                // Cloning copies the container's current constraints first, so applyTo changes
                // only the title's top anchor and leaves the rest as it is.
                constraintSet.clone(itemView.container)
                constraintSet.connect(itemView.text_title.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 16)
                constraintSet.applyTo(itemView.container)
            } else {
                val constraintSet = ConstraintSet()
                constraintSet.clone(itemView.container)
                constraintSet.connect(itemView.text_title.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0)
                constraintSet.applyTo(itemView.container)
            }
        }
    }

}
