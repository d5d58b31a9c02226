/*
 * Shows one day's leagues and events with ads mixed in, and lets the user step a day back or
 * forward or pick a date. The shared Calendar `today` holds the shown date. The arrows, the date
 * picker and a pending `MainActivity.notificationDate` all change it, then `setUiCalendar` redraws
 * the three date labels and `loadData` asks `MainViewModel.loadAll` for that day. The response
 * arrives in `allObserver`, which rebuilds the adapter's items and may move `today` to the date
 * the response carries. Clicking an item stores the scroll position and date so that `onResume`
 * can restore them.
 */
package com.garmelia.app.ui.all

import android.app.DatePickerDialog
import android.widget.DatePicker
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.NO_POSITION
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.garmelia.app.R
import com.garmelia.app.api.models.BannerType
import com.garmelia.app.api.models.DetailsFooter
import com.garmelia.app.api.response.AllResponse
import com.garmelia.app.dayMonth
import com.garmelia.app.formatDateByPattern
import com.garmelia.app.formatLink
import com.garmelia.app.models.ad.allAdModels.AllAd
import com.garmelia.app.models.ad.allAdModels.AllAd2
import com.garmelia.app.models.ad.customAd.CustomAd
import com.garmelia.app.models.ad.customAd.CustomAd2
import com.garmelia.app.models.all.AllHeader
import com.garmelia.app.reObserve
import com.garmelia.app.ui.MainActivity
import com.garmelia.app.ui.base.BaseFragment
import com.garmelia.app.ui.builders.AdBuilder
import com.garmelia.app.ui.main.MainViewModel
import com.garmelia.app.ui.main.PagerAdapter
import com.garmelia.app.utils.SotvDialogProvider
import com.garmelia.app.utils.SotvGlobalDataProvider
import java.util.Calendar

class AllFragment : BaseFragment<MainViewModel>(MainViewModel::class.java), DatePickerDialog.OnDateSetListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Changed in place by every date change; `setUiCalendar` shifts it while drawing and must
     * leave it on the same day again.
     */
    private var today: Calendar = SotvGlobalDataProvider.getClientCalendar()

    override fun getFragmentLayout(): Int = R.layout.fragment_all

    override fun isToolbarVisible(): Boolean = false

    companion object {
        /**
         * Kept in the companion so it outlives the view. It is set in `onItemClicked` and used
         * once in `onResume`, then reset.
         */
        private var lastFirstVisiblePosition = NO_POSITION
    }

    private val adapter: AllAdapter by lazy {
        // The first lambda handles item clicks; the second starts billing, and the cast requires
        // the host activity to be `MainActivity`.
        AllAdapter({ itemId -> onItemClicked(itemId) }) { (activity as MainActivity).startBillingProcess() }
    }

    override fun onResume() {
        super.onResume()

        // Only loads when this fragment's tab, ALL_TAB, is the one shown.
        if (PagerAdapter.CURRENT_TAB == PagerAdapter.ALL_TAB) {
            loadData(today)
            initTrackerAndSendAnalytics()
        }

        // Restores the scroll position saved by the last item click, then clears it so it applies
        // only once.
        if (lastFirstVisiblePosition != NO_POSITION) {
            val mLayoutManager = requireView().findViewById<RecyclerView>(R.id.recycler_view_all).layoutManager as LinearLayoutManager

            mLayoutManager.scrollToPosition(lastFirstVisiblePosition)
            lastFirstVisiblePosition = NO_POSITION
        }
    }

    override fun initFragment() {
        super.initFragment()

        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_container_all).setOnRefreshListener(this)
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_container_all).setColorSchemeResources(R.color.colorPrimary)

        requireView().findViewById<RecyclerView>(R.id.recycler_view_all).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.recycler_view_all).addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        requireView().findViewById<RecyclerView>(R.id.recycler_view_all).adapter = adapter

        // Sends the current date through the same path as a picked date, so the labels are drawn
        // and data is loaded at start.
        onDateSet(null, today[Calendar.YEAR], today[Calendar.MONTH], today[Calendar.DAY_OF_MONTH])
    }

    /**
     * The spinner is stopped at once, without waiting for the response.
     */
    override fun onRefresh() = viewModel.loadAll(today.time).also {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_container_all).isRefreshing = false
    }

    override fun initListeners() {
        super.initListeners()

        requireView().findViewById<ImageView>(R.id.image_calendar).setOnClickListener {
            context?.let {
                SotvDialogProvider.getDatePicker(it, this@AllFragment, today).show()
            }
        }

        requireView().findViewById<TextView>(R.id.text_date_yesterday).setOnClickListener {
            // `Calendar.add` rolls across months and years; for example, 1 January minus one day
            // becomes 31 December of the previous year.
            today.add(Calendar.DATE, -1)
            initTrackerAndSendAnalytics()
            loadDataAndUpdateCalendar()
        }

        requireView().findViewById<TextView>(R.id.text_date_tomorrow).setOnClickListener {
            today.add(Calendar.DATE, 1)
            initTrackerAndSendAnalytics()
            loadDataAndUpdateCalendar()
        }
    }

    override fun initObservers() {
        super.initObservers()

        viewModel.onAllLoaded.reObserve(this, allObserver)
    }

    /**
     * `month` is zero-based, as `DatePicker` and `Calendar` use it. `loadData` and
     * `tryUpdateCalendarHeader` subtract 1 before calling this.
     */
    override fun onDateSet(datePicker: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        today.set(Calendar.YEAR, year)
        today.set(Calendar.MONTH, month)
        today.set(Calendar.DATE, dayOfMonth)
        loadDataAndUpdateCalendar()
        initTrackerAndSendAnalytics()
    }

    override fun reloadScreen() = viewModel.loadAll(today.time)

    private val allObserver = Observer<AllResponse?> {
        it?.let { response ->
            val all = response.data[0]

            adapter.items.clear()
            adapter.notifyDataSetChanged()
            tryUpdateCalendarHeader(all.dateString, "-")

            var itemPassed = false

            all.leagues.forEach { league ->
                adapter.items.add(AllHeader(league.image, league.groupName))

                league.events.forEach { event ->
                    adapter.items.add(event)

                    // The returned flag is carried into the next event's call, so `AdBuilder`
                    // decides where ads go across the whole list.
                    itemPassed = AdBuilder.addAdsToAdapter(
                            event,
                            adapter, itemPassed,
                            AllAd2(BannerType.MEDIUM_RECTANGLE),
                            AllAd(BannerType.MEDIUM_RECTANGLE),
                            AllAd2(BannerType.SMART_BANNER),
                            AllAd(BannerType.SMART_BANNER),
                            CustomAd(event.adInfo),
                            CustomAd2(event.adInfo)
                    )
                }
            }

            val footerText = response.begambleAware?.begambleaware1 + " " + response.begambleAware?.begambleaware2?.formatLink()

            // The footer is added only when the link is available.
            if (response.begambleAware?.isLinkAvailable() == true) {
                adapter.items.add(DetailsFooter(footerText))
            }

            adapter.notifyDataSetChanged()
        }
    }

    private fun onItemClicked(id: Long) {
        lastFirstVisiblePosition = (requireView().findViewById<RecyclerView>(R.id.recycler_view_all).layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
        // The `"-"` separators match the split in `loadData`. For example, `"2024-03-05"` is
        // reopened there as year 2024, month 2 and day 5.
        MainActivity.notificationDate = today.time.formatDateByPattern("yyy-MM-dd")
        viewModel.onItemClicked.postValue(id)
    }

    private fun initTrackerAndSendAnalytics() {
        super.initTracker()
        super.sendAnalytics("All", today.time.formatDateByPattern("dd.MM.yyy"))
    }

    private fun tryUpdateCalendarHeader(dateString: String, dateSeparator: String) {
        val date = dateString.split(dateSeparator)

        // `date` is expected as year, month and day. When they differ, `today` takes the
        // response's date, with the month made zero-based; for example, `"2024-03-05"` sets month
        // 2.
        if (today.time.dayMonth() != date[2]) {
            today[Calendar.YEAR] = Integer.parseInt(date[0])
            today[Calendar.MONTH] = Integer.parseInt(date[1]) - 1
            today[Calendar.DAY_OF_MONTH] = Integer.parseInt(date[2])
            setUiCalendar(today)
        }
    }

    private fun loadData(_today: Calendar) {
        // The pending date is cleared before `onDateSet`, because `onDateSet` calls back into this
        // method. Clearing it first lets that second call load normally.
        if (MainActivity.notificationDate != null) {
            val split = MainActivity.notificationDate!!.split("-").map { value -> Integer.parseInt(value) }
            MainActivity.notificationDate = null
            onDateSet(null, split[0], split[1] - 1, split[2])
        } else {
            viewModel.loadAll(_today.time)
        }
    }

    private fun loadDataAndUpdateCalendar() {
        setUiCalendar(today)
        loadData(today)
    }

    // Shows the previous, current and next day; the calendar ends up on its original day again
    private fun setUiCalendar(_today: Calendar) {
        requireView().findViewById<TextView>(R.id.text_date_today).text = _today.time.dayMonth()
        // For example, 1 January gives the labels 1 Jan, 31 Dec and 2 Jan, and the final add
        // returns the calendar to 1 Jan.
        _today.add(Calendar.DATE, -1)
        requireView().findViewById<TextView>(R.id.text_date_yesterday).text = _today.time.dayMonth()
        _today.add(Calendar.DATE, +2)
        requireView().findViewById<TextView>(R.id.text_date_tomorrow).text = _today.time.dayMonth()
        _today.add(Calendar.DATE, -1)
    }
}
