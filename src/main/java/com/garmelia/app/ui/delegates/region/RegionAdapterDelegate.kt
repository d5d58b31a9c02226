/*
 * Shows Region items as radio-button rows with a name, an image and a checked state taken from
 * each region's isSelected flag. The delegate claims every position in its list. It remembers
 * which region was last seen as selected, either while binding or on a tap. A tap clears that
 * region's flag and then hands the tapped region to onRegionSelected.
 */
package com.garmelia.app.ui.delegates.region

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate
import com.garmelia.app.inflate
import com.garmelia.app.loadImage
import com.garmelia.app.R
import com.garmelia.app.api.models.Region

class RegionAdapterDelegate(private val onRegionSelected: (Region) -> Unit) :
    AdapterDelegate<List<Region>>() {

    /**
     * RegionViewHolder is an inner class, so all holders share this one field; binding a selected
     * region or tapping any row replaces it.
     */
    private var lastItemChecked: Region? = null

    /**
     * Every position is claimed, so this delegate assumes the list holds only one kind of row.
     */
    override fun isForViewType(items: List<Region>, position: Int): Boolean = true

    override fun onBindViewHolder(
        items: List<Region>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (holder as RegionViewHolder).bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return RegionViewHolder(parent.inflate(R.layout.item_region))
    }

    inner class RegionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(region: Region) {
            if (region.isSelected) lastItemChecked = region

            itemView.findViewById<RadioButton>(R.id.button_radio).isChecked = region.isSelected
            itemView.findViewById<TextView>(R.id.text_country).text = region.name
            itemView.findViewById<ImageView>(R.id.image_country).loadImage(region.image)


            // Set again on each bind, so a recycled holder reports the region it currently shows
            // rather than an earlier one.
            itemView.findViewById<ConstraintLayout>(R.id.container).setOnClickListener {
                // Only the previous region's flag is cleared here, and a null previous selection
                // skips it; the tapped region goes to the callback with its flag unchanged.
                lastItemChecked?.isSelected = false
                lastItemChecked = region
                onRegionSelected.invoke(region)
            }
        }
    }
}
