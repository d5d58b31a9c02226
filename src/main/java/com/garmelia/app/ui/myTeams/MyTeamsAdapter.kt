/*
 * Renders the My Teams list from one mixed MutableList<Any>. Four adapter delegates decide by item
 * type which of them binds each entry: team headers, team rows, country headers and country rows.
 * Only the two row delegates receive click callbacks, each called with a Long id.
 */
package com.garmelia.app.ui.myTeams

import com.hannesdorfmann.adapterdelegates3.ListDelegationAdapter
import com.garmelia.app.ui.delegates.countries.CountriesHeaderAdapterDelegate
import com.garmelia.app.ui.delegates.countries.CountriesRowAdapterDelegate
import com.garmelia.app.ui.delegates.teams.MyTeamHeaderAdapterDelegate
import com.garmelia.app.ui.delegates.teams.MyTeamRowAdapterDelegate

@Suppress("UNCHECKED_CAST")
class MyTeamsAdapter(onTeamClick: (Long) -> Unit, onCountryClick: (Long) -> Unit) :
    ListDelegationAdapter<MutableList<Any>>() {

    init {
        // items must be non-null before the fragment adds to it. Starting empty means nothing is
        // shown until the first response arrives.
        items = ArrayList()
        delegatesManager.addDelegate(MyTeamHeaderAdapterDelegate())
        delegatesManager.addDelegate(MyTeamRowAdapterDelegate(onTeamClick))
        delegatesManager.addDelegate(CountriesHeaderAdapterDelegate())
        delegatesManager.addDelegate(CountriesRowAdapterDelegate(onCountryClick))
    }
}
