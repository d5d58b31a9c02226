/*
 * Draws the section titles in a list of countries. The delegate matches positions holding a
 * CountryHeader, inflates item_country_header and writes the header's title into its text view.
 * Other item types in the same MutableList are left to other delegates.
 */
package com.garmelia.app.ui.delegates.countries

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates3.AdapterDelegate
import com.garmelia.app.R
import com.garmelia.app.api.models.myTeams.countries.CountryHeader
import com.garmelia.app.inflate
import kotlinx.android.synthetic.main.item_country_header.view.*

class CountriesHeaderAdapterDelegate : AdapterDelegate<MutableList<Any>>() {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return CountryHeaderViewHolder(parent.inflate(R.layout.item_country_header))
    }

    // Only a runtime CountryHeader matches, so the order and count of headers in the list are up
    // to whoever builds it.
    override fun isForViewType(items: MutableList<Any>, position: Int) = items[position] is CountryHeader

    override fun onBindViewHolder(
            items: MutableList<Any>,
            position: Int,
            holder: RecyclerView.ViewHolder,
            payloads: List<Any>
    ) = (holder as CountryHeaderViewHolder).bind(items[position] as CountryHeader)

    inner class CountryHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(country: CountryHeader) {
            with(itemView) {
                // Only the text changes on bind; the rest of the row keeps the layout's defaults.
                country_header_tv.text = country.title
            }
        }
    }
}
