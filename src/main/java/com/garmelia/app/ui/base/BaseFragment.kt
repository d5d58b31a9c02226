/*
 * Generic base for screens backed by an activity-scoped view model of type T: it inflates the
 * subclass layout, wires shared loading, error and no-connection LiveData to progress, toast and
 * retry-dialog handling, and offers helpers for tabs, analytics and navigation. Control flows from
 * onCreate (view model lookup) to onCreateView (layout) to onViewCreated, which calls
 * initFragment, initListeners and initObservers in that order. Navigation helpers check
 * connectivity first and show a connection dialog when offline. The selected tab passes between
 * MainActivity instances through the "selected_tab_key" intent extra and the static
 * PagerAdapter.CURRENT_TAB.
 */
package com.garmelia.app.ui.base

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker
import com.google.android.material.tabs.TabLayout
import com.garmelia.app.R
import com.garmelia.app.SoccerApplication
import com.garmelia.app.getTagName
import com.garmelia.app.gone
import com.garmelia.app.isOnline
import com.garmelia.app.reObserve
import com.garmelia.app.visible
import com.garmelia.app.service.ISotvLogger
import com.garmelia.app.service.SotvLogger
import com.garmelia.app.ui.MainActivity
import com.garmelia.app.ui.main.PagerAdapter
import com.garmelia.app.utils.SotvDialogProvider
import com.garmelia.app.utils.SotvGlobalDataProvider
import dagger.android.support.DaggerFragment
import javax.inject.Inject

abstract class BaseFragment<T : BaseViewModel>(private val clazz: Class<T>) : DaggerFragment(), OnBackPressed {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    protected lateinit var viewModel: T
    protected val logger: ISotvLogger = SotvLogger()

    private lateinit var mTracker: Tracker

    protected abstract fun getFragmentLayout(): Int
    protected abstract fun reloadScreen()

    /**
     * Shows the progress bar and hides the recycler while loading, and the reverse afterwards; a
     * null value changes nothing, and layouts lacking either view are skipped by the safe calls.
     */
    private val loadingObserver = Observer<Boolean> { loading ->
        loading?.let { isLoading ->
            view?.findViewById<ProgressBar>(R.id.progressbar)?.setVisibility(if (isLoading) View.VISIBLE else View.GONE)
            view?.findViewById<RecyclerView>(R.id.recycler)
                ?.setVisibility(if (isLoading) View.GONE else View.VISIBLE)
        }
    }

    /**
     * Toasts each non-null error message; null emissions are ignored.
     */
    private val errorObserver = Observer<String> { message ->
        message?.let { errorMessage -> Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show() }
    }

    /**
     * Any emission, whatever its value, opens the retrying network dialog.
     */
    private val noConnectionObserver = Observer<String> {
        showRepeatableNetworkDialog()
    }

    protected open fun initFragment() {}

    protected open fun initListeners() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logger.logInternal(getTagName(), "onCreate()")
        // The view model comes from the activity's store, so fragments asking for the same class
        // in one activity share an instance. It is only assigned when activity is non-null, and
        // initObservers reads it, so it must be set before onViewCreated.
        activity?.let { act ->
            viewModel = ViewModelProviders
                .of(act, viewModelFactory)
                .get(clazz)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        logger.logInternal(getTagName(), "onCreateView()")
        return inflater.inflate(getFragmentLayout(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        logger.logInternal(getTagName(), "onViewCreated()")
        // Subclass setup runs before the shared observers are registered.
        initFragment()
        initListeners()
        initObservers()
    }

    override fun onBackPressed() {
        logger.logInternal(getTagName(), "onBackPressed()")
    }

    protected open fun isToolbarVisible(): Boolean = true

    protected fun openDrawer() {
        logger.logInternal(getTagName(), "openDrawer()")
        (activity as MainActivity).openDrawer()
    }

    /**
     * Must run before sendAnalytics, which otherwise reads an uninitialised mTracker and throws.
     */
    protected open fun initTracker() {
        logger.logInternal(getTagName(), "initTracker()")
        val application = requireActivity().application as SoccerApplication
        mTracker = application.getDefaultTracker()
    }

    protected fun sendAnalytics(fragment: String, param: String?) {
        logger.logInternal("GoogleAnalyticsTracker", "Setting screen name: $fragment")
        // Example: fragment "Details" with param "42" is sent as screen "Details-42"; a null or
        // empty param sends just "Details".
        if (param.isNullOrEmpty()) {
            mTracker.setScreenName(fragment)
        } else {
            val screenName = "$fragment-$param"
            mTracker.setScreenName(screenName)
        }
        mTracker.send(HitBuilders.ScreenViewBuilder().build())
    }

    protected open fun initObservers() {
        // Registered with the fragment itself as lifecycle owner, not its view lifecycle.
        viewModel.loading.reObserve(this, loadingObserver)
        viewModel.error.reObserve(this, errorObserver)
        viewModel.noConnectionObservable.reObserve(this, noConnectionObserver)
    }

    protected fun initDetailsPagerAdapter(tab: TabLayout, onTabSelectedListener: TabLayout.OnTabSelectedListener) {
        // The ViewPager here is built in code and never added to a layout; it only supplies pages
        // for the tab layout, using the activity's fragment manager.
        val mPagerDetailsAdapter = PagerAdapter(requireActivity().supportFragmentManager)
        val mViewPagerDetails = ViewPager(requireContext()).apply { adapter = mPagerDetailsAdapter }
        tab.setupWithViewPager(mViewPagerDetails)
        tab.addOnTabSelectedListener(onTabSelectedListener)
    }

    protected fun changeTab(position: Int) {
        val context = requireContext()
        // Offline, a dialog with no retry action is shown and the tab is left unchanged.
        if (!isOnline(context)) {
            SotvDialogProvider.showConnectionDialog(requireContext(), null)
            return
        }
        val mainIntent = Intent(requireActivity(), MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        // ALL and LIVE clear MainActivity.notificationDate, ON_TV keeps it, and any unknown
        // position falls back to ON_TV_TAB.
        val pagerTab = when (position) {
            PagerAdapter.ON_TV_TAB -> PagerAdapter.ON_TV_TAB
            PagerAdapter.ALL_TAB -> {
                MainActivity.notificationDate = null
                PagerAdapter.ALL_TAB

            }
            PagerAdapter.LIVE_TAB -> {
                MainActivity.notificationDate = null
                PagerAdapter.LIVE_TAB
            }
            else -> PagerAdapter.ON_TV_TAB

        }
        PagerAdapter.CURRENT_TAB = pagerTab
        // A fresh MainActivity reads this extra in initPagerAdapter to choose its starting page;
        // the current activity is then finished, so the switch replaces it rather than stacking on
        // top.
        mainIntent.putExtra("selected_tab_key", pagerTab)
        if (activity is DrawerActivity) {
            (activity as DrawerActivity).setSelectedDrawerItem(pagerTab)
        }
        SotvGlobalDataProvider.restartCalendar()
        startActivity(mainIntent)
        requireActivity().finish()
    }

    protected fun initPagerAdapter() {
        val mPagerAdapter = PagerAdapter(childFragmentManager)
        // Set before the adapter: with an adapter it populates at once, before the restored view state hands the
        // pages kept in childFragmentManager back to the new adapter, so a return to this screen added new pages.
        requireView().findViewById<ViewPager>(R.id.viewpager).offscreenPageLimit = 3
        requireView().findViewById<ViewPager>(R.id.viewpager).adapter = mPagerAdapter
        val tabLayout = requireView().findViewById<TabLayout>(R.id.tablayout)
        tabLayout.setupWithViewPager(requireView().findViewById<ViewPager>((R.id.viewpager)))
        // Falls back to the on-TV tab when the launching intent carries no selected tab.
        val tabPosition = requireActivity().intent.getIntExtra("selected_tab_key", PagerAdapter.ON_TV_TAB)
        requireView().findViewById<ViewPager>(R.id.viewpager)
            .setCurrentItem(tabPosition)
    }

    protected fun setTabCustomView(_tabLayout: TabLayout, _tabTitle: String?, _liveCount: Int?, tabIndex: Int) {
        val slidingTabView = layoutInflater.inflate(R.layout.sliding_tab_view, null)
        slidingTabView.findViewById<TextView>(R.id.itemName).text = _tabTitle
        bindLiveCount(slidingTabView, _liveCount)
        // tabIndex must be an existing tab, or the !! throws; the old custom view is cleared
        // before the new one is set.
        _tabLayout.getTabAt(tabIndex)!!.setCustomView(null)
        _tabLayout.getTabAt(tabIndex)!!.customView = slidingTabView
    }

    protected fun navigateToDetails(id: Long) {
        val context = requireContext()
        if (!isOnline(context)) {
            // The retry action calls this method again, so connectivity is rechecked before
            // navigating.
            SotvDialogProvider.showConnectionDialog(requireContext(), { navigateToDetails(id) })
            return
        }
        navigateToDetailsFragment(id)

    }

    protected fun navigateToTeam(id: Long) {
        val context = requireContext()
        if (!isOnline(context)) {
            // Same retry pattern as navigateToDetails; the id reaches the team screen under
            // "teamId" rather than "id".
            SotvDialogProvider.showConnectionDialog(requireContext(), { navigateToTeam(id) })
            return
        }
        navigateToTeamFragment(id)
    }

    private fun bindLiveCount(slidingTabView: View, liveCount: Int?) {
        val liveCountView = slidingTabView.findViewById<TextView>(R.id.liveCount)
        // A null count leaves the badge as inflated; a positive count shows it, so 3 displays "3",
        // and zero or a negative count hides it.
        liveCount?.let { count ->
            if (count > 0) {
                liveCountView.visible()
                liveCountView.text = count.toString()
            } else {
                liveCountView.gone()
            }
        }
    }

    private fun navigateToDetailsFragment(id: Long) {
        val bundle = Bundle().apply { putLong("id", id) }
        findNavController().navigate(R.id.detailsFragment, bundle)
    }

    private fun navigateToTeamFragment(id: Long) {
        val bundle = Bundle().apply { putLong("teamId", id) }
        findNavController().navigate(R.id.teamFragment, bundle)
    }

    /**
     * Loops until the device is online or the fragment is detached: each retry reloads the screen
     * when online, otherwise shows the dialog again, and stops silently once context is null.
     */
    private fun showRepeatableNetworkDialog() {
        SotvDialogProvider.showConnectionDialog(requireContext()) {
            if (context == null) return@showConnectionDialog
            if (isOnline(requireContext())) {
                reloadScreen()
            } else {
                showRepeatableNetworkDialog()
            }
        }
    }
}
