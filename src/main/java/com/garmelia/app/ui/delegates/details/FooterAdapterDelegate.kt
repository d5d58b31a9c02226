/*
 * Renders a DetailsFooter list entry as one text view whose HTML content appears as styled text
 * with tappable links. The delegate claims positions holding a DetailsFooter and builds a
 * FooterViewHolder from item_details_footer. Each bind parses the footer text again, so a recycled
 * holder always shows the current footer.
 */
package com.garmelia.app.ui.delegates.details

import android.os.Build
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates3.AdapterDelegate
import com.garmelia.app.R
import com.garmelia.app.api.models.DetailsFooter
import com.garmelia.app.inflate
import kotlinx.android.synthetic.main.item_details_footer.view.*

class FooterAdapterDelegate : AdapterDelegate<MutableList<Any>>() {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return FooterViewHolder(parent.inflate(R.layout.item_details_footer))
    }

    override fun isForViewType(items: MutableList<Any>, position: Int): Boolean = items[position] is DetailsFooter

    // The unchecked casts rely on this delegate only being asked to bind positions where
    // isForViewType matched a DetailsFooter.
    override fun onBindViewHolder(items: MutableList<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        (holder as FooterViewHolder).bind(items[position] as DetailsFooter)
    }

    inner class FooterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(detailsFooter: DetailsFooter) {
            // Without LinkMovementMethod, the link spans produced by fromHtml are drawn but do not
            // react to taps.
            itemView.text_about.movementMethod = LinkMovementMethod.getInstance()
            // API 24 and above take a flags argument, and legacy mode matches the one-argument
            // call that is the only form available below API 24.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                itemView.text_about.text = Html.fromHtml(detailsFooter.text, Html.FROM_HTML_MODE_LEGACY)
            } else {
                @Suppress("DEPRECATION")
                itemView.text_about.text = Html.fromHtml(detailsFooter.text)
            }
        }
    }

}
