/*
 * Hosts a three-tab pager (on-TV, all, live) and loads data for whichever tab is shown. A swipe or
 * a changeTab call reaches onTabChanged, which records the tab in PagerAdapter.CURRENT_TAB, checks
 * connectivity, asks the view model to load that tab and syncs the drawer selection. reloadScreen
 * later reuses CURRENT_TAB. The three load observers rebuild every tab header from the returned
 * titles, and the click observer opens match details. A date from changeTab or from
 * MainActivity.notificationDate waits until the next all-tab load uses it.
 */
package com.garmelia.app.ui.main

import androidx.navigation.fragment.findNavController
import androidx.viewpager.widget.ViewPager
import com.garmelia.app.R
import com.garmelia.app.config.Global
import com.garmelia.app.dayMonth
import com.garmelia.app.isOnline
import com.garmelia.app.reObserve
import com.garmelia.app.service.RateAppService
import com.garmelia.app.ui.MainActivity
import com.garmelia.app.ui.base.BaseFragment
import com.garmelia.app.ui.base.DrawerActivity
import com.garmelia.app.ui.base.OnTabListener
import com.garmelia.app.utils.SotvDialogProvider
import com.garmelia.app.utils.SotvGlobalDataProvider
import kotlinx.android.synthetic.main.fragment_main.*
import java.util.Calendar
import javax.inject.Inject

class MainFragment : BaseFragment<MainViewModel>(clazz = MainViewModel::class.java), OnTabListener {

    /**
     * Date text from changeTab, read as day.month.year by setupAndGetCalendar and cleared after
     * one use; null means the provider's calendar is used as is.
     */
    private var cacheDate: String? = null

    @Inject
    lateinit var rateService: RateAppService

    override fun initListeners() {
        super.initListeners()
        // Every page selection, from a swipe or from setCurrentItem in changeTab, goes through
        // onTabChanged.
        viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(
                position: Int, positionOffset: Float, positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                onTabChanged(position)
            }
        })

        button_menu.setOnClickListener { openDrawer() }
    }

    override fun initObservers() {
        super.initObservers()
        observeMatchClick()
        observeTvLoaded()
        observeAllLoaded()
        observeLiveLoaded()
    }


    /**
     * The date is stored before switching pages because the resulting onPageSelected, then
     * onTabChanged, then loadAll reads it through setupAndGetCalendar.
     */
    override fun changeTab(position: Int, date: String?) {
        cacheDate = date
        viewpager.setCurrentItem(position, true)
    }


    /**
     * CURRENT_TAB is set before the online check, so even when offline reloadScreen later targets
     * this tab. Offline cases return early, so nothing is loaded, the drawer is left as it was and
     * no analytics are sent.
     */
    override fun onTabChanged(position: Int) {
        when (position) {
            PagerAdapter.ON_TV_TAB -> {
                PagerAdapter.CURRENT_TAB = PagerAdapter.ON_TV_TAB
                if (!isOnline(requireContext())) {
                    SotvDialogProvider.showConnectionDialog(requireContext(), null)
                    return
                }
                viewModel.loadOnTv("0")
                val activity = activity
                if (activity is DrawerActivity) activity.setSelectedDrawerItem(Global.MENU_ON_TV)
            }
            PagerAdapter.ALL_TAB -> {
                PagerAdapter.CURRENT_TAB = PagerAdapter.ALL_TAB
                if (!isOnline(requireContext())) {
                    SotvDialogProvider.showConnectionDialog(requireContext(), null)
                    return
                }
                viewModel.loadAll(setupAndGetCalendar().time)
                val activity = activity
                if (activity is DrawerActivity) activity.setSelectedDrawerItem(Global.MENU_ALL)
            }
            PagerAdapter.LIVE_TAB -> {
                PagerAdapter.CURRENT_TAB = PagerAdapter.LIVE_TAB
                if (!isOnline(requireContext())) {
                    SotvDialogProvider.showConnectionDialog(requireContext(), null)
                    return
                }
                viewModel.loadLive()
                val activity = activity
                if (activity is DrawerActivity) activity.setSelectedDrawerItem(Global.MENU_LIVE)
            }
        }
        // Reached only when no case returned early, including for positions that match no tab; a
        // null tab name is sent as an empty string.
        sendAnalytics(PagerAdapter.selectedTabAsString.orEmpty())
    }


    override fun initFragment() {
        super.initFragment()
        super.initPagerAdapter()
    }

    override fun getFragmentLayout(): Int {
        return R.layout.fragment_main
    }

    /**
     * Reloads the tab in CURRENT_TAB with no online check, drawer update or analytics; the on-TV
     * load takes the rate service's answer in place of the "0" used in onTabChanged.
     */
    override fun reloadScreen() {
        when (PagerAdapter.CURRENT_TAB) {
            PagerAdapter.ON_TV_TAB -> viewModel.loadOnTv(rateService.shouldShowRateUsDialog(context))
            PagerAdapter.ALL_TAB -> viewModel.loadAll(setupAndGetCalendar().time)
            PagerAdapter.LIVE_TAB -> viewModel.loadLive()
        }

    }

    override fun isToolbarVisible(): Boolean {
        return false
    }

    private fun handleMatchItemClick(matchId: Long) {
        if (!isOnline(requireContext())) {
            // Unlike the tab dialogs, this one gets a retry callback that runs the whole click
            // handling again, including the online check.
            SotvDialogProvider.showConnectionDialog(requireContext()) { handleMatchItemClick(matchId) }
            return
        }
        val directions = MainFragmentDirections.actionMainFragmentToDetailsFragment(matchId)
        // Navigates only if the current destination defines this action, so a click that arrives
        // when the navigation graph is elsewhere is ignored instead of making navigate throw.
        if (findNavController().currentDestination?.getAction(R.id.action_mainFragment_to_detailsFragment) != null)
            findNavController().navigate(directions)

    }

    private fun observeMatchClick() {
        // Null click values are ignored.
        viewModel.onItemClicked.reObserve(this) {
            it?.let {
                handleMatchItemClick(
                    it
                )
            }
        }
    }

    private fun observeLiveLoaded() {
        // The first two tabs always get a count of 0 and only the live tab gets liveCount; if the
        // titles or count are missing, that count is null.
        viewModel.onLiveLoaded.reObserve(this) {
            it?.let {
                super.setTabCustomView(
                    tablayout, it.tabTitles?.tvButtonTitle,
                    _liveCount = 0, tabIndex = 0
                )
                super.setTabCustomView(
                    tablayout, it.tabTitles?.allButtonTitle,
                    _liveCount = 0, tabIndex = 1
                )
                // The live tab receives liveCount as its _liveCount value; this is null when
                // titles or count are missing.
                super.setTabCustomView(
                    tablayout, it.tabTitles?.liveButtonTitle,
                    it.tabTitles?.liveCount?.toInt(), tabIndex = 2
                )
            }
        }
    }

    private fun observeAllLoaded() {
        // Same header rebuild as observeLiveLoaded, so the headers reflect whichever load finished
        // last.
        viewModel.onAllLoaded.reObserve(this) {
            it?.let {
                super.setTabCustomView(
                    tablayout, it.tabTitles?.tvButtonTitle,
                    _liveCount = 0, tabIndex = 0
                )
                super.setTabCustomView(
                    tablayout, it.tabTitles?.allButtonTitle,
                    _liveCount = 0, tabIndex = 1
                )
                super.setTabCustomView(
                    tablayout, it.tabTitles?.liveButtonTitle,
                    it.tabTitles?.liveCount?.toInt(), tabIndex = 2
                )
            }
        }
    }

    private fun observeTvLoaded() {
        // Same header rebuild as the other two load observers.
        viewModel.onTvLoaded.reObserve(this) {
            it?.let {
                super.setTabCustomView(
                    tablayout, it.tabTitles?.tvButtonTitle,
                    _liveCount = 0, tabIndex = 0
                )
                super.setTabCustomView(
                    tablayout, it.tabTitles?.allButtonTitle,
                    _liveCount = 0, tabIndex = 1
                )
                super.setTabCustomView(
                    tablayout, it.tabTitles?.liveButtonTitle,
                    it.tabTitles?.liveCount?.toInt(), tabIndex = 2
                )
            }
        }
    }

    private fun sendAnalytics(name: String) {
        // The tracker is initialised again before every send.
        super.initTracker()
        super.sendAnalytics(fragment = name, param = null)
    }

    // Applies a pending date ("dd.MM.yyyy" from a tab change, or "-"-separated from a notification) to the calendar
    private fun setupAndGetCalendar(): Calendar {
        val calendar = SotvGlobalDataProvider.getCalendar()
        // A date from changeTab wins over a notification date; only one is applied per call and
        // the other stays pending for a later load.
        if (cacheDate != null) {
            // Example: parts 7, 11 and a year set DAY_OF_MONTH 7 and MONTH 10, since Calendar
            // months start at 0.
            val list = cacheDate!!.split(".")
            calendar.set(Calendar.DAY_OF_MONTH, list[0].toInt())
            calendar.set(Calendar.MONTH, list[1].toInt() - 1)
            calendar.set(Calendar.YEAR, list[2].toInt())
            calendar.time.dayMonth()
            // Cleared so the next all-tab load falls back to the calendar from
            // SotvGlobalDataProvider.
            cacheDate = null
        } else if (MainActivity.notificationDate != null) {
            // The parts are read in year, month, day order; the month is 1-based, Calendar's 0-based.
            MainActivity.notificationDate!!.split("-").map { it.toInt() }.let {
                // Cleared as soon as it is parsed, so the notification date is applied to one load
                // only.
                MainActivity.notificationDate = null
                calendar.set(Calendar.YEAR, it[0])
                calendar.set(Calendar.MONTH, it[1] - 1)
                calendar.set(Calendar.DAY_OF_MONTH, it[2])
            }
        }
        return calendar
    }
}
