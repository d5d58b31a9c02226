/*
 * Builds a list adapter whose items are plain Any values. The delegates manager decides which
 * registered delegate renders each item. The two click callbacks are handed only to the delegates
 * that receive them.
 */
package com.garmelia.app.ui.all

import com.hannesdorfmann.adapterdelegates3.ListDelegationAdapter
import com.garmelia.app.ui.delegates.ad.allDelegates.AllAdDelegate
import com.garmelia.app.ui.delegates.ad.allDelegates.AllAdDelegate2
import com.garmelia.app.ui.delegates.ad.custom.CustomAd2Delegate
import com.garmelia.app.ui.delegates.ad.custom.CustomAdDelegate
import com.garmelia.app.ui.delegates.all.AllHeaderAdapterDelegate
import com.garmelia.app.ui.delegates.all.AllItemAdapterDelegate
import com.garmelia.app.ui.delegates.details.FooterAdapterDelegate
import com.garmelia.app.ui.delegates.noLiveMatches.NoLiveMatchesAdapterDelegate

class AllAdapter(
    onMatchClick: (id: Long) -> Unit,
    onCustomAd2Click: () -> Unit
) : ListDelegationAdapter<MutableList<Any>>() {

    init {
        // The adapter starts with an empty mutable list, so the items list is never null before
        // data is set.
        items = arrayListOf()

        // The manager checks delegates in the order they are registered and uses the first one
        // that accepts an item. View type numbers follow this order too.
        delegatesManager.addDelegate(AllHeaderAdapterDelegate())
        // onMatchClick is passed only to this delegate, and onCustomAd2Click only to
        // CustomAd2Delegate.
        delegatesManager.addDelegate(AllItemAdapterDelegate(onMatchClick))
        delegatesManager.addDelegate(AllAdDelegate())
        delegatesManager.addDelegate(AllAdDelegate2())
        delegatesManager.addDelegate(CustomAdDelegate())
        delegatesManager.addDelegate(CustomAd2Delegate(onCustomAd2Click))
        delegatesManager.addDelegate(NoLiveMatchesAdapterDelegate())
        delegatesManager.addDelegate(FooterAdapterDelegate())
    }
}
