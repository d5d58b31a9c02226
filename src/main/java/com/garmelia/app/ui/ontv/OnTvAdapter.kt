/*
 * Builds a list adapter for the on-TV screen whose rows are untyped objects, each drawn by one of
 * the registered delegates. The constructor's three callbacks are handed to the header, the match
 * item and the second custom ad delegate.
 */
package com.garmelia.app.ui.ontv

import com.hannesdorfmann.adapterdelegates3.ListDelegationAdapter
import com.garmelia.app.ui.delegates.ad.custom.CustomAd2Delegate
import com.garmelia.app.ui.delegates.ad.custom.CustomAdDelegate
import com.garmelia.app.ui.delegates.ad.onTvDelegates.OnTvAdDelegate
import com.garmelia.app.ui.delegates.ad.onTvDelegates.OnTvAdDelegate2
import com.garmelia.app.ui.delegates.details.FooterAdapterDelegate
import com.garmelia.app.ui.delegates.ontv.OnTvHeaderAdapterDelegate
import com.garmelia.app.ui.delegates.ontv.OnTvItemAdapterDelegate

class OnTvAdapter(onMatchClick: (Long) -> Unit, onTvHeaderDateClick: (String) -> Unit, onCustomAd2Click: () -> Unit): ListDelegationAdapter<MutableList<Any>>() {

    init{
        // Starts empty so the fragment can clear and append rows directly on items before
        // notifying.
        items = mutableListOf()

        delegatesManager.addDelegate(OnTvHeaderAdapterDelegate(onTvHeaderDateClick))
        delegatesManager.addDelegate(OnTvItemAdapterDelegate(onMatchClick))

        delegatesManager.addDelegate(OnTvAdDelegate())
        delegatesManager.addDelegate(OnTvAdDelegate2())
        delegatesManager.addDelegate(CustomAdDelegate())
        delegatesManager.addDelegate(CustomAd2Delegate(onCustomAd2Click))

        delegatesManager.addDelegate(FooterAdapterDelegate())
    }
}
