/*
 * Shows the details screen for one match as a single scrolling list and routes taps on that list
 * back into navigation, sharing, problem reports and notification saving. onResume reads the match
 * id from the fragment arguments and asks DetailsViewModel to load it. The onDetailsLoaded
 * observer then rebuilds the adapter's flat item list in a fixed order: header, report and share
 * row, events, ad, odds, statistics, lineup, substitutions, tables, match stats and footer.
 * Adapter callbacks all funnel through handleClientAction. matchId and the cached report-dialog
 * texts are set by onResume and the observer, and are read later by refresh, save, report and
 * share.
 */
package com.garmelia.app.ui.details

import android.content.DialogInterface
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.tabs.TabLayout
import com.garmelia.app.R
import com.garmelia.app.formatLink
import com.garmelia.app.isOnline
import com.garmelia.app.reObserve
import com.garmelia.app.share
import com.garmelia.app.api.models.BannerType
import com.garmelia.app.api.models.DetailsFooter
import com.garmelia.app.api.models.Event
import com.garmelia.app.api.models.HeaderRow
import com.garmelia.app.api.models.MatchStatsHeader
import com.garmelia.app.api.models.NotificationCheckbox
import com.garmelia.app.api.models.OddHeader
import com.garmelia.app.api.models.TeamOneEvent
import com.garmelia.app.api.models.TeamTwoEvent
import com.garmelia.app.api.models.details.lineup.TeamLineUpFormation
import com.garmelia.app.api.models.details.lineup.TeamLineUpMatch
import com.garmelia.app.api.models.details.reportProblem.ReportProblemDialogTranslates
import com.garmelia.app.api.models.statistics.Statistics
import com.garmelia.app.api.response.DetailsResponse
import com.garmelia.app.models.ad.customAd.CustomAd
import com.garmelia.app.models.ad.detailsAdModels.DetailsAd1
import com.garmelia.app.models.ad.detailsAdModels.DetailsAd2
import com.garmelia.app.models.details.Header
import com.garmelia.app.models.details.MatchEventHeader
import com.garmelia.app.models.details.ReportProblemAndShareApp
import com.garmelia.app.models.statistics.StatisticsGraphicRow
import com.garmelia.app.models.statistics.StatisticsRow
import com.garmelia.app.ui.MainActivity
import com.garmelia.app.ui.base.BaseFragment
import com.garmelia.app.ui.builders.AdBuilder
import com.garmelia.app.utils.SotvDialogProvider
import kotlinx.android.synthetic.main.fragment_details.*

class DetailsFragment : BaseFragment<DetailsViewModel>(DetailsViewModel::class.java),
        SwipeRefreshLayout.OnRefreshListener {

    // Filled from each loaded response and read only when the report dialog is built, so it stays
    // null until a response carrying report info has arrived.
    private var reportProblemDialogTranslates: ReportProblemDialogTranslates? = null
    // Each adapter callback is mapped onto one ClientAction. Two different callbacks both lead to
    // TEAM with a team id, and the last one assumes the hosting activity is a MainActivity.
    private val matchDetailsAdapter: DetailsAdapter =
            DetailsAdapter(
                    { id: Long -> handleClientAction(ClientAction.DETAILS, id) },
                    { id: Long -> handleClientAction(ClientAction.TEAM, id) },
                    { handleClientAction(ClientAction.REPORT_PROBLEM, null) },
                    { handleClientAction(ClientAction.SHARE, null) },
                    { selectedItems: Collection<NotificationCheckbox> -> handleClientAction(ClientAction.SAVE_NOTIFICATIONS, selectedItems) },
                    { id: Long -> handleClientAction(ClientAction.TEAM, id) },
                    { (activity as MainActivity).startBillingProcess() }
            )

    // Stays -1 until onResume reads the argument. Every load, notification save, problem report
    // and share link uses the current value.
    private var matchId: Long = -1L

    // Runs on every resume, so returning to the screen reloads the details and sends the analytics
    // event again.
    override fun onResume() {
        super.onResume()
        matchId = DetailsFragmentArgs.fromBundle(arguments).id
        viewModel.loadDetails(matchId)
        // Has to come after matchId is set, because initTracker sends matchId along with the
        // screen name.
        initTracker()
    }

    override fun getFragmentLayout() = R.layout.fragment_details

    override fun isToolbarVisible() = false

    override fun initFragment() {
        super.initFragment()
        // Both selecting a tab and reselecting the current one call changeTab with the tab
        // position, so tapping the tab already shown still triggers it.
        initDetailsPagerAdapter(tab_layout_details, object : TabLayout.OnTabSelectedListener {

            override fun onTabReselected(tab: TabLayout.Tab) {
                changeTab(tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabSelected(tab: TabLayout.Tab) {
                changeTab(tab.position)
            }

        })
        swipe_container_details.setOnRefreshListener(this)
        swipe_container_details.setColorSchemeResources(R.color.colorPrimary)
        recycler_view_details.layoutManager = LinearLayoutManager(context)
        recycler_view_details.adapter = matchDetailsAdapter
        // The drawer opens only when the device is online; otherwise the connection dialog
        // appears.
        button_menu_details.setOnClickListener {
            val context = requireContext()
            if (!isOnline(context)) {
                SotvDialogProvider.showConnectionDialog(context, null)
            } else {
                openDrawer()
            }
        }
    }

    override fun onRefresh() {
        viewModel.loadDetails(matchId)
        // The spinner is hidden as soon as the load is requested rather than when the data
        // arrives.
        swipe_container_details.isRefreshing = false
    }

    override fun initObservers() {
        super.initObservers()

        viewModel.onDetailsLoaded.reObserve(this) { details ->
            val items = matchDetailsAdapter.items
            // Only the first entry of the response data is shown; any further entries are ignored.
            val data = details?.data?.firstOrNull()
            reportProblemDialogTranslates = data?.reportProblemShareMatchInfo?.reportProblemDialogTranslates
            setDetailsTabCustomView(details)
            // The list is cleared and the adapter notified before rebuilding, so a response with
            // no data leaves an empty list instead of stale rows.
            items.clear()
            matchDetailsAdapter.notifyDataSetChanged()
            // The rest of the rebuild runs only when data is present, which is also the only case
            // that reaches the second notifyDataSetChanged.
            data?.let {
                items.add(Header(
                        it.event.idTeamOne,
                        it.event.idTeamTwo,
                        it.header,
                        it.event.teamOne,
                        it.event.teamTwo,
                        it.event.logoTeamOne,
                        it.event.logoTeamTwo,
                        getScoreOrExtraInfoIfPostponed(it.event),
                        it.tvBellData.tvTitle,
                        if (it.tvBellData.isNotificationEnabled) 1 else 0,
                        it.tvBellData.notificationTitle,
                        it.event.isLive == 1,
                        it.event.isFinished == 1,
                        it.event.postponed == 1,
                        it.event.time,
                        it.event.htScore,
                        it.event.ftScore,
                        it.event.extraInfo,
                        it.tvBellData
                ))
                // The combined report and share row appears only when the response carries report
                // and share info.
                if (it.reportProblemShareMatchInfo != null) {
                    items.add(ReportProblemAndShareApp(reportProblemText = it.reportProblemShareMatchInfo.reportProblemTitle,
                            reportProblemImageSource = R.drawable.ic_bug,
                            shareText = it.reportProblemShareMatchInfo.shareMatchTitle,
                            shareViewImageSource = R.drawable.ic_share))
                }
                if (it.matchEvents.isNotEmpty()) {
                    items.add(MatchEventHeader(it.eventsTitle1, it.eventsTitle2))
                    // Each event becomes a row on the side of its team. Events whose team is
                    // neither 1 nor 2 are dropped.
                    it.matchEvents.forEachIndexed { _, event ->
                        when (event.team) {
                            1 -> items.add(TeamOneEvent(event))
                            2 -> items.add(TeamTwoEvent(event))
                        }
                    }
                }
                // Hands the adapter and three candidate ad rows (medium rectangle, smart banner,
                // custom) to AdBuilder, which adds the ads to the list right after the events.
                it.event.adInfo?.let { ad -> AdBuilder.addDetailsAdsToAdapter(ad, matchDetailsAdapter, DetailsAd1(BannerType.MEDIUM_RECTANGLE), DetailsAd1(BannerType.SMART_BANNER), CustomAd(ad)) }
                if (it.odds.isNotEmpty()) {
                    items.add(OddHeader(it.oddsTitle))
                    it.odds.forEachIndexed { _, odd ->
                        items.add(odd)
                    }
                }
                it.statistics?.let { statistics ->
                    setupStatistics(statistics)
                }
                processMatchLineUp(it.matchLineUpTitle1, it.matchLineUpTitle2, it.matchLineUpFormation, it.matchLineUp)
                processSubstitutions(it.matchLineUpSubstitutionsTitle, it.matchLineUpSubstitutions)
                // A tables section starts with a title row and a columns row. Each group then gets
                // its own header row, added only when the group is named, followed by its stat
                // rows.
                if (it.tables != null && it.tables.isNotEmpty()) {
                    items.add(HeaderRow(it.tablesTitle))
                    items.add(it.tablesColumns)
                    it.tables.forEachIndexed { _, tableHeader ->
                        if (tableHeader.groupName != "") {
                            items.add(HeaderRow(tableHeader.groupName, false))
                        }
                        tableHeader.stats.forEachIndexed { _, stats ->
                            items.add(stats)
                        }
                    }
                }
                // nonEmptyBlockCount counts only stats blocks that have matches. With blocks
                // [empty, A, B, C], it reaches 1, 2, 3 at A, B, C, so only C gets an ad.
                var nonEmptyBlockCount = 0
                if (it.matchesStats.isNotEmpty()) {
                    it.matchesStats.forEachIndexed { _, matchStats ->
                        if (matchStats.matches.isNotEmpty()) {
                            nonEmptyBlockCount++
                            items.add(MatchStatsHeader(matchStats.statsTitle1, matchStats.statsTitle2))
                            matchStats.matches.forEachIndexed { _, stat ->
                                items.add(stat)
                            }
                        }
                        // ads follow every non-empty stats block from the third one on
                        if (matchStats.matches.isNotEmpty() && nonEmptyBlockCount >= 3) {
                            matchStats.adInfo?.let { ad -> AdBuilder.addDetailsAdsToAdapter(ad, matchDetailsAdapter, DetailsAd2(BannerType.MEDIUM_RECTANGLE), DetailsAd2(BannerType.SMART_BANNER), CustomAd(ad)) }
                        }
                    }
                }
                // The footer text is the first part, a space, and the second part passed through
                // formatLink. It is only added when isLinkAvailable returns true.
                val begambleMessage = StringBuilder()
                        .append(details.begambleAware?.begambleaware1)
                        .append(" ")
                        .append(details.begambleAware?.begambleaware2?.let { link -> link.formatLink() })
                        .toString()
                details.begambleAware?.let { begambleAware ->
                    if (begambleAware.isLinkAvailable()) {
                        items.add(DetailsFooter(begambleMessage))
                    }
                }
                // A single full refresh after all rows are appended, rather than one notification
                // per insert.
                matchDetailsAdapter.notifyDataSetChanged()
            }
        }
    }

    // Adds nothing when the list is null or empty. Otherwise a header row with a blank second
    // title comes first, followed by one row per substitution.
    private fun processSubstitutions(title: String, substitutions: List<TeamLineUpMatch>?) {
        val items = matchDetailsAdapter.items
        if (!substitutions.isNullOrEmpty()) {
            items.add(MatchEventHeader(title, ""))
            substitutions.forEachIndexed { _, substitution ->
                items.add(substitution)
            }
        }
    }

    // Each selected checkbox becomes one "rem<id>" key with the value "1". For example, ids 3 and
    // 7 give {rem3=1, rem7=1}. Duplicate ids collapse into a single key.
    private fun saveNotifications(objectsToSend: Collection<NotificationCheckbox>) {
        val params = hashMapOf<String, String>()
        objectsToSend.forEachIndexed { _, notification ->
            params["rem${notification.id}"] = "1"
        }
        viewModel.saveNotifications(matchId, params)
    }

    override fun initTracker() {
        super.initTracker()
        // The screen name is the class's simple name with "Fragment" removed, so DetailsFragment
        // is reported as "Details", along with the match id.
        sendAnalytics(javaClass.simpleName.replace("Fragment", ""), matchId.toString())
    }

    override fun reloadScreen() {
        viewModel.loadDetails(matchId)
    }

    // Adds one header row, then two rows for each value row: a text row and a graphic row. With n
    // value rows that makes 1 + 2n items. A null valuesRows yields only the header.
    private fun setupStatistics(statistics: Statistics) {
        val items = matchDetailsAdapter.items

        items.add(HeaderRow(statistics.headerRow))
        statistics.valuesRows?.forEach {
            items.add(StatisticsRow(text = it.statisticRowLineText,
                    homeDisplayText = it.homeDisplayValue,
                    awayDisplayText = it.awayDisplayValue))
            items.add(
                    StatisticsGraphicRow(
                            homePercentage = it.statisticsGraphicItem?.homePercentage,
                            awayPercentage = it.statisticsGraphicItem?.awayPercentage
                    )
            )
        }
    }

    // Only when the lineup has entries does it add the two-title header, a fresh formation row
    // built from both teams' formations, and then one row per lineup entry.
    private fun processMatchLineUp(title1: String, title2: String, matchLineUpFormation: TeamLineUpFormation,
                                   matchLineUp: List<TeamLineUpMatch>?) {
        val items = matchDetailsAdapter.items

        if (!matchLineUp.isNullOrEmpty()) {
            items.add(MatchEventHeader(title1, title2))
            items.add(TeamLineUpFormation(
                    matchLineUpFormation.firstTeamEventFormation,
                    matchLineUpFormation.secondTeamEventFormation)
            )
            matchLineUp.forEachIndexed { _, lineUpMatch ->
                items.add(lineUpMatch)
            }
        }
    }

    // Tabs 0, 1 and 2 get the TV, all and live titles. Only the live tab is given a count. A null
    // response leaves the tabs unchanged.
    private fun setDetailsTabCustomView(details: DetailsResponse?) {
        if (details != null) {
            setTabCustomView(tab_layout_details, details.tabTitles?.tvButtonTitle, 0,0)
            setTabCustomView(tab_layout_details, details.tabTitles?.allButtonTitle,0,1)
            setTabCustomView(tab_layout_details, details.tabTitles?.liveButtonTitle, details.tabTitles?.liveCount?.toInt(),2)
        }
    }

    // The dialog texts come from the cached translations, so each one is null if no report info
    // has been loaded yet.
    private fun handleReportProblem() {
        val provider = SotvDialogProvider.ReportProblemDialogProvider
        provider.getReportProblemDialog(
                reportProblemDialogTranslates?.reportProblemDialogTitle,
                reportProblemDialogTranslates?.reportProblemDialogText1,
                reportProblemDialogTranslates?.reportProblemDialogText2,
                reportProblemDialogTranslates?.reportProblemDialogSend,
                reportProblemDialogTranslates?.reportProblemDialogCancel,
                null,
                {
                    // The submitted report is stamped with the current matchId before the view
                    // model sends it.
                    it.matchId = matchId.toString()
                    viewModel.reportProblem(it)
                },
                DialogInterface.OnClickListener { _, _ -> print(123) },
                requireContext()
        )
    }

    // The share link is built from the current matchId and handed to the context's share
    // extension.
    private fun handleShare() {
        val shareLink: String = "https://www.matchcenter.example/BG/$matchId.html"
        val context = requireContext()
        context.share(shareLink)
    }

    // DETAILS and TEAM carry a Long id, and SAVE_NOTIFICATIONS carries a collection of checkboxes.
    // SHARE and REPORT_PROBLEM carry no data.
    enum class ClientAction {
        DETAILS, TEAM, SAVE_NOTIFICATIONS, SHARE, REPORT_PROBLEM
    }

    private fun getScoreOrExtraInfoIfPostponed(eventDetails: Event): String {
        // A postponed match (postponed == 1) shows its extra info in the header where the score
        // would otherwise be. Any other value shows the score.
        return if (eventDetails.postponed == 1) eventDetails.extraInfo else eventDetails.score
    }

    // data is cast blindly by action, so callers must pass the type matching that action.
    private fun handleClientAction(action: ClientAction, data: Any?) {
        when (action) {
            ClientAction.DETAILS -> navigateToDetails(data as Long)
            ClientAction.TEAM -> navigateToTeam(data as Long)
            // These three actions need the network, so they are checked for connectivity first and
            // show the connection dialog when offline.
            ClientAction.SAVE_NOTIFICATIONS,
            ClientAction.SHARE,
            ClientAction.REPORT_PROBLEM -> {
                val context = requireContext()
                if (!isOnline(context)) {
                    SotvDialogProvider.showConnectionDialog(context, null)
                } else {
                    // The else branch can't be reached here, because the outer branch only admits
                    // these three actions.
                    when (action) {
                        ClientAction.SAVE_NOTIFICATIONS -> saveNotifications(data as Collection<NotificationCheckbox>)
                        ClientAction.SHARE -> handleShare()
                        ClientAction.REPORT_PROBLEM -> handleReportProblem()
                        else -> {}
                    }
                }
            }
        }
    }
}
