/*
 * Shows the user's teams followed by a list of countries; tapping a country expands its teams
 * inline. The ViewModel's onMyTeamsDataLoaded drives the list. With no country expanded, the
 * observer rebuilds the whole list. Otherwise it inserts each response's teams under a pending
 * country row. The click handler, onResume, reloadScreen, the observer and shrinkCountry all share
 * expandedCountries.
 */
package com.garmelia.app.ui.myTeams

import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.garmelia.app.R
import com.garmelia.app.isOnline
import com.garmelia.app.reObserve
import com.garmelia.app.api.models.myTeams.countries.Country
import com.garmelia.app.api.models.myTeams.countries.CountryHeader
import com.garmelia.app.api.models.myTeams.countries.CountryRow
import com.garmelia.app.api.models.myTeams.teams.MyTeam
import com.garmelia.app.api.models.myTeams.teams.MyTeamHeader
import com.garmelia.app.api.models.myTeams.teams.MyTeamRow
import com.garmelia.app.api.models.myTeams.teams.MyTeamRowStyle
import com.garmelia.app.api.response.MyTeamsResponse
import com.garmelia.app.ui.base.BaseFragment
import com.garmelia.app.utils.SotvDialogProvider

class MyTeamsFragment : BaseFragment<MyTeamsViewModel>(MyTeamsViewModel::class.java) {

    /**
     * A country click toggles. An expanded id collapses locally with no request. Otherwise the id
     * is recorded before it is requested, so the observer finds it when the response arrives.
     */
    private val myTeamsAdapter = MyTeamsAdapter(::navigateToTeam, {
        if (expandedCountries.contains(it)) {
            shrinkCountry(it)
        } else {
            expandedCountries.add(it)
            viewModel.loadMyTeams(it)
        }
    })

    /**
     * Order matters: the observer attaches each response to the earliest id in this list whose row
     * is not yet expanded.
     */
    private val expandedCountries = mutableListOf<Long>()

    override fun getFragmentLayout() = R.layout.fragment_my_teams

    override fun isToolbarVisible() = false

    override fun onResume() {
        super.onResume()
        if (expandedCountries.isEmpty()) {
            viewModel.loadMyTeams(null)
        } else {
            // Rows already expanded are skipped by the observer, so these repeated requests do not
            // duplicate team rows.
            expandedCountries.forEach { viewModel.loadMyTeams(it) }
        }
        initTracker()
    }

    override fun reloadScreen() {
        // Re-requests only the most recently expanded country, or the full list (null) when none
        // is expanded.
        viewModel.loadMyTeams(expandedCountries.lastOrNull())
    }

    override fun initFragment() {
        super.initFragment()
        // Selecting and reselecting a tab both call changeTab, so tapping the current tab again
        // also acts.
        super.initDetailsPagerAdapter(view?.findViewById<TabLayout>(R.id.tab_layout_my_teams)!!, object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                changeTab(tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
                changeTab(tab.position)
            }
        })
        view?.findViewById<LinearLayout>(R.id.button_menu_my_teams)!!.setOnClickListener {
            // When offline, a connection dialog is shown instead of opening the drawer.
            if (!isOnline(requireContext())) SotvDialogProvider.showConnectionDialog(requireContext(), null)
            else openDrawer()
        }
        view?.findViewById<RecyclerView>(R.id.recycler_view_my_teams)!!.layoutManager =
            LinearLayoutManager(context)
        view?.findViewById<RecyclerView>(R.id.recycler_view_my_teams)!!.adapter = myTeamsAdapter
    }

    override fun initObservers() {
        super.initObservers()
        viewModel.onMyTeamsDataLoaded.reObserve(this) {
            setDetailsTabCustomView(it)
            // Only a full load clears the list; expansion responses add to the rows already shown.
            if (expandedCountries.isEmpty()) {
                myTeamsAdapter.items.clear()
                myTeamsAdapter.notifyDataSetChanged()
            }
            it?.data?.forEach { myTeamData ->
                if (expandedCountries.isNotEmpty()) {
                    // Responses come in the order of the requests, so the response is attached to the
                    // earliest expanded country still waiting for its teams, else to the last one.
                    val pendingCountryId = expandedCountries.firstOrNull { id -> myTeamsAdapter.items.any { item -> item is CountryRow && item.countryId == id && !item.isExpanded } } ?: expandedCountries.last()
                    val indexOfCountryInAdapter = myTeamsAdapter.items.indexOfFirst { item -> item is CountryRow && item.countryId == pendingCountryId }
                    val row = myTeamsAdapter.items[indexOfCountryInAdapter] as CountryRow
                    // This skips to the next data entry; it does not leave the observer.
                    if (row.isExpanded) return@forEach
                    expandCountry(myTeamData.myTeams, indexOfCountryInAdapter)
                    // Marked only after insertion, so the next response looks for the next pending
                    // country.
                    row.isExpanded = true
                } else {
                    processTeams(myTeamData.teamTableTitle, myTeamData.myTeams)
                    processCountries(myTeamData.countryTableTitle, myTeamData.countries)
                }
            }
            // A single full refresh covers both the rebuild path and the insertion path.
            myTeamsAdapter.notifyDataSetChanged()
        }
    }

    private fun shrinkCountry(countryId: Long) {
        val indexOfCountryInAdapter = myTeamsAdapter.items.indexOfFirst { item -> item is CountryRow && item.countryId == countryId }
        (myTeamsAdapter.items[indexOfCountryInAdapter] as CountryRow).isExpanded = false
        // Remove the team rows directly following the country, stopping at the first other row
        for (item in myTeamsAdapter.items.drop(indexOfCountryInAdapter + 1)) {
            if (item !is MyTeamRow) break
            // The loop walks a copy made by drop while removing from a fixed index in the live
            // list. Example: [A, t1, t2, B] with A at 0 removes t1 and then t2, then stops at B.
            myTeamsAdapter.items.removeAt(indexOfCountryInAdapter + 1)
        }
        myTeamsAdapter.notifyDataSetChanged()
        // Dropping the id lets the next click expand and request this country again.
        expandedCountries.remove(countryId)
    }

    /**
     * Team rows go directly below the country row with the COUNTRY_MEMBER style. A null list
     * inserts nothing, but the caller still marks the row expanded.
     */
    private fun expandCountry(myTeams: List<MyTeam>?, indexOfCountryInAdapter: Int) {
        val teamsInCountry = mutableListOf<Any>()
        myTeams?.forEach {
            teamsInCountry.add(
                MyTeamRow(
                    it.teamId.toLong(),
                    it.teamName,
                    it.teamLogo,
                    MyTeamRowStyle.COUNTRY_MEMBER
                )
            )
        }
        myTeamsAdapter.items.addAll(indexOfCountryInAdapter + 1, teamsInCountry)
    }

    override fun initTracker() {
        super.initTracker()
        val className = javaClass.simpleName
        super.sendAnalytics(className.replace("Fragment", ""), null)
    }

    /**
     * A header is added whenever the list is non-null, even if it is empty. This path runs only
     * when expandedCountries is empty, so every row starts collapsed.
     */
    private fun processCountries(tableTitle: String?, countries: List<Country>?) {
        countries?.let {
            myTeamsAdapter.items.add(CountryHeader(tableTitle))
            for (country in countries) {
                myTeamsAdapter.items.add(
                    CountryRow(
                        country.countryId.toLong(),
                        country.countryName,
                        expandedCountries.contains(country.countryId.toLong()),
                        country.countryLogo
                    )
                )
            }
        }
    }

    private fun processTeams(tableTitle: String?, myTeams: List<MyTeam>?) {
        // Unlike countries, an empty or null team list adds no header.
        if (myTeams.isNullOrEmpty()) return
        myTeamsAdapter.items.add(MyTeamHeader(tableTitle))
        myTeams.forEach {
            myTeamsAdapter.items.add(
                MyTeamRow(
                    it.teamId.toLong(),
                    it.teamName,
                    it.teamLogo
                )
            )
        }
    }

    /**
     * Nothing happens for a null response. Tabs 0, 1 and 2 get the TV, all and live titles. Only
     * the live tab passes liveCount in the third argument; the others pass 0.
     */
    private fun setDetailsTabCustomView(myTeamsResponse: MyTeamsResponse?) {
        myTeamsResponse?.let { response ->
            super.setTabCustomView(
                view?.findViewById<TabLayout>(R.id.tab_layout_my_teams)!!,
                response.tabTitles?.tvButtonTitle,
                0,
                0
            )
            super.setTabCustomView(
                view?.findViewById<TabLayout>(R.id.tab_layout_my_teams)!!,
                response.tabTitles?.allButtonTitle,
                0,
                1
            )
            super.setTabCustomView(
                view?.findViewById<TabLayout>(R.id.tab_layout_my_teams)!!,
                response.tabTitles?.liveButtonTitle,
                response.tabTitles?.liveCount?.toInt(),
                2
            )
        }
    }
}
