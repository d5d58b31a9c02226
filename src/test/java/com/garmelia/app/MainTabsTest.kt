/*
 * Robolectric tests of the main screen's On TV, All and Live tabs. Each test begins as a new
 * process would, with newProcess clearing the static tab, the notification date and the shared
 * calendar, then startOnTabs runs the first launch through the region choice until On TV has rows.
 * Tests then drive tabs, day changes, pulls to refresh, rate-us dialogs on chosen launch numbers,
 * lost connection and server errors, reading results from adapter items and the server's recorded
 * posts. settle, run after each step and each test, watches the JVM's own thread list so one load
 * ends before the next begins.
 */
package com.garmelia.app

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import com.garmelia.app.api.models.Event
import com.garmelia.app.models.all.AllHeader
import com.garmelia.app.models.ontv.OnTvHeader
import com.garmelia.app.ui.MainActivity
import com.garmelia.app.ui.main.PagerAdapter
import com.garmelia.app.utils.SotvGlobalDataProvider
import com.garmelia.app.utils.SotvPrefsManager
import com.google.android.material.tabs.TabLayout
import com.hannesdorfmann.adapterdelegates3.ListDelegationAdapter
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URL
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/** The main screen's On TV, All and Live tabs, driven from the app's start against the listings server stand-in. */
@RunWith(RobolectricTestRunner::class)
class MainTabsTest {

    @After
    fun settleCalls() = settle()

    private val dayMonth = DateTimeFormatter.ofPattern("dd.MM")

    /** The app's static state starts as in a new process. */
    @Before
    fun newProcess() {
        PagerAdapter.CURRENT_TAB = 0
        MainActivity.notificationDate = null
        // Resets the calendar the three tabs share, so a day chosen in one test is not where the
        // next one begins.
        SotvGlobalDataProvider.restartCalendar()
    }

    private fun layOut(main: MainActivity) {
        val decor = main.window.decorView
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        decor.layout(0, 0, 1080, 1920)
    }

    /**
     * Returns the adapter's own item list; the cast fails with ClassCastException if the adapter
     * is not a ListDelegationAdapter.
     */
    @Suppress("UNCHECKED_CAST")
    private fun items(list: RecyclerView) = (list.adapter as ListDelegationAdapter<MutableList<Any>>).items

    /**
     * Match ids in list order; headers, ads, cells and the footer are left out.
     */
    private fun matchIds(list: RecyclerView) = items(list).filterIsInstance<Event>().map { it.id }

    /** The list once it holds rows. */
    private fun rowsOf(main: MainActivity, id: Int): RecyclerView {
        val list = main.findViewById<RecyclerView>(id)
        // Polls the adapter's count; the list view itself must already exist, since findViewById's
        // result is used without a null check.
        waitUntil { (list.adapter?.itemCount ?: 0) > 0 }
        return list
    }

    /** The view of the list's row at [position], scrolled into sight. */
    private fun row(main: MainActivity, list: RecyclerView, position: Int): View {
        list.scrollToPosition(position)
        layOut(main)
        // The layout pass after the scroll creates the holder; the !! fails if the position still
        // has none.
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * indexOfFirst gives -1 when the match is absent, and row then fails on its !!.
     */
    private fun rowOfMatch(main: MainActivity, list: RecyclerView, id: Long) =
        row(main, list, items(list).indexOfFirst { it is Event && it.id == id })

    /**
     * Waits until no call of the app runs on its coroutine threads, so that every result is shown and a late answer
     * to an earlier load cannot overwrite the next one.
     */
    private fun settle() {
        var quiet = 0
        waitUntil {
            // A thread counts as busy when it is a kotlinx.coroutines DefaultDispatcher worker
            // that is RUNNABLE or has an app frame anywhere on its stack, e.g. parked inside a
            // call.
            val busy = Thread.getAllStackTraces().any { (thread, stack) ->
                thread.name.startsWith("DefaultDispatcher") &&
                    (thread.state == Thread.State.RUNNABLE || stack.any { it.className.startsWith("com.garmelia.app") })
            }
            // Three quiet polls in a row are needed, so a gap between two steps of one call does
            // not end the wait; busy, quiet, quiet, busy sets the count back to 0.
            quiet = if (busy) 0 else quiet + 1
            quiet >= 3
        }
    }

    /** A first run up to the main tabs, with the first region (United Kingdom, English) chosen. */
    private fun startOnTabs(): MainActivity {
        val main = startMain().get()
        chooseRegion(main)
        // Waiting for On TV rows and then settling means the first load is over before a test
        // acts.
        rowsOf(main, R.id.recycler_view_on_tv)
        settle()
        return main
    }

    private fun tapTab(main: MainActivity, index: Int) {
        main.findViewById<TabLayout>(R.id.tablayout).getTabAt(index)!!.view.performClick()
        // currentItem shows the tap switched pages; settle then lets that page's load finish.
        waitUntil { main.findViewById<ViewPager>(R.id.viewpager).currentItem == index }
        settle()
    }

    private fun tabTexts(main: MainActivity): List<List<String>> {
        val tabs = main.findViewById<TabLayout>(R.id.tablayout)
        // Each tab's custom view gives its texts, e.g. Live gives [Live, 2]; a tab without one yet
        // gives an empty list, which the On TV test waits past.
        return (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.customView?.let(::visibleTexts).orEmpty() }
    }

    private fun latestDialog() = ShadowDialog.getLatestDialog() as AlertDialog

    private fun message(dialog: AlertDialog) = dialog.findViewById<TextView>(android.R.id.message)!!.text.toString()

    private fun click(dialog: AlertDialog, button: Int) {
        dialog.getButton(button).performClick()
        // Waits until a different dialog object is the latest, so click suits buttons that open a
        // follow-up dialog, including the no-connection dialog that comes back as a new instance.
        waitUntil { ShadowDialog.getLatestDialog() !== dialog }
    }

    /**
     * Depth-first search for the first EditText under view; null when there is none.
     */
    private fun editText(view: View): EditText? = view as? EditText
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { editText(group.getChildAt(it)) } }

    /** Pulls the list down as a user does; the layout calls its refresh listener. */
    private fun pullToRefresh(main: MainActivity, id: Int) {
        val swipe = main.findViewById<SwipeRefreshLayout>(id)
        // The listener sits in the private mListener field with no getter, so reflection reads it;
        // onRefresh is the call a finished pull makes.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    /** The user turns on goal notifications for match 1005 elsewhere (e.g. on another screen), straight on the server. */
    private fun notificationsChosenOnServer() {
        val post = URL(Listings.server.url + "/apps/mtv/savenotifications.php").openConnection() as HttpURLConnection
        post.requestMethod = "POST"
        post.doOutput = true
        // Takes the Userid of the last countryregister post whatever its Action; rem2 is the Goals
        // choice.
        val userId = Listings.server.getPosts("countryregister").last()["Userid"]
        post.outputStream.use { it.write("Userid=$userId&Matchid=1005&rem2=1&Action=savenotifs".toByteArray()) }
        assertEquals(200, post.responseCode)
    }

    /** A later run that is the app's launch [number]; on every 25th the rate-us dialog comes. */
    private fun launch(number: Int): Pair<MainActivity, AlertDialog> {
        // Stored as number - 1, e.g. 24 for launch 25, so that the start that follows is the given
        // launch; the wait then needs a showing AlertDialog.
        SotvPrefsManager.addValue(app, "launch_counter", number - 1)
        val main = startMain().get()
        waitUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        return main to latestDialog().also { assertEquals("Do you like the app?", message(it)) }
    }

    /**
     * Read afresh on each poll, since a reload replaces the items.
     */
    private fun bellOn(list: RecyclerView) = items(list).any { it is Event && it.id == 1005L && it.isNotificationEnabled }

    @Test
    fun onTvTabShowsServerTitlesDaysMatchesAdsAndFooter() {
        val main = startOnTabs()
        val onTv = main.findViewById<RecyclerView>(R.id.recycler_view_on_tv)
        waitUntil { tabTexts(main).all { it.isNotEmpty() } }
        // Only Live has a second text, its count 2, for matches 1005 and 1006.
        assertEquals(listOf(listOf("On TV"), listOf("All"), listOf("Live", "2")), tabTexts(main))
        // The matches on the region's channels from today on, under a header for each day.
        assertEquals(listOf(1004L, 1005L, 1007L, 1010L, 1015L, 1013L, 1014L), matchIds(onTv))
        assertEquals(3, items(onTv).count { it is OnTvHeader })
        // Ads sit between the days and the footer comes last.
        assertEquals(listOf("CustomAd", "OnTvAd2", "CustomAd2", "OnTvAd2", "OnTvAd", "DetailsFooter"),
            items(onTv).filter { it !is Event && it !is OnTvHeader }.map { it.javaClass.simpleName })
        // Row 0 is the first day's header; its link counts all 6 matches the All tab lists for
        // today, more than the 3 of that day on On TV.
        assertTrue(visibleTexts(row(main, onTv, 0)).contains("All matches (6)"))
        val live = visibleTexts(rowOfMatch(main, onTv, 1005))
        assertTrue(live.toString(), live.containsAll(listOf("Harbor Town", "Kingsmere Rovers", "+4", "67'")))
    }

    @Test
    fun pullingOnTvDownReloadsItFromServer() {
        val main = startOnTabs()
        val onTv = main.findViewById<RecyclerView>(R.id.recycler_view_on_tv)
        notificationsChosenOnServer()
        pullToRefresh(main, R.id.swipe_container_on_tv)
        waitUntil { bellOn(onTv) }
    }

    @Test
    fun tappingTabsShowsAllAndLiveLists() {
        val main = startOnTabs()
        tapTab(main, 1)
        val all = rowsOf(main, R.id.recycler_view_all)
        assertEquals(listOf("England - Premier Division", "Bulgaria - First League", "Spain - Primera"),
            items(all).filterIsInstance<AllHeader>().map { it.league })
        assertEquals(listOf(1004L, 1005L, 1007L, 1006L, 1009L, 1008L), matchIds(all))

        tapTab(main, 2)
        val live = rowsOf(main, R.id.recycler_view_live)
        // Both live matches are listed: 1005, which is also on On TV, and 1006, which is found
        // only on All.
        assertEquals(listOf(1005L, 1006L), matchIds(live))
        assertTrue(visibleTexts(rowOfMatch(main, live, 1006)).containsAll(listOf("Varna Sailors", "Burgas Sharks")))
    }

    @Test
    fun allTabChangesDayByYesterdayTomorrowAndPicker() {
        val main = startOnTabs()
        tapTab(main, 1)
        val all = rowsOf(main, R.id.recycler_view_all)
        val today = LocalDate.now()
        fun shows(day: LocalDate, ids: List<Long>) {
            waitUntil { matchIds(all) == ids }
            // The three date texts around the calendar must be the day before, the day and the day
            // after, in dd.MM.
            assertEquals(listOf(day.minusDays(1), day, day.plusDays(1)).map { it.format(dayMonth) },
                listOf(R.id.text_date_yesterday, R.id.text_date_today, R.id.text_date_tomorrow)
                    .map { main.findViewById<TextView>(it).text.toString() })
        }
        main.findViewById<View>(R.id.text_date_yesterday).performClick()
        shows(today.minusDays(1), listOf(1001L, 1002L, 1003L))
        // From yesterday, the first tomorrow tap goes back to today and the second on to tomorrow.
        main.findViewById<View>(R.id.text_date_tomorrow).performClick()
        // Each tap starts its own load and the last answer wins, so the user waits for one before the next.
        settle()
        main.findViewById<View>(R.id.text_date_tomorrow).performClick()
        shows(today.plusDays(1), listOf(1012L, 1011L, 1010L))

        main.findViewById<View>(R.id.image_calendar).performClick()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        val day = today.plusDays(2)
        // DatePickerDialog months count from 0, hence monthValue - 1.
        picker.updateDate(day.year, day.monthValue - 1, day.dayOfMonth)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shows(day, listOf(1015L, 1013L, 1014L))
    }

    @Test
    fun liveTabShowsNoLiveMatchesCellForADayWithoutThem() {
        val main = startOnTabs()
        tapTab(main, 1)
        val all = rowsOf(main, R.id.recycler_view_all)
        // The tabs share the client calendar, so Live asks for the day All shows.
        main.findViewById<View>(R.id.text_date_yesterday).performClick()
        waitUntil { matchIds(all) == listOf(1001L, 1002L, 1003L) }
        tapTab(main, 2)
        val live = rowsOf(main, R.id.recycler_view_live)
        // On a day with no live matches, the Live list is only a placeholder cell and the footer.
        assertEquals(listOf("NoLiveMatchesCell", "DetailsFooter"), items(live).map { it.javaClass.simpleName })
        assertEquals(listOf("There are no live matches at the moment."), visibleTexts(row(main, live, 0)))
    }

    @Test
    fun matchRowsOfOnTvAndAllOpenTheirDetails() {
        val main = startOnTabs()
        val nav = main.findNavController(R.id.nav_host_fragment)
        // opens clicks the row's container, waits for details and checks the Long id argument the
        // details screen got.
        fun opens(row: View, id: Long) {
            row.findViewById<View>(R.id.container).performClick()
            waitUntil { nav.currentDestination!!.id == R.id.detailsFragment }
            assertEquals(id, nav.currentBackStackEntry!!.arguments!!.getLong("id"))
        }
        opens(rowOfMatch(main, main.findViewById(R.id.recycler_view_on_tv), 1007), 1007)
        main.onBackPressed()
        waitUntil { nav.currentDestination!!.id == R.id.mainFragment }
        tapTab(main, 1)
        opens(rowOfMatch(main, rowsOf(main, R.id.recycler_view_all), 1006), 1006)
    }

    @Test
    fun dayAllMatchesLinkOpensAllOnThatDay() {
        val main = startOnTabs()
        val onTv = main.findViewById<RecyclerView>(R.id.recycler_view_on_tv)
        // withIndex keeps adapter positions; [1] is the second day's header.
        val secondDay = items(onTv).withIndex().filter { it.value is OnTvHeader }[1].index
        row(main, onTv, secondDay).findViewById<View>(R.id.text_all).performClick()
        val all = main.findViewById<RecyclerView>(R.id.recycler_view_all)
        // Its All link switches the pager to page 1 on that day: tomorrow's matches, with
        // tomorrow's date in the centre text.
        waitUntil { matchIds(all) == listOf(1012L, 1011L, 1010L) }
        assertEquals(1, main.findViewById<ViewPager>(R.id.viewpager).currentItem)
        assertEquals(LocalDate.now().plusDays(1).format(dayMonth), main.findViewById<TextView>(R.id.text_date_today).text.toString())
    }

    @Test
    fun rateUsDialogsOnEvery25thLaunchPostEachAnswer() {
        startOnTabs()
        // After the first launch the latest dialog, if any, is not an AlertDialog, so no rate-us
        // dialog has shown yet.
        assertTrue(ShadowDialog.getLatestDialog() !is AlertDialog)
        val userId = Listings.server.getPosts("countryregister").last()["Userid"]
        // Each rateus post becomes [Action] or [Action, Actioninfo]; an empty Actioninfo maps to
        // null and listOfNotNull drops it.
        fun answers() = Listings.server.getPosts("rateus").filter { it["Userid"] == userId }
            .map { listOfNotNull(it["Action"], it["Actioninfo"]?.ifEmpty { null }) }

        // Launch 25, yes: a thank-you dialog follows whose OK must open the store page for this
        // package; recorded starts are drained first.
        click(launch(25).second, DialogInterface.BUTTON_POSITIVE)
        assertEquals("Thank you! Please rate us in the store.", message(latestDialog()))
        while (shadowOf(app).nextStartedActivity != null) Unit
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals("market://details?id=${app.packageName}", shadowOf(app).nextStartedActivity.dataString)

        // Launch 50, no: a feedback dialog follows, and its typed text is sent as Actioninfo.
        click(launch(50).second, DialogInterface.BUTTON_NEGATIVE)
        assertEquals("How can we make the app better?", message(latestDialog()))
        editText(latestDialog().window!!.decorView)!!.setText("More leagues")
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        click(launch(75).second, DialogInterface.BUTTON_NEGATIVE)
        latestDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // All five posts from the three launches are waited for before their order is compared.
        waitUntil { answers().size == 5 }
        assertEquals(listOf(listOf("Clicked1"), listOf("Clicked2"), listOf("Clicked3", "More leagues"), listOf("Clicked2"), listOf("Clicked4")),
            answers())

        // With no store app, and no store address from the server, OK opens nothing.
        click(launch(100).second, DialogInterface.BUTTON_POSITIVE)
        // With checkActivities(true) Robolectric throws ActivityNotFoundException for an intent no
        // activity resolves, and the recorded starts are cleared, so a null next start shows that
        // OK opened nothing.
        shadowOf(app).checkActivities(true)
        shadowOf(app).clearNextStartedActivities()
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { true }
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun rateUsDialogComesOnceInALaunchNotAgainAfterAMatchsDetails() {
        startOnTabs()
        val (main, rateUs) = launch(25)
        click(rateUs, DialogInterface.BUTTON_NEGATIVE)
        latestDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        settle()
        // Counted after the rate-us answers; going to details and back to the main tabs must not
        // show another dialog.
        val dialogs = ShadowDialog.getShownDialogs().size
        rowOfMatch(main, rowsOf(main, R.id.recycler_view_on_tv), 1007).findViewById<View>(R.id.container).performClick()
        val nav = main.findNavController(R.id.nav_host_fragment)
        waitUntil { nav.currentDestination!!.id == R.id.detailsFragment }
        main.onBackPressed()
        waitUntil { nav.currentDestination!!.id == R.id.mainFragment }
        settle()
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size)
    }

    @Test
    fun offlineRefreshShowsRepeatableDialogAndRetryReloads() {
        val main = startOnTabs()
        val onTv = main.findViewById<RecyclerView>(R.id.recycler_view_on_tv)
        val connectivity = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        // The current network is kept to be put back later; null then means no connection when the
        // pull runs.
        val network = app.getSystemService(ConnectivityManager::class.java).activeNetworkInfo
        connectivity.setActiveNetworkInfo(null)
        pullToRefresh(main, R.id.swipe_container_on_tv)
        waitUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        assertEquals(app.getString(R.string.noconnection_text), message(latestDialog()))
        // Retry while still offline closes this dialog and a new one with the same text opens,
        // which click's wait for a different dialog relies on.
        click(latestDialog(), DialogInterface.BUTTON_POSITIVE)
        // Still offline: the dialog comes back.
        assertEquals(app.getString(R.string.noconnection_text), message(latestDialog()))

        connectivity.setActiveNetworkInfo(network)
        notificationsChosenOnServer()
        // Back online and with the server changed, the same retry button reloads On TV; getButton
        // is clicked directly because no new dialog follows.
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { bellOn(onTv) }
    }

    @Test
    fun serverErrorShowsItsMessageAsToast() {
        // Evaluated for its effect alone, before the proxy forwards to its url.
        Listings.server
        // Passes the app's calls on to the stand-in server until it is told to fail.
        var failing = false
        // Port 0 lets the system pick a free loopback port, which is read back from proxy.address.
        val proxy = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        proxy.createContext("/") { exchange ->
            val (status, body) = if (failing) 503 to """{"error":"Service unavailable"}""".toByteArray() else {
                val call = URL(Listings.server.url + exchange.requestURI).openConnection() as HttpURLConnection
                call.requestMethod = exchange.requestMethod
                exchange.requestHeaders.forEach { (name, values) -> call.setRequestProperty(name, values.first()) }
                if (exchange.requestMethod == "POST") {
                    call.doOutput = true
                    call.outputStream.use { exchange.requestBody.copyTo(it) }
                }
                call.responseCode to call.inputStream.readBytes()
            }
            exchange.responseHeaders.set("Content-Type", "application/json")
            exchange.sendResponseHeaders(status, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        proxy.start()
        // Pointing listings.server at the proxy before the app starts routes the app's calls
        // through it.
        System.setProperty("listings.server", "http://127.0.0.1:" + proxy.address.port)
        try {
            val main = startOnTabs()
            tapTab(main, 1)
            rowsOf(main, R.id.recycler_view_all)
            // Only loads after this point fail; the toast must carry the error text from the 503
            // body.
            failing = true
            main.findViewById<View>(R.id.text_date_tomorrow).performClick()
            waitUntil { ShadowToast.getTextOfLatestToast() != null }
            assertEquals("Service unavailable", ShadowToast.getTextOfLatestToast())
        } finally {
            // Restored in finally, even when an assertion fails, so later tests reach the server
            // directly.
            System.setProperty("listings.server", Listings.server.url)
            proxy.stop(0)
        }
    }
}
