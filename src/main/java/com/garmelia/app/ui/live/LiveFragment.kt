/*
 * Shows the live-match list. The live response from MainViewModel is flattened into AllAdapter
 * rows: league headers, events, ads placed between them, an empty-state cell and an optional
 * footer. Live data is loaded on resume (only while the live tab is current), on pull-to-refresh
 * and on reloadScreen. Every response that arrives rebuilds the whole list. The first fully
 * visible position is saved when an item is clicked and restored on the next resume.
 */
package com.garmelia.app.ui.live

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView.NO_POSITION
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.garmelia.app.R
import com.garmelia.app.api.models.BannerType
import com.garmelia.app.api.models.DetailsFooter
import com.garmelia.app.api.models.NoLiveMatchesCell
import com.garmelia.app.api.response.AllResponse
import com.garmelia.app.formatLink
import com.garmelia.app.models.ad.allAdModels.AllAd
import com.garmelia.app.models.ad.allAdModels.AllAd2
import com.garmelia.app.models.ad.customAd.CustomAd
import com.garmelia.app.models.ad.customAd.CustomAd2
import com.garmelia.app.models.all.AllHeader
import com.garmelia.app.reObserve
import com.garmelia.app.ui.MainActivity
import com.garmelia.app.ui.all.AllAdapter
import com.garmelia.app.ui.base.BaseFragment
import com.garmelia.app.ui.builders.AdBuilder
import com.garmelia.app.ui.main.MainViewModel
import com.garmelia.app.ui.main.PagerAdapter
import kotlinx.android.synthetic.main.fragment_live.*

class LiveFragment : BaseFragment<MainViewModel>(MainViewModel::class.java), SwipeRefreshLayout.OnRefreshListener {

    companion object {
        /**
         * Kept in the companion so it outlives the fragment view; NO_POSITION means no scroll
         * position is pending.
         */
        private var lastFirstVisiblePosition: Int = NO_POSITION
    }

    private var parentInflater: LayoutInflater? = null

    // The first callback receives the clicked item's id. The second starts billing through the
    // hosting MainActivity.
    private val adapter = AllAdapter(
        { onItemClicked(it) },
        { (activity as MainActivity).startBillingProcess() }
    )

    // Only the first element of data is used. A null response, null data or an empty list leaves
    // the current rows untouched.
    private val liveObserver = Observer<AllResponse?> {
        val all = if (it != null && it.data != null) it.data?.firstOrNull() else null
        all?.run {
            adapter.items.clear()
            adapter.notifyDataSetChanged()
            // Each AdBuilder call returns a flag that is passed into the next call, so its state
            // carries across every event of every league.
            var isAdShown = false
            leagues.forEach { league ->
                adapter.items.add(AllHeader(league.image, league.groupName))
                league.events.forEach { event ->
                    adapter.items.add(event)
                    isAdShown = AdBuilder.addAdsToAdapter(event, adapter, isAdShown,
                        AllAd2(BannerType.MEDIUM_RECTANGLE),
                        AllAd(BannerType.MEDIUM_RECTANGLE),
                        AllAd2(BannerType.SMART_BANNER),
                        AllAd(BannerType.SMART_BANNER),
                        CustomAd(event.adInfo),
                        CustomAd2(event.adInfo))
                }
            }
            // When there are no leagues, only the empty-state cell (plus a possible footer) is
            // shown. All item decorations are removed so no divider lines are drawn around it.
            if (leagues.isEmpty()) {
                adapter.items.add(NoLiveMatchesCell(noMatchesUrl, noMatchesMsg))
                while (recycler_view_live.itemDecorationCount > 0) {
                    recycler_view_live.removeItemDecorationAt(0)
                }
            }
            // The footer text is the first begambleAware text, a space, then the second text run
            // through formatLink. It is added only when isLinkAvailable returns true.
            val begambleAwareSpanned = (it.begambleAware?.begambleaware1 + " " +
                    it.begambleAware?.begambleaware2?.let { link -> link.formatLink() })
            if (it.begambleAware?.isLinkAvailable() == true) {
                adapter.items.add(DetailsFooter(begambleAwareSpanned))
            }
            // Refreshes the view once more now that all the rows for this response have been
            // added.
            adapter.notifyDataSetChanged()

        }
    }


    override fun getFragmentLayout(): Int = R.layout.fragment_live


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        parentInflater = inflater
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()

        // Loads and tracks only while PagerAdapter.CURRENT_TAB is LIVE_TAB.
        if (PagerAdapter.CURRENT_TAB == PagerAdapter.LIVE_TAB) {
            viewModel.loadLive()
            initTracker()
        }

        // The saved position is applied once and then reset, so later resumes do not jump back to
        // it.
        if(lastFirstVisiblePosition != NO_POSITION){
            (recycler_view_live.layoutManager as LinearLayoutManager).scrollToPosition(lastFirstVisiblePosition)
            lastFirstVisiblePosition = NO_POSITION
        }

    }

    override fun initFragment() {
        super.initFragment()
        swipe_container_live.setOnRefreshListener(this)
        swipe_container_live.setColorSchemeResources(R.color.colorPrimary)
        recycler_view_live.layoutManager = LinearLayoutManager(context)
        recycler_view_live.addItemDecoration(
            DividerItemDecoration(
                context,
                DividerItemDecoration.VERTICAL
            )
        )
        recycler_view_live.adapter = adapter
    }

    override fun onRefresh() {
        viewModel.loadLive()
        // The spinner is stopped right after the load is requested, without waiting for data to
        // arrive.
        swipe_container_live.isRefreshing = false
    }

    override fun initObservers() {
        super.initObservers()
        viewModel.onLiveLoaded.reObserve(this, liveObserver)
    }

    override fun initTracker() {
        super.initTracker()
        // Screen name reported for this tab is the fixed string "Live".
        super.sendAnalytics("Live", null)
    }

    override fun reloadScreen() {
        viewModel.loadLive()
    }

    private fun onItemClicked(id: Long) {
        // This is NO_POSITION when no item is fully visible, and then nothing is restored.
        lastFirstVisiblePosition = (recycler_view_live.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
        // Hands the clicked id to the view model, which is observed elsewhere. The position saved
        // above is restored in onResume.
        viewModel.onItemClicked.postValue(id)
    }

    // Returning false asks the base fragment to hide its toolbar on this screen.
    override fun isToolbarVisible(): Boolean {
        return false
    }
}
