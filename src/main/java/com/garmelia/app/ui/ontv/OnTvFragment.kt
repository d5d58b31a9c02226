/*
 * Shows the on-TV listing, reloaded through the shared view model on resume, pull-to-refresh or
 * reload. Its observer rebuilds the rows from each response as date headers, events with ads
 * between them, and an optional footer. It also stores in preferences whether the footer link was
 * available, and may start the rate-app flow. A match click saves the first fully visible row in
 * the companion before posting the match id, and the next onResume scrolls back there once.
 */
package com.garmelia.app.ui.ontv

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView.NO_POSITION
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.garmelia.app.R
import com.garmelia.app.formatLink
import com.garmelia.app.reObserve
import com.garmelia.app.api.models.BannerType
import com.garmelia.app.api.models.DetailsFooter
import com.garmelia.app.api.response.OnTvResponse
import com.garmelia.app.models.ad.customAd.CustomAd
import com.garmelia.app.models.ad.customAd.CustomAd2
import com.garmelia.app.models.ad.onTvAdModels.OnTvAd
import com.garmelia.app.models.ad.onTvAdModels.OnTvAd2
import com.garmelia.app.models.ontv.OnTvHeader
import com.garmelia.app.service.RateAppService
import com.garmelia.app.ui.MainActivity
import com.garmelia.app.ui.base.BaseFragment
import com.garmelia.app.ui.builders.AdBuilder
import com.garmelia.app.ui.main.MainViewModel
import com.garmelia.app.utils.SotvPrefsManager

import kotlinx.android.synthetic.main.fragment_ontv.*

import javax.inject.Inject

class OnTvFragment : BaseFragment<MainViewModel>(MainViewModel::class.java), SwipeRefreshLayout.OnRefreshListener {

    /**
     * Kept in the companion so it outlives this fragment instance; NO_POSITION means nothing to
     * restore, as findFirstCompletelyVisibleItemPosition returns it when no row is fully shown.
     */
    companion object {
        // Scroll position restored when returning from a match's details
        private var lastFirstVisiblePosition = NO_POSITION
    }

    @Inject
    lateinit var rateService: RateAppService

    private val adapter = OnTvAdapter(
        { onItemClicked(it) },
        { (activity as MainActivity).processMenuAllChoice(it) },
        { (activity as MainActivity).startBillingProcess() })

    /**
     * Rebuilds the whole list on every emission, so a null response leaves it empty.
     */
    private val onTvObserver = Observer<OnTvResponse?> { response ->
        adapter.items.clear()
        adapter.notifyDataSetChanged()

        response?.data?.let { list ->
            var hasItem = false
            list.forEach {
                it.dateString?.let { date ->
                    adapter.items.add(OnTvHeader(date, it.allString))
                }
                it.events.forEach { item ->
                    adapter.items.add(item)

                    // hasItem is passed through AdBuilder with each event and the candidate ad
                    // rows, and the flag it returns feeds the next event.
                    hasItem = AdBuilder.addAdsToAdapter(item, adapter, hasItem,
                        OnTvAd2(BannerType.MEDIUM_RECTANGLE),
                        OnTvAd(BannerType.MEDIUM_RECTANGLE),
                        OnTvAd2(BannerType.SMART_BANNER),
                        OnTvAd(BannerType.SMART_BANNER),
                        CustomAd(item.adInfo),
                        CustomAd2(item.adInfo)
                    )
                }
            }
        }
        // Built before the null check, so a null begambleAware would put the word null in the
        // text, but the text is only used in the branch where it is present.
        val linkText = "${response?.begambleAware?.begambleaware1} ${response?.begambleAware?.begambleaware2?.formatLink()}"
        // With no begambleAware section the stored flag is left as it was; otherwise it records
        // whether the footer was added.
        if (response?.begambleAware != null) {
            if (response.begambleAware.isLinkAvailable()) {
                adapter.items.add(DetailsFooter(linkText))
                context?.let {
                    SotvPrefsManager.addBoolean(it, "is_begamble_aware_enabled", true)
                }
            } else {
                context?.let {
                    SotvPrefsManager.addBoolean(it, "is_begamble_aware_enabled", false)
                }
            }
        }
        adapter.notifyDataSetChanged()
        response?.rateUs?.let {
            context?.let { ctx ->
                if (!rateService.isProcessStarted) {
                    val appName = getString(R.string.app_name)
                    rateService.startRateProcess(ctx, it, appName, it.appUrl)
                }
            }
        }
    }

    override fun getFragmentLayout(): Int = R.layout.fragment_ontv

    override fun isToolbarVisible(): Boolean = false

    override fun onResume() {
        super.onResume()
        // The rate-dialog flag is recomputed on each load request.
        viewModel.loadOnTv(rateService.shouldShowRateUsDialog(context))
        initTracker()
        // Restores the saved row once and then resets it, so later resumes don't jump back; a
        // saved 7 scrolls to row 7 and then becomes NO_POSITION.
        if (lastFirstVisiblePosition != NO_POSITION) {
            (recycler_view_on_tv.layoutManager as LinearLayoutManager)
                .scrollToPosition(lastFirstVisiblePosition)
            lastFirstVisiblePosition = NO_POSITION
        }
    }

    override fun initFragment() {
        super.initFragment()

        swipe_container_on_tv.setOnRefreshListener(this)
        swipe_container_on_tv.setColorSchemeResources(R.color.colorPrimary)

        recycler_view_on_tv.layoutManager = LinearLayoutManager(context)
        recycler_view_on_tv.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        recycler_view_on_tv.adapter = adapter
    }

    override fun onRefresh() {
        viewModel.loadOnTv(rateService.shouldShowRateUsDialog(context))
        // The swipe spinner is dismissed right away, not when the load finishes.
        swipe_container_on_tv.isRefreshing = false
    }

    override fun initObservers() {
        super.initObservers()
        viewModel.onTvLoaded.reObserve(this, onTvObserver)
    }

    override fun initTracker() {
        super.initTracker()
        super.sendAnalytics("OnTv", null)
    }

    override fun reloadScreen() {
        viewModel.loadOnTv(rateService.shouldShowRateUsDialog(context))
    }

    private fun onItemClicked(id: Long) {
        // Only a fully shown row is saved; if none is fully visible, NO_POSITION is stored and
        // onResume restores nothing.
        lastFirstVisiblePosition = (recycler_view_on_tv.layoutManager as LinearLayoutManager)
            .findFirstCompletelyVisibleItemPosition()
        viewModel.onItemClicked.postValue(id)
    }
}
