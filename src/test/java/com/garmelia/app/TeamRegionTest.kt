package com.garmelia.app

import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.os.Looper
import android.os.SystemClock
import android.text.Spanned
import android.text.style.URLSpan
import android.view.MotionEvent
import android.view.View
import android.widget.CompoundButton
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.navigation.NavigationView
import com.google.android.material.tabs.TabLayout
import com.garmelia.app.api.models.MatchStatsHeader
import com.garmelia.app.api.models.MatchStatsItem
import com.garmelia.app.api.models.Region
import com.garmelia.app.api.models.myTeams.countries.CountryRow
import com.garmelia.app.api.models.myTeams.teams.MyTeamHeader
import com.garmelia.app.api.models.myTeams.teams.MyTeamRow
import com.garmelia.app.api.models.team.TeamHeader
import com.garmelia.app.api.models.team.TeamLoadMoreButton
import com.garmelia.app.db.settings.UserSettings
import com.garmelia.app.models.ad.team.TeamAd
import com.garmelia.app.ui.MainActivity
import com.garmelia.app.utils.SotvPrefsManager
import com.hannesdorfmann.adapterdelegates3.ListDelegationAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class TeamRegionTest {

    /**
     * Runs after every test, passing or failing, so that calls a test started have ended before
     * the next test reads the shared server.
     */
    @After
    fun settleCalls() = settle()

    // region helpers

    private fun MainActivity.destination() = findNavController(R.id.nav_host_fragment).currentDestination!!.id

    /**
     * The screen on top of the navigation stack is the last child of the nav host's fragment
     * manager; the !! throws when the activity has no nav host fragment.
     */
    private fun MainActivity.screen(): Fragment =
        supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.last()

    /**
     * RecyclerView binds rows only in a layout pass, and the touch helpers need real sizes, so
     * callers run this again after each change they check.
     */
    private fun MainActivity.layout() {
        window.decorView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        window.decorView.layout(0, 0, 1080, 1920)
    }

    /**
     * Looks only inside the current screen's view, so an id used on another screen never matches;
     * requireView throws while the screen has no view yet.
     */
    private fun <T : View> MainActivity.view(id: Int): T = screen().requireView().findViewById(id)

    /** The adapter rows of the list [list], or none while the screen showing it is not yet in place. */
    @Suppress("UNCHECKED_CAST")
    private fun MainActivity.rows(list: Int): List<Any> =
        (screen().view?.findViewById<RecyclerView>(list)?.adapter as ListDelegationAdapter<List<Any>>?)?.items ?: emptyList()

    /** The row of [list] holding [item], laid out on screen. */
    private fun MainActivity.row(list: Int, item: Any): View {
        // When item is not in the list the position is -1, no view holder is found and the !!
        // below throws.
        val position = rows(list).indexOf(item)
        // Scrolling before the layout pass binds the row even when it lies below the 1920 pixel
        // window.
        view<RecyclerView>(list).scrollToPosition(position)
        layout()
        return view<RecyclerView>(list).findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun MainActivity.drawerItem(id: Int) {
        // Runs the item's handler as a tap in the drawer would; a waitUntil whose condition
        // already holds just idles the main looper once, so the navigation the handler posts takes
        // place.
        findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(id, 0)
        waitUntil { true }
    }

    /**
     * Reads the text from the item's action view; gives null when the item or that view is
     * missing. It changes with the app's language, which the tests use to see the menu reloaded.
     */
    private fun MainActivity.menuTitle(id: Int): String? =
        findViewById<NavigationView>(R.id.nav_view).menu.findItem(id)?.actionView
            ?.findViewById<TextView>(R.id.menu_item_title)?.text?.toString()

    private fun MainActivity.settings(): UserSettings {
        var settings: UserSettings? = null
        // The DAO is called on a worker thread that is joined before returning, so the test thread
        // never queries the database itself; the !! throws when no settings row was read.
        thread { settings = appDatabase.userSettingsDao().getUserSettings() }.join()
        return settings!!
    }

    private fun MainActivity.user(): Map<String, String> = Listings.server.getUser(settings().userId.toString())

    private fun MainActivity.chooseRegion(position: Int) {
        // Two rows mean the region list has loaded; the choice counts as done once navigation
        // reaches the main screen.
        waitUntil { destination() == R.id.regionFragment && rows(R.id.recycler_view_region).size == 2 }
        row(R.id.recycler_view_region, rows(R.id.recycler_view_region)[position]).performClick()
        waitUntil { destination() == R.id.mainFragment }
    }

    /** A new user's first run, with the United Kingdom chosen on the forced region screen. */
    private fun startInEnglish(): MainActivity {
        val main = startMain().get()
        main.chooseRegion(0)
        // Row 0 gives the English titles, as the first test checks, so waiting for them means the
        // menu was reloaded.
        waitUntil { main.menuTitle(0) == "On TV" }
        return main
    }

    private fun MainActivity.openMyTeams() {
        drawerItem(6)
        waitUntil { destination() == R.id.myTeamsFragment && rows(R.id.recycler_view_my_teams).any { it is CountryRow } }
    }

    private fun MainActivity.clickCountry(name: String) {
        row(R.id.recycler_view_my_teams, rows(R.id.recycler_view_my_teams).first { it is CountryRow && it.countryName == name }).performClick()
    }

    private fun MainActivity.openTeam(country: String, team: String) {
        openMyTeams()
        clickCountry(country)
        // Expanding a country brings its team rows, so this waits for the named team's row before
        // clicking it.
        waitUntil { rows(R.id.recycler_view_my_teams).any { it is MyTeamRow && it.teamName == team } }
        row(R.id.recycler_view_my_teams, rows(R.id.recycler_view_my_teams).first { it is MyTeamRow && it.teamName == team }).performClick()
        // Ready once the list starts with the TeamHeader row, which teamHeader and followSwitch
        // rely on.
        waitUntil { destination() == R.id.teamFragment && rows(R.id.recycler_view_team).firstOrNull() is TeamHeader }
    }

    private fun MainActivity.teamHeader() = rows(R.id.recycler_view_team)[0] as TeamHeader

    private fun MainActivity.followSwitch(): CompoundButton =
        row(R.id.recycler_view_team, teamHeader()).findViewById(R.id.team_follow_switch)

    /** Lets the drawer's slide run (it moves as the clock runs and the screen is drawn) and tells whether it is open. */
    private fun MainActivity.drawerOpens(): Boolean {
        // Each call moves the looper clock 50 ms and draws one frame onto an offscreen bitmap of
        // the window's size; waitUntil repeats it until the drawer is in view.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        layout()
        window.decorView.draw(Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)))
        return findViewById<DrawerLayout>(R.id.drawer).isDrawerVisible(GravityCompat.START)
    }

    /**
     * Pulls the list of [layout] down with a finger, as a user refreshes it, then calls the listener the layout
     * holds (the layout calls it when its spinner animation ends, which does not run without a real screen).
     */
    private fun MainActivity.pullToRefresh(layout: SwipeRefreshLayout) {
        layout()
        // Every event of the gesture carries this same down time.
        val down = SystemClock.uptimeMillis()
        fun touch(action: Int, part: Float) = layout.dispatchTouchEvent(
            MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, layout.width / 2f, layout.height * part, 0))
        // The finger goes down at 10% of the height and moves in steps to 80%, far enough to start
        // a refresh.
        touch(MotionEvent.ACTION_DOWN, 0.1f)
        for (part in listOf(0.2f, 0.4f, 0.6f, 0.8f)) touch(MotionEvent.ACTION_MOVE, part)
        touch(MotionEvent.ACTION_UP, 0.8f)
        // Fails when the pull did not start a refresh, as when the list was not scrolled to its
        // top.
        assertTrue(layout.isRefreshing)
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(layout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    /** The number of matches shown under each match header of the team screen. */
    private fun MainActivity.matchBlocks(): List<Int> {
        // Any row that is not a MatchStatsItem, such as an ad or the load-more button, ends a
        // block. For rows [MatchStatsHeader, item, item, TeamLoadMoreButton, MatchStatsHeader,
        // item] this gives [2, 1].
        val rows = rows(R.id.recycler_view_team)
        return rows.indices.filter { rows[it] is MatchStatsHeader }
            .map { rows.drop(it + 1).takeWhile { row -> row is MatchStatsItem }.size }
    }

    // endregion

    @Test
    fun firstRunForcesRegionUntilChosenThenStoresItAndReloadsTheMenu() {
        val controller = startMain()
        val main = controller.get()
        // On a first run the region screen is forced, with the menu in the default language.
        waitUntil { main.destination() == R.id.regionFragment && main.menuTitle(0) == "По ТВ" }
        assertFalse(main.view<View>(R.id.toolbar_view_region).isShown)
        // Drawer items and the back key must all leave the region screen in place while no region
        // is stored.
        main.drawerItem(0)
        main.drawerItem(2)
        main.onBackPressed()
        waitUntil { true }
        assertEquals(R.id.regionFragment, main.destination())
        // generateSequence stops at the first null, so this drains every activity started so far
        // and checks that none is MainActivity again.
        assertFalse(generateSequence { shadowOf(app).nextStartedActivity }.any { it.component?.className == MainActivity::class.java.name })

        main.chooseRegion(0)
        waitUntil { main.menuTitle(0) == "On TV" }
        // Row 0 stores country 1 and language 1, locally and on the server.
        assertEquals(listOf(1, 1), main.settings().run { listOf(countryId, languageId) })
        assertEquals(listOf("1", "1"), main.user().run { listOf(get("countryId"), get("langId")) })
        assertEquals("change", Listings.server.getPosts("countryregister").last()["Action"])
        // Pausing and resuming must not force the region screen again once a region is stored.
        controller.pause().resume()
        waitUntil { true }
        assertEquals(R.id.mainFragment, main.destination())
    }

    @Test
    fun regionFromTheDrawerMarksTheSavedChoiceAndSwitchesTheLanguage() {
        val main = startInEnglish()
        main.drawerItem(3)
        // Opened from the drawer, the list marks the saved region, row 0 here, as selected.
        waitUntil { main.destination() == R.id.regionFragment && (main.rows(R.id.recycler_view_region).firstOrNull() as Region?)?.isSelected == true }
        // Lets the list's remaining calls end so it does not change under the checks below.
        settle()
        val regions = main.rows(R.id.recycler_view_region)
        assertEquals(listOf(true, false), regions.map { main.row(R.id.recycler_view_region, it).findViewById<RadioButton>(R.id.button_radio).isChecked })
        assertEquals("Region", main.view<Toolbar>(R.id.toolbar).title)
        main.view<View>(R.id.menu_button_ll).performClick()
        waitUntil { main.drawerOpens() }

        main.chooseRegion(1)
        // The Region objects read before the choice are updated in place, so the old list shows
        // the new selection.
        assertEquals(listOf(false, true), regions.map { (it as Region).isSelected })
        waitUntil { main.menuTitle(0) == "По ТВ" }
        assertEquals("bg", main.resources.configuration.locales[0].language)
        assertEquals(listOf("2", "2"), main.user().run { listOf(get("countryId"), get("langId")) })
    }

    @Test
    fun aboutShowsTheServerTextsAndTheVersion() {
        val main = startInEnglish()
        main.drawerItem(4)
        // The rights text is filled in from the server, so its being non-empty means the screen's
        // texts arrived.
        waitUntil { main.destination() == R.id.aboutFragment && main.view<TextView>(R.id.text_rights).text.isNotEmpty() }
        main.layout()
        assertEquals(listOf("About us", "\"Match Listings\". All rights reserved.", "Contact us: support@matchlistings.example", "Version 10.2.9.3.108"),
            visibleTexts(main.screen().requireView()))
        main.view<View>(R.id.menu_button_ll).performClick()
        waitUntil { main.drawerOpens() }
    }

    @Test
    fun gdprShowsThePolicyAndTheGamblingWarningOnlyOnceTheServerEnabledIt() {
        val main = startMain().get()
        // No region is stored yet, so the privacy screen is reached from the forced region screen
        // through the drawer.
        waitUntil { main.destination() == R.id.regionFragment && main.menuTitle(0) == "По ТВ" }
        main.drawerItem(5)
        waitUntil { main.destination() == R.id.gdprFragment }
        main.layout()
        assertEquals(app.getString(R.string.policy_first_text), main.view<TextView>(R.id.first_table_policy_value_tv).text.toString())
        assertEquals(app.getString(R.string.policy_second_text), main.view<TextView>(R.id.second_table_policy_value_tv).text.toString())
        val policy = main.view<TextView>(R.id.first_table_policy_value_tv).text as Spanned
        assertEquals(listOf("https://www.matchlistings.example/privacy"), policy.getSpans(0, policy.length, URLSpan::class.java).map { it.url })
        // The gambling warning stays hidden until the server has enabled it.
        assertFalse(main.view<View>(R.id.bet_warn_layout).isShown)

        main.drawerItem(3)
        main.chooseRegion(0)
        // After a region is chosen the flag is kept in preferences, and the screen reads it when
        // opened again.
        waitUntil { SotvPrefsManager.getBoolean(app, "is_begamble_aware_enabled", false) }
        main.drawerItem(5)
        waitUntil { main.destination() == R.id.gdprFragment }
        main.layout()
        assertTrue(main.view<View>(R.id.bet_warn_layout).isShown)
        assertEquals("Privacy policy", main.view<Toolbar>(R.id.toolbar).title)
        main.view<View>(R.id.menu_button_ll).performClick()
        waitUntil { main.drawerOpens() }
    }

    @Test
    fun myTeamsCountryExpandsToItsTeamsFromTheServerAndCollapses() {
        val main = startInEnglish()
        main.openMyTeams()
        main.layout()
        // Countries start collapsed, each with a + sign and no team rows.
        assertEquals(listOf("Countries", "England", "+", "Bulgaria", "+", "Spain", "+"), visibleTexts(main.view(R.id.recycler_view_my_teams)))
        assertFalse(main.rows(R.id.recycler_view_my_teams).any { it is MyTeamHeader })

        main.clickCountry("Spain")
        waitUntil { main.rows(R.id.recycler_view_my_teams).any { it is MyTeamRow } }
        main.layout()
        // Only Spain expands; its sign turns to - and its teams follow right under it.
        assertEquals(listOf("Countries", "England", "+", "Bulgaria", "+", "Spain", "-", "Costa Real", "Atletico Sierra", "Valle Verde", "Puerto Azul"),
            visibleTexts(main.view(R.id.recycler_view_my_teams)))

        // A second click collapses it at once, without any wait.
        main.clickCountry("Spain")
        main.layout()
        assertEquals(listOf("Countries", "England", "+", "Bulgaria", "+", "Spain", "+"), visibleTexts(main.view(R.id.recycler_view_my_teams)))
    }

    @Test
    fun teamScreenShowsHeaderTablesAndMatchesLoadsMoreUntilTheEndAndRefreshes() {
        val main = startInEnglish()
        main.openTeam("England", "Northbridge FC")
        main.layout()
        assertEquals(listOf("On TV", "All", "Live"), visibleTexts(main.view(R.id.tab_layout_team)).take(3))
        assertEquals(listOf("Northbridge FC", "Follow this team", "No", "Yes", "England - Premier Division"),
            visibleTexts(main.view(R.id.recycler_view_team)).take(5))
        assertFalse(main.followSwitch().isChecked)
        assertTrue(main.rows(R.id.recycler_view_team).any { it is TeamAd })
        assertEquals(listOf(6, 2), main.matchBlocks())

        fun loadMore() {
            val button = main.rows(R.id.recycler_view_team).first { it is TeamLoadMoreButton }
            main.row(R.id.recycler_view_team, button).findViewById<View>(R.id.team_load_more_button).performClick()
        }
        // Each load more adds to the first block: 6 becomes 11, then 12, after which the button is
        // gone.
        loadMore()
        assertEquals(listOf(11, 2), main.matchBlocks())

        // The pull starts a refresh only while the list is at its top.
        main.view<RecyclerView>(R.id.recycler_view_team).scrollToPosition(0)
        main.pullToRefresh(main.view(R.id.swipe_container_team))
        // A refresh goes back to the first portion, 6 and 2 matches.
        waitUntil { main.matchBlocks() == listOf(6, 2) }
        assertFalse(main.view<SwipeRefreshLayout>(R.id.swipe_container_team).isRefreshing)
        // The reloaded list loads more from its first portion again, until the end.
        loadMore()
        assertEquals(listOf(11, 2), main.matchBlocks())
        loadMore()
        assertEquals(listOf(12, 2), main.matchBlocks())
        assertFalse(main.rows(R.id.recycler_view_team).any { it is TeamLoadMoreButton })

        main.view<View>(R.id.button_menu_team).performClick()
        waitUntil { main.drawerOpens() }
        // Tab 2 of the team screen starts another activity with the tab's index as
        // selected_tab_key.
        main.view<TabLayout>(R.id.tab_layout_team).getTabAt(2)!!.select()
        assertEquals(2, shadowOf(app).nextStartedActivity.getIntExtra("selected_tab_key", -1))
    }

    @Test
    fun followAndUnfollowPostToTheServerAndShowInTheReloadedScreenAndMyTeams() {
        val main = startInEnglish()
        main.openTeam("England", "Northbridge FC")
        main.followSwitch().performClick()
        waitUntil { main.teamHeader().isFollowed == "1" }
        // Only these three fields of the latest followteam post are compared; any others it
        // carries are ignored.
        assertEquals(mapOf("Userid" to main.settings().userId.toString(), "Teamid" to "101", "Action" to "ClickedOn"),
            Listings.server.getPosts("followteam").last().filterKeys { it in setOf("Userid", "Teamid", "Action") })
        assertEquals("101", main.user()["teams"])
        assertTrue(main.followSwitch().isChecked)

        main.openMyTeams()
        // No country is expanded, so the first team row is the followed team's.
        val myTeam = main.rows(R.id.recycler_view_my_teams).first { it is MyTeamRow }
        assertEquals("Northbridge FC", (myTeam as MyTeamRow).teamName)
        main.row(R.id.recycler_view_my_teams, myTeam).performClick()
        waitUntil { main.destination() == R.id.teamFragment && main.rows(R.id.recycler_view_team).firstOrNull() is TeamHeader }
        assertTrue(main.followSwitch().isChecked)
        main.followSwitch().performClick()
        waitUntil { main.teamHeader().isFollowed == "0" }
        assertEquals("ClickedOff", Listings.server.getPosts("followteam").last()["Action"])
        assertEquals("", main.user()["teams"])
    }

    @Test
    fun followingOfflineTurnsTheSwitchBackAndShowsTheConnectionDialog() {
        val main = startInEnglish()
        main.openTeam("England", "Northbridge FC")
        // Counted before the click, since the server keeps posts from earlier tests.
        val posts = Listings.server.getPosts("followteam").size
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        main.followSwitch().performClick()
        waitUntil { true }
        assertFalse(main.followSwitch().isChecked)
        val dialog: Dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals(app.getString(R.string.noconnection_text), dialog.findViewById<TextView>(android.R.id.message).text.toString())
        assertEquals(posts, Listings.server.getPosts("followteam").size)
    }
}
