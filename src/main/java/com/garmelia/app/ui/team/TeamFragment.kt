/*
 * Shows one team's details as a list that the observer clears and rebuilds on each team response,
 * from header, ads, tables, match blocks, button and footer. Each match block starts with at most
 * six matches, and the full lists of the first two blocks are kept in lastMatches and nextMatches.
 * A load more button reveals five more per click by inserting them in front of the button, and
 * prevPortion and nextPortion count those clicks. The counters reset when the list is rebuilt, on
 * pause and when a block runs out.
 */
package com.garmelia.app.ui.team

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import android.widget.LinearLayout
import com.google.android.material.tabs.TabLayout
import com.garmelia.app.R
import com.garmelia.app.formatLink
import com.garmelia.app.isOnline
import com.garmelia.app.reObserve
import com.garmelia.app.api.models.BannerType
import com.garmelia.app.api.models.DetailsFooter
import com.garmelia.app.api.models.HeaderRow
import com.garmelia.app.api.models.MatchStatsHeader
import com.garmelia.app.api.models.MatchStatsItem
import com.garmelia.app.api.models.team.LoadMoreCategory
import com.garmelia.app.api.models.team.TeamHeader
import com.garmelia.app.api.models.team.TeamLoadMoreButton
import com.garmelia.app.api.response.TeamResponse
import com.garmelia.app.models.ad.customAd.CustomAd
import com.garmelia.app.models.ad.team.TeamAd
import com.garmelia.app.ui.MainActivity
import com.garmelia.app.ui.base.BaseFragment
import com.garmelia.app.ui.builders.AdBuilder
import com.garmelia.app.utils.SotvDialogProvider

class TeamFragment: BaseFragment<TeamViewModel>(TeamViewModel::class.java), SwipeRefreshLayout.OnRefreshListener  {

    /**
     * Row clicks come back into this fragment: match and team rows navigate, the header switch
     * calls followTeam, and only the LAST and NEXT buttons reveal matches, while OTHER just prints
     * a message.
     */
    private val teamAdapter = TeamAdapter(
        onContainerClick = { matchId -> super.navigateToDetails(matchId)},
        onTeamFromStatsClick = { teamId -> super.navigateToTeam(teamId)},
        onSwitchChanged = { checkState -> followTeam(checkState)},
        onLoadMoreClicked = { category ->  when(category) {
            LoadMoreCategory.LAST -> getNext(category = LoadMoreCategory.LAST)
            LoadMoreCategory.NEXT -> getNext(category = LoadMoreCategory.NEXT)
            LoadMoreCategory.OTHER -> print("onLoadMoreClicked -> other")
            }
        },
        onCustomAd2Click = {
            (activity as MainActivity).startBillingProcess()
        }
    )
    /**
     * Portions already revealed per block; getPortion raises them before use, so 0 means only the
     * first six matches are shown.
     */
    private var prevPortion = 0
    private var nextPortion = 0
    /**
     * Full match lists of the first and second stats blocks from the latest response, so getNext
     * can reveal matches that were left out of the adapter.
     */
    private var lastMatches = listOf<MatchStatsItem>()
    private var nextMatches = listOf<MatchStatsItem>()

    companion object {
        // Matches revealed per click; the first portion shows one more than this because it runs
        // through index 5.
        private const val MATCHES_PER_PORTION = 5
    }

    override fun getFragmentLayout(): Int {
        return R.layout.fragment_team
    }

    override fun isToolbarVisible(): Boolean {
        return false
    }

    override fun onResume() {
        super.onResume()
        // The team is reloaded on every resume, so the list is rebuilt and starts again from the
        // first portion.
        val teamId = TeamFragmentArgs.fromBundle(arguments!!).teamId
        viewModel.loadTeamDetails(teamId)
        initTracker()
    }

    override fun onPause() {
        super.onPause()
        restartPortionCounter(LoadMoreCategory.OTHER)
    }

    override fun initFragment() {
        super.initFragment()
        // Both selected and reselected call changeTab, so tapping the current tab acts too.
        super.initDetailsPagerAdapter(view!!.findViewById(R.id.tab_layout_team), object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {
                changeTab(tab.position)
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                changeTab(tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

        })
        view!!.findViewById<LinearLayout>(R.id.button_menu_team).setOnClickListener{
            // The drawer opens only when online; otherwise a connection dialog is shown.
            if (!isOnline(requireContext())) {
                SotvDialogProvider.showConnectionDialog(requireContext(), null)
            } else {
                openDrawer()
            }
        }
        view!!.findViewById<SwipeRefreshLayout>(R.id.swipe_container_team).setOnRefreshListener(this)
        view!!.findViewById<SwipeRefreshLayout>(R.id.swipe_container_team).setColorSchemeResources(R.color.colorPrimary)
        view!!.findViewById<RecyclerView>(R.id.recycler_view_team).layoutManager = LinearLayoutManager(context)
        view!!.findViewById<RecyclerView>(R.id.recycler_view_team).adapter = teamAdapter
    }

    override fun initObservers() {
        super.initObservers()
        viewModel.onTeamDataLoaded.reObserve(this, Observer {
            setDetailsTabCustomView(it)
            val team = it?.data?.firstOrNull()
            // With no team in the response, the list stays empty apart from the optional footer.
            teamAdapter.items.clear()
            teamAdapter.notifyDataSetChanged()
            // The rebuilt list shows only the first portion again, so both counters restart.
            restartPortionCounter(LoadMoreCategory.OTHER)
            if(team!=null) {
                teamAdapter.items.add(TeamHeader(image = team.image, name = team.name, followTitle = team.followTitle, isFollowed = team.isFollowed,
                    noButtonText = team.teamFollowNo, yesButtonText = team.teamFollowYes ))
                // Ads are added only when the team has ad info; AdBuilder gets that info, the
                // adapter and three ad items.
                team.adInfo?.let { it -> AdBuilder.addDetailsAdsToAdapter(
                    adInfo = it,
                    teamAdapter,
                    TeamAd(
                        BannerType.MEDIUM_RECTANGLE ),
                    TeamAd(
                        BannerType.SMART_BANNER ),
                    CustomAd(
                        adInfo = it)
                ) }
                if(!team.tables.isNullOrEmpty()) {
                    // A table adds a group title and the column row only when its groupName is
                    // non-empty, then one item per stats row.
                    team.tables.forEachIndexed { _, table ->
                        if(table.groupName != "") {
                            teamAdapter.items.add(HeaderRow(title = table.groupName))
                            teamAdapter.items.add(team.tablesColumns)
                        }
                        table.stats.forEachIndexed { _, stats ->
                            teamAdapter.items.add(stats)
                        }
                    }
                }
                team.matchesStats.forEachIndexed { statsIndex, stats ->
                    if(stats.matches.isNotEmpty()) {
                        teamAdapter.items.add(MatchStatsHeader(titleOne = stats.statsTitle1, titleTwo = stats.statsTitle2))
                        // Starts as LAST and becomes NEXT only for the second block, so it labels
                        // the button added below.
                        var category = LoadMoreCategory.LAST

                        // Matches are added through index 5, so six show at first. At that index
                        // the button follows the sixth match when more follow, and the rest stay
                        // only in lastMatches or nextMatches. A block with no matches adds neither header
                        // nor button.
                        for ((index, matchStatsItem) in stats.matches.withIndex()) {
                            teamAdapter.items.add(matchStatsItem)

                            // the first stats block holds the last matches, the second one the next matches
                            when(statsIndex) {
                                0 -> {
                                    lastMatches = stats.matches
                                    category = LoadMoreCategory.LAST
                                }
                                1 -> {
                                    nextMatches = stats.matches
                                    category = LoadMoreCategory.NEXT
                                }
                            }

                            // further matches are shown through the load more button
                            if(index == TeamFragment.MATCHES_PER_PORTION && index < stats.matches.lastIndex) {
                                // With 8 matches, index 5 passes 5 < 7, so the button follows and
                                // matches 6 and 7 wait for a click; with exactly 6 matches 5 < 5
                                // fails and no button is added.
                                teamAdapter.items.add(TeamLoadMoreButton(
                                    text = team.loadMoreButtonTitle, color = team.loadMoreButtonColor, loadMoreTextColor = team.loadMoreTextColor, loadMoreCategory = category
                                ))
                                // Stops adding items, so the remaining matches reach the list only
                                // through getNext.
                                break
                            }
                        }
                    }
                }
            }
            // The footer joins begambleaware1 with the formatted link and is added only when
            // begambleAware exists and reports its link available.
            val footer = "${it?.begambleAware?.begambleaware1} ${it?.begambleAware?.begambleaware2?.let { link -> link.formatLink() }}"
            val begambleAware = it?.begambleAware
            if(begambleAware!=null) {
                if (begambleAware.isLinkAvailable()) {
                    teamAdapter.items.add(DetailsFooter(footer))
                }
            }
            teamAdapter.notifyDataSetChanged()
        })
        viewModel.onTeamFollowSet.reObserve(this, Observer {
            // After following or unfollowing, the team is loaded again so the list is rebuilt from
            // new data.
            val teamId = TeamFragmentArgs.fromBundle(arguments!!).teamId
            viewModel.loadTeamDetails(teamId)
        })
    }

    override fun initTracker() {
        super.initTracker()
        // The screen name is the class's simple name without Fragment, and the team id is sent as
        // the string param.
        super.sendAnalytics(fragment = this.javaClass.simpleName.replace("Fragment", ""), param = TeamFragmentArgs.fromBundle(arguments!!).teamId.toString())
    }

    override fun onRefresh() {
        val teamId = TeamFragmentArgs.fromBundle(arguments!!).teamId
        viewModel.loadTeamDetails(teamId)
        // The spinner stops right away instead of waiting for the data to arrive.
        view!!.findViewById<SwipeRefreshLayout>(R.id.swipe_container_team).isRefreshing = false
    }

    override fun reloadScreen() {
        val teamId = TeamFragmentArgs.fromBundle(arguments!!).teamId
        viewModel.loadTeamDetails(teamId)
    }

    /**
     * With portion p from getPortion, skips the first 5p+1 matches and inserts up to five in front
     * of the block's button, keeping their order. Once 5p+1+5 reaches the list size, the button is
     * removed and the counter resets. With 14 matches, p=1 inserts indices 6 to 10 and 11 < 14
     * keeps the button; p=2 inserts 11 to 13 and 16 >= 14 removes it.
     */
    private fun getNext(category: LoadMoreCategory) {
        val portion = getPortion(category = category)
        val loadMoreBtnIndex = getLoadMoreBtnIndexForCategory(category)
        val matches = getMatchesForCategory(category)
        matches.drop((MATCHES_PER_PORTION*portion)+1).take(MATCHES_PER_PORTION).forEachIndexed { index, matchStatsItem ->
            teamAdapter.items.add(index+loadMoreBtnIndex, matchStatsItem)
        }
        if((MATCHES_PER_PORTION*portion)+1+ MATCHES_PER_PORTION>=matches.size) {
            // The index is looked up again because the inserted matches pushed the button down.
            teamAdapter.items.removeAt(index = getLoadMoreBtnIndexForCategory(category))
            restartPortionCounter(category)
        }
        teamAdapter.notifyDataSetChanged()
    }

    /**
     * OTHER resets both counters, as used when the whole list is rebuilt or the fragment pauses.
     */
    private fun restartPortionCounter(category: LoadMoreCategory) {
        when(category) {
            LoadMoreCategory.LAST -> prevPortion = 0
            LoadMoreCategory.NEXT -> nextPortion = 0
            LoadMoreCategory.OTHER -> {
                prevPortion = 0
                nextPortion = 0
            }
        }
    }

    /**
     * Increments before returning, so a block's first click yields 1; every category except LAST
     * counts on nextPortion.
     */
    private fun getPortion(category: LoadMoreCategory):Int {
        return if(category==LoadMoreCategory.LAST) {
            prevPortion++
            prevPortion
        } else {
            nextPortion++
            nextPortion
        }
    }

    private fun getMatchesForCategory(category: LoadMoreCategory): List<MatchStatsItem> {
        return when(category) {
            LoadMoreCategory.LAST -> lastMatches
            LoadMoreCategory.NEXT -> nextMatches
            // OTHER uses the next-matches list.
            LoadMoreCategory.OTHER -> nextMatches
        }

    }

    /**
     * LAST takes the first button in the list and every other category takes the last one, found
     * by walking backward, where nextIndex() right after previous() is that item's index. This
     * relies on the last-matches block coming before the next-matches block; with no button it
     * returns -1.
     */
    private fun getLoadMoreBtnIndexForCategory(category: LoadMoreCategory):Int  {
        var returnIndex = -1
        if(category==LoadMoreCategory.LAST) {
            returnIndex = teamAdapter.items.indexOfFirst { it is TeamLoadMoreButton }
        } else {
            teamAdapter.items.listIterator(teamAdapter.items.size).run {
                while(hasPrevious()) {
                    if(previous() is TeamLoadMoreButton) {
                        returnIndex = nextIndex()
                        break
                    }
                }
            }
        }

        return returnIndex
    }

    /**
     * Nothing is set for a null response; tabs 0 and 1 get only titles, and tab 2 also gets the
     * live count converted with toInt().
     */
    private fun setDetailsTabCustomView(response: TeamResponse?) {
        if(response!=null) {
            super.setTabCustomView(view!!.findViewById(R.id.tab_layout_team), response.tabTitles?.tvButtonTitle, 0, 0)
            super.setTabCustomView(view!!.findViewById(R.id.tab_layout_team), response.tabTitles?.allButtonTitle, 0, 1)
            super.setTabCustomView(view!!.findViewById(R.id.tab_layout_team), response.tabTitles?.liveButtonTitle, response.tabTitles?.liveCount?.toInt(), 2)
        }
    }

    /**
     * The follow request is sent only when online, with the team id as a string; the reload then
     * comes through onTeamFollowSet.
     */
    private fun followTeam(value: Boolean) {
        if (!isOnline(requireContext())) {
            SotvDialogProvider.showConnectionDialog(requireContext(), null)
        } else {
            val teamId = TeamFragmentArgs.fromBundle(arguments!!).teamId
            viewModel.setFollowingTeam(teamId = teamId.toString(), following = value)
        }
    }
}
