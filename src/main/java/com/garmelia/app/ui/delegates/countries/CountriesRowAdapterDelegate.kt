/*
 * Draws one expandable country row. On bind it sets the logo, the name and a +/- marker. It also
 * moves the marker's end margin through a ConstraintSet and sends the country id to
 * onExpandClicked when tapped. The row itself does not toggle isExpanded. It only shows whatever
 * state the CountryRow carries, so the list must be rebuilt or rebound to reflect a change.
 */
package com.garmelia.app.ui.delegates.countries

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.hannesdorfmann.adapterdelegates3.AdapterDelegate
import com.garmelia.app.R
import com.garmelia.app.api.models.myTeams.countries.CountryRow
import com.garmelia.app.inflate
import com.garmelia.app.loadImage
import kotlinx.android.synthetic.main.item_country_row.view.*

class CountriesRowAdapterDelegate(private val onExpandClicked: (Long) -> Unit) :
    AdapterDelegate<MutableList<Any>>() {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return CountryRowViewHolder(parent.inflate(R.layout.item_country_row))
    }

    override fun isForViewType(items: MutableList<Any>, position: Int) = items[position] is CountryRow

    override fun onBindViewHolder(
        items: MutableList<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) = (holder as CountryRowViewHolder).bind(items[position] as CountryRow)

    inner class CountryRowViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(country: CountryRow) {
            with(itemView) {
                // A null logo loads no image and clears the one a recycled row showed.
                if (country.countryLogo != null) {
                    findViewById<ImageView>(R.id.country_image).loadImage(country.countryLogo)
                } else {
                   Glide.with(this).clear(findViewById<ImageView>(R.id.country_image))
                   print(12)
                }
                country_name_tv.text = country.countryName
                // Collapsed shows "+" with an end margin of 16. Expanded shows "-" with 22. The
                // layout is rebuilt on every bind, so a recycled row never keeps the previous
                // row's margin.
                if (!country.isExpanded) {
                    country_expand_tv.text = "+"
                    setConstraint(item_country_row_container, country_expand_tv, 16)
                } else {
                    country_expand_tv.text = "-"
                    setConstraint(item_country_row_container, country_expand_tv, 22)
                }

                // The listener is replaced on each bind so the id it reports matches the row now
                // shown.
                item_country_row_container.setOnClickListener {
                    onExpandClicked(country.countryId)
                }
            }
        }

        // Copies the container's current constraints, changes only the expand view's end link to
        // the parent's end, and writes the result back. All other constraints stay as they were.
        private fun setConstraint(
            container: ConstraintLayout,
            countryExpandTv: TextView,
            margin: Int
        ) {
            val set = ConstraintSet()
            set.clone(container)
            // ConstraintSet takes this margin as a pixel value.
            set.connect(countryExpandTv.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, margin)
            set.applyTo(container)
        }
    }
}
