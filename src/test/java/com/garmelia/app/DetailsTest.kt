/*
 * Robolectric tests of the match details screen. Each test starts the app afresh, chooses the
 * first region and opens a match from the On TV list, then checks the details list, header,
 * dialogs, started intents and what the server recorded. The helpers build on one another:
 * startInUk feeds openFromOnTv, row waits for an item in an adapter, scrolls to it and lays the
 * window out so its view holder exists, and header picks the details header by team. The main
 * field is replaced whenever a test builds MainActivity again from a recorded intent.
 */
package com.garmelia.app

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.garmelia.app.api.models.DetailsFooter
import com.garmelia.app.api.models.Event
import com.garmelia.app.api.models.MatchStatsHeader
import com.garmelia.app.api.models.MatchStatsItem
import com.garmelia.app.api.models.Odd
import com.garmelia.app.api.models.Stats
import com.garmelia.app.api.models.TeamOneEvent
import com.garmelia.app.api.models.details.lineup.TeamLineUpFormation
import com.garmelia.app.api.models.details.lineup.TeamLineUpMatch
import com.garmelia.app.models.details.Header
import com.garmelia.app.models.details.ReportProblemAndShareApp
import com.garmelia.app.models.statistics.StatisticsGraphicRow
import com.garmelia.app.models.statistics.StatisticsRow
import com.garmelia.app.ui.DeepLinkActivity
import com.garmelia.app.ui.MainActivity
import com.garmelia.app.ui.main.PagerAdapter
import com.garmelia.app.ui.widget.CheckBoxWithInputView
import com.hannesdorfmann.adapterdelegates3.ListDelegationAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/** Match details (issue 8): opened from a match row as a user does, against the listings server stand-in. */
@RunWith(RobolectricTestRunner::class)
class DetailsTest {

    @After
    fun settleCalls() = settle()

    private lateinit var main: MainActivity

    /**
     * Annotated for both before and after, so a test starts from tab 0 with no notification date
     * whatever ran earlier in the same JVM, and leaves them reset when it ends.
     */
    @Before
    @After
    fun resetSharedState() {
        // These companions are static, so they outlive a test; the tab bar sets them.
        PagerAdapter.CURRENT_TAB = 0
        MainActivity.notificationDate = null
    }

    /**
     * The id of the destination the nav host now shows; tests compare it with R.id.mainFragment,
     * detailsFragment or teamFragment to learn where a click led.
     */
    private fun destination() = main.findNavController(R.id.nav_host_fragment).currentDestination!!.id

    /**
     * RecyclerView creates view holders during a layout pass, so the decor view is measured and
     * laid out by hand at 1080x1920 right after a scroll and before a row is looked up.
     */
    private fun layOut() {
        val decor = main.window.decorView
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        decor.layout(0, 0, 1080, 1920)
    }

    /**
     * Reads the adapter's item list rather than its views, so it also sees rows not yet bound; it
     * gives an empty list while the recycler or its ListDelegationAdapter is missing, which lets
     * callers poll it before the screen exists.
     */
    private fun items(recyclerId: Int): List<Any> =
            (main.findViewById<RecyclerView>(recyclerId)?.adapter as? ListDelegationAdapter<*>)?.items?.filterNotNull() ?: emptyList()

    /** The laid-out row of the first item that [which] picks, once the list has one. */
    private fun row(recyclerId: Int = R.id.recycler_view_details, which: (Any) -> Boolean): View {
        waitUntil { items(recyclerId).any(which) }
        val position = items(recyclerId).indexOfFirst(which)
        val recycler = main.findViewById<RecyclerView>(recyclerId)
        // scrollToPosition only records the target; the layOut call that follows binds it, and the
        // !! fails if the row still has no holder.
        recycler.scrollToPosition(position)
        layOut()
        return recycler.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Matching on teamOne tells headers of different matches apart, e.g. header("Valle Verde")
     * waits for match 1008's header after leaving match 1005.
     */
    private fun header(teamOne: String): View = row { it is Header && it.teamOne == teamOne }

    /**
     * The drawable's source resource id, read from Robolectric's shadow, is how tests tell
     * ic_notification_enabled from ic_notification_disabled.
     */
    private fun drawableId(view: View, id: Int) = shadowOf((view.findViewById<ImageView>(id)).drawable).createdFromResId

    /** Starts the app, chooses the United Kingdom on the region screen and waits for the main tabs. */
    private fun startInUk() {
        main = startMain().get()
        row(R.id.recycler_view_region) { true }.performClick()
        waitUntil { destination() == R.id.mainFragment }
    }

    /** From the start, opens the match's row on the On TV list, as a user does. */
    private fun openFromOnTv(matchId: Long, teamOne: String): View {
        startInUk()
        // The Event is found by id, so its place among days, ads and headers does not matter; the
        // click goes to its container child.
        row(R.id.recycler_view_on_tv) { it is Event && it.id == matchId }.findViewById<View>(R.id.container).performClick()
        waitUntil { destination() == R.id.detailsFragment }
        return header(teamOne)
    }

    /**
     * The Userid of the last countryregister post whose Action is change; last throws
     * NoSuchElementException when there is none.
     */
    private fun userId() = Listings.server.getPosts("countryregister").last { it["Action"] == "change" }["Userid"]!!

    private fun latestAlertDialog() = ShadowDialog.getLatestDialog() as AlertDialog

    @Test
    fun matchRowOpensDetailsWithRowsInCodeOrder() {
        val header = openFromOnTv(1005, "Harbor Town")
        assertTrue(visibleTexts(header)[0].startsWith("England - Premier Division | "))
        assertEquals(listOf("Harbor Town", "Kingsmere Rovers", "1:1", "67", "Live on", "+4", "Notifications"), visibleTexts(header).drop(1))
        assertEquals(View.VISIBLE, header.findViewById<View>(R.id.view_live_indicator).visibility)
        // Runs of one kind collapse into one entry, e.g. [Odd, Odd, HeaderRow] becomes [Odd,
        // HeaderRow], so the test fixes the order of sections, not how many rows each has.
        val kinds = items(R.id.recycler_view_details).map { it.javaClass.simpleName }
                .fold(listOf<String>()) { list, kind -> if (list.lastOrNull() == kind) list else list + kind }
        assertEquals(listOf("Header", "ReportProblemAndShareApp", "MatchEventHeader", "TeamOneEvent", "TeamTwoEvent",
                "TeamOneEvent", "DetailsAd1", "OddHeader", "Odd", "HeaderRow",
                "StatisticsRow", "StatisticsGraphicRow", "StatisticsRow", "StatisticsGraphicRow", "StatisticsRow",
                "StatisticsGraphicRow", "StatisticsRow", "StatisticsGraphicRow", "StatisticsRow", "StatisticsGraphicRow",
                "MatchEventHeader", "TeamLineUpFormation", "TeamLineUpMatch", "MatchEventHeader", "TeamLineUpMatch",
                "HeaderRow", "Stats", "HeaderRow", "Stats", "MatchStatsHeader", "MatchStatsItem", "MatchStatsHeader",
                "MatchStatsItem", "MatchStatsHeader", "MatchStatsItem", "CustomAd", "DetailsFooter"), kinds)
        assertEquals(listOf("34'", "Z. Judd"), visibleTexts(row { it is TeamOneEvent }))
        assertEquals(listOf("BetOne", "2.40", "2.90", "3.60"), visibleTexts(row { it is Odd }))
        assertEquals(listOf("61%", "Possession", "39%"), visibleTexts(row { it is StatisticsRow }))
        val bars = row { it is StatisticsGraphicRow }
        val home = bars.findViewById<View>(R.id.homeSideProgressBar).layoutParams.width
        val away = bars.findViewById<View>(R.id.awaySideProgressBar).layoutParams.width
        // With possession at 61% to 39%, the home bar must be wider than the away bar, which still
        // has to have some width.
        assertTrue("$home vs $away", home > away && away > 0)
        assertEquals(listOf("4-2-3-1", "3-5-2"), visibleTexts(row { it is TeamLineUpFormation }))
        assertEquals(listOf("15", "L. Vance", "M. Wells", "14"),
                visibleTexts(row { it is TeamLineUpMatch && it.firstTeamPlayerName == "L. Vance" }))
        // Stats.teamId is compared as the String "105"; the team screen later receives the same
        // team as the Long 105.
        assertEquals(listOf("2.", "Harbor Town", "12", "+8", "23"), visibleTexts(row { it is Stats && it.teamId == "105" }))
        assertEquals(listOf("Last matches", "Kingsmere Rovers"), visibleTexts(row { it is MatchStatsHeader && it.titleTwo == "Kingsmere Rovers" }))
        assertEquals(listOf("Valle Verde", "Puerto Azul", "Postp."), visibleTexts(row { it is MatchStatsItem && it.id == 1008L }).drop(1))
        assertTrue(visibleTexts(row { it is DetailsFooter })[0].contains("BeGambleAware"))
    }

    @Test
    fun swipeToRefreshShowsWhatChangedOnTheServer() {
        val header = openFromOnTv(1005, "Harbor Town")
        assertEquals(R.drawable.ic_notification_disabled, drawableId(header, R.id.image_notification_live))
        // Another device of the same user turns on goal alerts for this match.
        val post = URL(Listings.server.url + "/apps/mtv/savenotifications.php").openConnection() as HttpURLConnection
        post.requestMethod = "POST"
        post.doOutput = true
        // rem2 is the key the bell dialog sends for its second choice, Goals, as
        // bellSavesTheChosenEventsAndShowsTheNewState shows.
        post.outputStream.use { it.write("Matchid=1005&Userid=${userId()}&rem2=1".toByteArray()) }
        assertEquals(200, post.responseCode)
        val swipe = main.findViewById<SwipeRefreshLayout>(R.id.swipe_container_details)
        // SwipeRefreshLayout keeps its listener in the private mListener field with no getter, so
        // reflection reads it and calls onRefresh, the call a finished pull gesture makes.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(swipe)
        (listener as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // header(...) is looked up anew on each poll, since the reload rebinds the list and an
        // older row view may no longer show its item.
        waitUntil { drawableId(header("Harbor Town"), R.id.image_notification_live) == R.drawable.ic_notification_enabled }
        assertFalse(swipe.isRefreshing)
    }

    @Test
    fun tabBarReturnsToTheMainTabs() {
        openFromOnTv(1005, "Harbor Town")
        // Drains the intents already recorded, so the nextStartedActivity read after the tab click
        // is the one that click started.
        while (shadowOf(app).nextStartedActivity != null) Unit
        val tabs = main.findViewById<TabLayout>(R.id.tab_layout_details)
        // The details screen has its own tab row; the Live tab adds its count, 2, as a second
        // text.
        assertEquals(listOf("On TV", "All", "Live", "2"), visibleTexts(tabs))
        tabs.getTabAt(2)!!.view.performClick()
        // Robolectric records started activities without launching them; the tab leaves details by
        // starting MainActivity and finishing this one, not by navigating back.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        assertTrue(main.isFinishing)
        // The recorded intent is built into a fresh activity, which must land on pager page 2, the
        // tab that was tapped.
        main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        waitUntil { destination() == R.id.mainFragment }
        assertEquals(2, main.findViewById<ViewPager>(R.id.viewpager).currentItem)
    }

    @Test
    fun menuButtonOpensTheDrawer() {
        openFromOnTv(1005, "Harbor Town")
        val drawer = main.findViewById<DrawerLayout>(R.id.drawer)
        assertFalse(drawer.isDrawerOpen(GravityCompat.START))
        main.findViewById<View>(R.id.button_menu_details).performClick()
        // The drawer slides in frame by frame as it is drawn.
        val canvas = Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888))
        // Each poll moves the main looper on by one 16 ms frame, then lays out and draws the
        // window; isDrawerOpen turns true only once the slide has settled fully open.
        waitUntil {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            layOut()
            main.window.decorView.draw(canvas)
            drawer.isDrawerOpen(GravityCompat.START)
        }
    }

    @Test
    fun bellSavesTheChosenEventsAndShowsTheNewState() {
        val header = openFromOnTv(1005, "Harbor Town")
        header.findViewById<View>(R.id.image_notification_live).performClick()
        val dialog = latestAlertDialog()
        val list = dialog.listView
        // Choices are read from the list adapter in order; index i is sent as rem(i+1), e.g. index
        // 1, Goals, as rem2.
        assertEquals(listOf("Match start", "Goals", "Half time", "Red cards", "Full time"),
                (0 until list.adapter.count).map { list.adapter.getItem(it).toString() })
        // Clicks toggle: indices 1 and 3 are checked once and index 0 twice, which checks and then
        // unchecks Match start, so exactly rem2 and rem4 must be sent.
        list.performItemClick(null, 1, 1)
        list.performItemClick(null, 3, 3)
        list.performItemClick(null, 0, 0)
        list.performItemClick(null, 0, 0)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Waits for the server to hold a post for this user and match before the last one is read.
        waitUntil { Listings.server.getPosts("savenotifications").any { it["Userid"] == userId() && it["Matchid"] == "1005" } }
        val sent = Listings.server.getPosts("savenotifications").last { it["Userid"] == userId() }
        assertEquals(listOf("rem2", "rem4"), sent.keys.filter { it.startsWith("rem") }.sorted())
        // The server keeps the saved choice as the comma list "2,4" under notifications.1005 in
        // this user's record.
        assertEquals("2,4", Listings.server.getUser(userId())!!["notifications.1005"])
        waitUntil { drawableId(header("Harbor Town"), R.id.image_notification_live) == R.drawable.ic_notification_enabled }

        // A save cut off on the way is told on screen, and the app goes on.
        val toasts = ShadowToast.shownToastCount()
        // The block's result is compared with an empty list of Throwable, so any exception it
        // collects fails the test; inside, the wait needs one toast more than were shown before
        // the second save.
        val crashes = crashesWhileDropping("savenotifications") {
            header("Harbor Town").findViewById<View>(R.id.image_notification_live).performClick()
            latestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            waitUntil { ShadowToast.shownToastCount() > toasts }
        }
        assertEquals(listOf<Throwable>(), crashes)
    }

    @Test
    fun reportProblemSendsOnlyAValidReport() {
        openFromOnTv(1005, "Harbor Town")
        row { it is ReportProblemAndShareApp }.findViewById<View>(R.id.report_problem_view).performClick()
        val dialog = latestAlertDialog()
        val send = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
        assertEquals("Send", send.text.toString())
        assertTrue(visibleTexts(dialog.window!!.decorView).containsAll(listOf("Wrong TV channel", "Wrong start time or score", "Cancel")))
        // Send starts disabled: with no box checked and no notes there is nothing to send.
        assertFalse(send.isEnabled)
        val wrongProgram = dialog.findViewById<CheckBoxWithInputView>(R.id.wrong_program_view)!!.findViewById<CheckBox>(R.id.check_box)
        // Checking the wrong-program box enables Send, and unchecking it, the only box checked,
        // disables Send again.
        wrongProgram.performClick()
        assertTrue(send.isEnabled)
        wrongProgram.performClick()
        assertFalse(send.isEnabled)
        // Text in the other-problem notes alone enables Send, though that view's box is never
        // clicked.
        dialog.findViewById<CheckBoxWithInputView>(R.id.other_problem_view)!!.findViewById<EditText>(R.id.additional_notes_et)
                .setText("Kick-off was at 17:30")
        assertTrue(send.isEnabled)
        val before = Listings.server.getPosts("reportProblem").size
        send.performClick()
        waitUntil { Listings.server.getPosts("reportProblem").size > before }
        val report = Listings.server.getPosts("reportProblem").last()
        // Box one, clicked twice, reports N; box two reports Y with the typed notes though only
        // text was entered; Appid and Appversion are removed and not compared.
        assertEquals(mapOf("Userid" to userId(), "Lang_id" to Listings.server.getUser(userId())!!["langId"],
                "checkBoxOneChecked" to "N", "checkBoxTwoChecked" to "Y", "checkBoxOneNarrative" to "",
                "checkBoxTwoNarrative" to "Kick-off was at 17:30", "Match_id" to "1005"), report - listOf("Appid", "Appversion"))
    }

    @Test
    fun shareMatchOffersItsLinkInAChooser() {
        openFromOnTv(1005, "Harbor Town")
        while (shadowOf(app).nextStartedActivity != null) Unit
        row { it is ReportProblemAndShareApp }.findViewById<View>(R.id.share_view).performClick()
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the ACTION_SEND intent in EXTRA_INTENT; its text must be the link for
        // match 1005.
        val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("https://www.matchcenter.example/BG/1005.html", share.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun severalTvChannelsOpenADialogWithEachLogo() {
        val header = openFromOnTv(1005, "Harbor Town")
        header.findViewById<View>(R.id.monitor_tv_details).performClick()
        val logos = ShadowDialog.getLatestDialog().findViewById<ViewGroup>(R.id.container_tvs_logos_dialog)
        val images = (0 until logos.childCount).map { logos.getChildAt(it) }.filterIsInstance<ImageView>()
        assertEquals(setOf(11, 12, 13, 14, 15), images.map { it.id }.toSet())
        // Two to a row, each in a place of its own.
        logos.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        // Full width with unbounded height lets the container take all its rows; grouping images
        // by top edge counts them per row, and five logos two to a row give 2, 2, 1.
        logos.layout(0, 0, 1080, logos.measuredHeight)
        assertEquals(listOf(2, 2, 1), images.groupBy { it.top }.toSortedMap().values.map { it.size })
    }

    @Test
    fun bookieRowOpensItsPage() {
        openFromOnTv(1005, "Harbor Town")
        while (shadowOf(app).nextStartedActivity != null) Unit
        // The row picked is not the list's first Odd, so the page must come from the row clicked,
        // sent as ACTION_VIEW with its URL as data.
        row { it is Odd && it.bookiename == "GoalBet" }.findViewById<View>(R.id.bookie_container).performClick()
        val page = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, page.action)
        assertEquals(Uri.parse("https://www.goalbet.example/"), page.data)
    }

    @Test
    fun teamNameLogoAndTableRowOpenTheTeamScreen() {
        // teamOf runs one click, waits for the team screen, reads its Long teamId argument, then
        // goes back and waits for details, so each check starts from the same screen.
        val teamOf = { click: () -> Unit ->
            click()
            waitUntil { destination() == R.id.teamFragment }
            val teamId = main.findNavController(R.id.nav_host_fragment).currentBackStackEntry!!.arguments!!.getLong("teamId")
            main.onBackPressed()
            waitUntil { destination() == R.id.detailsFragment }
            teamId
        }
        openFromOnTv(1005, "Harbor Town")
        // Team one's name, team two's logo and a table row lead to teams 105, 106 and 101.
        assertEquals(105L, teamOf { header("Harbor Town").findViewById<View>(R.id.text_team_one).performClick() })
        assertEquals(106L, teamOf { header("Harbor Town").findViewById<View>(R.id.image_team_two).performClick() })
        assertEquals(101L, teamOf { row { it is Stats && it.teamId == "101" }.findViewById<View>(R.id.item_table_container).performClick() })
    }

    @Test
    fun otherMatchRowOpensItsDetailsInThePostponedForm() {
        openFromOnTv(1005, "Harbor Town")
        // A Last matches row navigates inside details to match 1008; header("Valle Verde") then
        // waits for that match's header.
        row { it is MatchStatsItem && it.id == 1008L }.findViewById<View>(R.id.container).performClick()
        val header = header("Valle Verde")
        assertEquals(1008L, main.findNavController(R.id.nav_host_fragment).currentBackStackEntry!!.arguments!!.getLong("id"))
        assertEquals("Postp.", header.findViewById<TextView>(R.id.text_score).text.toString())
        // isShown also checks every parent, and the resource entry name is the failure message, so
        // a failure names the view still shown.
        for (id in listOf(R.id.additional_info, R.id.text_live_on, R.id.image_tv, R.id.text_notifications, R.id.image_notification_live, R.id.divider1)) {
            assertFalse(main.resources.getResourceEntryName(id), header.findViewById<View>(id).isShown)
        }
    }

    @Test
    fun deepLinkOpensAFinishedMatchWithItsFullTimeScoreOrTheServersMessage() {
        startInUk()
        while (shadowOf(app).nextStartedActivity != null) Unit
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.matchcenter.example/BG/1003.html"))
        // Setting up DeepLinkActivity records a MainActivity start, which Robolectric does not
        // carry out; the test builds that activity from the recorded intent.
        Robolectric.buildActivity(DeepLinkActivity::class.java, link).setup()
        main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val header = header("Costa Real")
        assertEquals("2:1", header.findViewById<TextView>(R.id.text_score).text.toString())
        assertEquals("0:1", header.findViewById<TextView>(R.id.text_time).text.toString())
        assertEquals("СП", header.findViewById<TextView>(R.id.additional_info).text.toString())
        assertEquals("1:1", header.findViewById<TextView>(R.id.text_full_time).text.toString())
        assertTrue(header.findViewById<View>(R.id.text_full_time).isShown)
        assertFalse(header.findViewById<View>(R.id.text_notifications).isShown)
        assertFalse(header.findViewById<View>(R.id.view_live_indicator).isShown)

        // For an id with no match on the server, the expected outcome is the toast No such match.
        val unknown = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.matchcenter.example/BG/99999.html"))
        Robolectric.buildActivity(DeepLinkActivity::class.java, unknown).setup()
        main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        waitUntil { ShadowToast.getTextOfLatestToast() == "No such match." }
    }
}
