/*
 * Shows the region list and keeps its highlighted row in step with stored user settings. Setup
 * requests regions; when they arrive the adapter is refilled and the saved region is requested,
 * which returns through onRegionChanged to mark a row and inform the host activity. A row tap
 * saves that region and posts the same event.
 */
package com.garmelia.app.ui.region

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garmelia.app.R
import com.garmelia.app.gone
import com.garmelia.app.reObserve
import com.garmelia.app.ui.MainActivityListener
import com.garmelia.app.ui.base.BaseFragment
import com.garmelia.app.utils.SotvPrefsManager
import com.garmelia.app.visible
import kotlinx.android.synthetic.main.fragment_region.*

class RegionFragment : BaseFragment<RegionViewModel>(RegionViewModel::class.java) {

    // Created with the fragment, so viewModel is read only later, when a row is tapped.
    private val adapter = RegionAdapter {
        viewModel.saveRegion(it)
    }

    // Set from the arguments at setup and cleared after the first change event, so the activity
    // sees true at most once per setup.
    private var justOpened = false
    private var shouldGetCountryAndLangFromServer = false

    override fun getFragmentLayout() = R.layout.fragment_region

    override fun reloadScreen() {
        viewModel.loadRegions()
    }

    override fun onResume() {
        super.onResume()
        initTracker()
    }

    override fun initTracker() {
        super.initTracker()

        super.sendAnalytics(javaClass.simpleName.replace("Fragment", ""), null)
    }

    override fun initFragment() {
        super.initFragment()
        recycler_view_region.layoutManager = LinearLayoutManager(context)
        recycler_view_region.addItemDecoration(DividerItemDecoration(context, RecyclerView.VERTICAL))
        recycler_view_region.adapter = adapter

        // Requires arguments; requireArguments throws if none were supplied.
        justOpened = requireArguments().getBoolean("region_fragment_open")

        shouldGetCountryAndLangFromServer =
            SotvPrefsManager.shouldGetCountryAndLangFromServer(requireContext(), true)

        viewModel.loadRegions()

        // When country and language come from the server the toolbar is hidden; otherwise it shows
        // the stored region name and its menu icon opens the drawer.
        if (shouldGetCountryAndLangFromServer) {
            toolbar_view_region.gone()
        } else {
            toolbar_view_region.let {
                it.visible()
                it.setup(SotvPrefsManager.getValue(requireContext(), "region_fr_name", ""))
                it.onMenuIconClick = {
                    openDrawer()
                }
            }
        }

    }

    override fun initObservers() {
        super.initObservers()

        // A null list, which the view model posts when the response data is null, is ignored.
        viewModel.onRegionsLoaded.reObserve(this) {
            if (it != null) {
                adapter.items = it
                adapter.notifyDataSetChanged()
                // Requested only after the items are set, so the saved region can be matched
                // against a filled list.
                viewModel.loadSavedRegion()
            }
        }

        viewModel.onRegionChanged.reObserve(this) {
            if (it != null) {
                // Match on countryId alone; languageId is not compared. Only that row stays marked;
                // if nothing matches, no row is, but the activity is still notified.
                val region = adapter.items.firstOrNull { item ->
                    item.countryId == it.countryId
                }
                // All rows are cleared first, so at most one stays marked even after earlier
                // selections.
                adapter.items.forEach { item -> item.isSelected = false }
                region?.isSelected = true

                adapter.notifyDataSetChanged()
                (activity as MainActivityListener).onRegionChanged(
                    it,
                    justOpened,
                    shouldGetCountryAndLangFromServer
                )
                // Cleared after the activity call, so later events, including row taps, pass
                // false.
                justOpened = false
            }
        }
    }

}
