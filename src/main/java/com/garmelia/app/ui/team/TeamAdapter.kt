/*
 * Holds the team screen's rows in a list of mixed item objects, which starts empty and is filled
 * by the fragment. Each added delegate draws one kind of row. The click callbacks passed in go to
 * the delegates whose rows handle them: match rows, stats rows, the header switch, load more
 * buttons and the second custom ad.
 */
package com.garmelia.app.ui.team

import com.hannesdorfmann.adapterdelegates3.ListDelegationAdapter
import com.garmelia.app.api.models.team.LoadMoreCategory
import com.garmelia.app.ui.delegates.ad.custom.CustomAd2Delegate
import com.garmelia.app.ui.delegates.ad.custom.CustomAdDelegate
import com.garmelia.app.ui.delegates.ad.team.TeamAdDelegate
import com.garmelia.app.ui.delegates.details.FooterAdapterDelegate
import com.garmelia.app.ui.delegates.details.HeaderRowAdapterDelegate
import com.garmelia.app.ui.delegates.details.MatchStatsHeaderAdapterDelegate
import com.garmelia.app.ui.delegates.details.MatchStatsItemAdapterDelegate
import com.garmelia.app.ui.delegates.details.StatAdapterDelegate
import com.garmelia.app.ui.delegates.team.TeamHeaderAdapterDelegate
import com.garmelia.app.ui.delegates.team.TeamLoadMoreAdapterDelegate

class TeamAdapter (
    onContainerClick: (matchId: Long) -> Unit,
    onTeamFromStatsClick: (teamId: Long) -> Unit,
    onSwitchChanged: (value: Boolean) -> Unit,
    onLoadMoreClicked: (category: LoadMoreCategory) -> Unit,
    onCustomAd2Click: () -> Unit
) : ListDelegationAdapter<MutableList<Any>>() {
    /**
     * The delegates manager checks delegates in the order they were added and uses the first one
     * that accepts an item, so this order matters wherever two delegates could accept the same
     * item.
     */
    init {
        items = mutableListOf()
        delegatesManager.addDelegate(TeamHeaderAdapterDelegate(onSwitchChanged))
        delegatesManager.addDelegate(TeamAdDelegate())
        delegatesManager.addDelegate(CustomAdDelegate())
        delegatesManager.addDelegate(CustomAd2Delegate(onCustomAd2Click))
        delegatesManager.addDelegate(HeaderRowAdapterDelegate())
        delegatesManager.addDelegate(StatAdapterDelegate(onTeamFromStatsClick))
        delegatesManager.addDelegate(MatchStatsHeaderAdapterDelegate())
        delegatesManager.addDelegate(MatchStatsItemAdapterDelegate(onContainerClick))
        delegatesManager.addDelegate(TeamLoadMoreAdapterDelegate(onLoadMoreClicked))
        delegatesManager.addDelegate(FooterAdapterDelegate())
    }
}
