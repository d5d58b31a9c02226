/*
 * Assembles the match-details list adapter by registering one delegate per item type found in the
 * shared MutableList<Any>. It also wires the screen's click callbacks into the delegates that
 * raise them. The delegates manager picks each item's view type by asking the registered delegates
 * in order and taking the first whose isForViewType matches. An item that two delegates both
 * accept therefore goes to the one registered earlier.
 */
package com.garmelia.app.ui.details

import com.hannesdorfmann.adapterdelegates3.ListDelegationAdapter
import com.garmelia.app.api.models.NotificationCheckbox
import com.garmelia.app.ui.delegates.ad.custom.CustomAd2Delegate
import com.garmelia.app.ui.delegates.ad.custom.CustomAdDelegate
import com.garmelia.app.ui.delegates.ad.detailsDelegates.DetailsAd2Delegate
import com.garmelia.app.ui.delegates.ad.detailsDelegates.DetailsAdDelegate
import com.garmelia.app.ui.delegates.details.DetailHeaderAdapterDelegate
import com.garmelia.app.ui.delegates.details.FooterAdapterDelegate
import com.garmelia.app.ui.delegates.details.HeaderRowAdapterDelegate
import com.garmelia.app.ui.delegates.details.MatchEventsHeaderAdapterDelegate
import com.garmelia.app.ui.delegates.details.MatchStatsHeaderAdapterDelegate
import com.garmelia.app.ui.delegates.details.MatchStatsItemAdapterDelegate
import com.garmelia.app.ui.delegates.details.OddHeaderItemAdapterDelegate
import com.garmelia.app.ui.delegates.details.OddItemAdapterDelegate
import com.garmelia.app.ui.delegates.details.ReportProblemAndShareAppAdapterDelegate
import com.garmelia.app.ui.delegates.details.StatAdapterDelegate
import com.garmelia.app.ui.delegates.details.TeamOneMatchEventItemAdapterDelegate
import com.garmelia.app.ui.delegates.details.TeamTwoMatchEventItemAdapterDelegate
import com.garmelia.app.ui.delegates.details.lineup.LineUpFormationItemAdapterDelegate
import com.garmelia.app.ui.delegates.details.lineup.LineUpMatchItemAdapterDelegate
import com.garmelia.app.ui.delegates.details.statistics.StatisticsGraphicRowItemAdapterDelegate
import com.garmelia.app.ui.delegates.details.statistics.StatisticsRowItemAdapterDelegate

/**
 * Each lambda is only passed on to a delegate during init and is not stored: onContainerClick
 * reaches MatchStatsItemAdapterDelegate, onTeamFromStatsClick reaches StatAdapterDelegate, and
 * onCustomAd2Click reaches CustomAd2Delegate.
 */
class DetailsAdapter(
    onContainerClick: (id: Long) -> Unit,
    onTeamImageClick: (id: Long) -> Unit,
    onReportProblemClick: () -> Unit,
    onShareClick: () -> Unit,
    onSaveNotificationPreferencesClick: (Collection<NotificationCheckbox>) -> Unit,
    onTeamFromStatsClick:(Long) -> Unit,
    onCustomAd2Click : () -> Unit
) : ListDelegationAdapter<MutableList<Any>>() {
    //region Lifecycle
    init {
        // Starts with an empty list so item count and type lookups work before any data arrives.
        this.items = arrayListOf()

        // The header delegate gets both the team image tap callback and the notification
        // preference save callback.
        delegatesManager.addDelegate(
            DetailHeaderAdapterDelegate(
                onTeamImageClick = onTeamImageClick,
                onSaveNotificationPreferencesClick = onSaveNotificationPreferencesClick
            )
        )

        delegatesManager.addDelegate(
            ReportProblemAndShareAppAdapterDelegate(
                onReportProblemClick, onShareClick
            )
        )

        delegatesManager.addDelegate(MatchEventsHeaderAdapterDelegate())
        delegatesManager.addDelegate(TeamOneMatchEventItemAdapterDelegate())
        delegatesManager.addDelegate(TeamTwoMatchEventItemAdapterDelegate())
        delegatesManager.addDelegate(StatisticsRowItemAdapterDelegate())
        delegatesManager.addDelegate(StatisticsGraphicRowItemAdapterDelegate())

        delegatesManager.addDelegate(LineUpFormationItemAdapterDelegate())
        delegatesManager.addDelegate(LineUpMatchItemAdapterDelegate())

        // Four ad delegates are registered, and only the last one takes a click callback.
        delegatesManager.addDelegate(DetailsAdDelegate())
        delegatesManager.addDelegate(DetailsAd2Delegate())
        delegatesManager.addDelegate(CustomAdDelegate())
        delegatesManager.addDelegate(CustomAd2Delegate(onCustomAd2Click))

        delegatesManager.addDelegate(OddHeaderItemAdapterDelegate())
        delegatesManager.addDelegate(OddItemAdapterDelegate())


        // View types come from the order in which delegates are added, so reordering these calls
        // changes the type numbers given to items.
        delegatesManager.addDelegate(HeaderRowAdapterDelegate())
        delegatesManager.addDelegate(StatAdapterDelegate(onTeamFromStatsClick))
        delegatesManager.addDelegate(MatchStatsHeaderAdapterDelegate())
        delegatesManager.addDelegate(MatchStatsItemAdapterDelegate(onContainerClick))
        delegatesManager.addDelegate(FooterAdapterDelegate())
    }
    //endregion
}
