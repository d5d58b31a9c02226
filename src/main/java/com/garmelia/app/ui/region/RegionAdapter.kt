/*
 * Backs the region list with a single delegate that forwards row taps to the given callback.
 */
package com.garmelia.app.ui.region

import com.hannesdorfmann.adapterdelegates3.ListDelegationAdapter
import com.garmelia.app.api.models.Region
import com.garmelia.app.ui.delegates.region.RegionAdapterDelegate

class RegionAdapter(
    onRegionSelected: (Region) -> Unit
) : ListDelegationAdapter<List<Region>>() {

    init {
        // Starts empty so the list shows nothing until loaded regions are assigned.
        items = emptyList()
        delegatesManager.addDelegate(RegionAdapterDelegate(onRegionSelected))
    }

}
