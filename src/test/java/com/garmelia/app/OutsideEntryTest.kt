/*
 * Drives MainActivity and its side entry points under Robolectric. These entry points are billing
 * results, drawer menu actions, Firebase push messages, browser deep links and analytics hits.
 * Each test starts the main screen through shared helpers and usually picks a region first. It
 * then acts and polls with waitUntil until the asynchronous result shows in one of several places:
 * the Room settings row, a RecyclerView adapter's items, the nav controller or Robolectric's
 * shadows. The private helpers at the bottom read those places without depending on which fragment
 * owns them. Static state shared between tests is reset in the @After method once settle() has
 * returned.
 */
package com.garmelia.app

import android.app.NotificationManager
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.android.billingclient.api.BillingClient
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.material.navigation.NavigationView
import com.google.firebase.messaging.RemoteMessage
import com.hannesdorfmann.adapterdelegates3.ListDelegationAdapter
import com.garmelia.app.api.models.Event
import com.garmelia.app.firebase.SoccerMessagingService
import com.garmelia.app.models.ad.BaseAd
import com.garmelia.app.models.ad.customAd.CustomAd2
import com.garmelia.app.models.details.Header
import com.garmelia.app.service.NotificationService
import com.garmelia.app.ui.DeepLinkActivity
import com.garmelia.app.ui.MainActivity
import com.garmelia.app.ui.base.BaseActivity
import com.garmelia.app.ui.main.PagerAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlin.concurrent.thread

/** Jobs that start outside the app's own screens: billing, the drawer's actions, push, deep links, analytics. */
@RunWith(RobolectricTestRunner::class)
class OutsideEntryTest {

    @After
    fun resetSharedState() {
        settle()
        // The billing stand-in and these companions are static, so they outlive a test.
        BillingClient.testResetPurchases()
        // The tab index and notification date are reset so the next test's MainActivity opens on
        // the first tab with no pending date, since a date push is what sends it to tab 1.
        PagerAdapter.CURRENT_TAB = 0
        MainActivity.notificationDate = null
    }

    @Test
    fun premiumCheckAtEachStartStoresBillingsAnswerAndSendsIt() {
        // Billing is primed before the start, so the premium check that MainActivity runs at
        // startup finds a no_ads_product purchase and stores "1".
        BillingClient.testCompletePurchasesWith("no_ads_product")
        val paid = startMain().get()
        // The check completes asynchronously, so the stored flag is polled rather than read once.
        waitUntil { removeAds(paid) == "1" }
        chooseRegion(paid)
        // With removeAds at "1", the on-TV list that arrives after the region choice holds no
        // BaseAd rows.
        assertTrue(items(paid, R.id.recycler_view_on_tv).none { it is BaseAd })

        // The subscription ends: the next start's check stores "0" and the server sends ads again.
        BillingClient.testResetPurchases()
        paid.finish()
        // A fresh MainActivity built from the splash's start intent runs the premium check again,
        // now with no purchases.
        val main = Robolectric.buildActivity(MainActivity::class.java, startFromSplash()).setup().get()
        waitUntil { removeAds(main) == "0" }
        // Ads appear only once the list reloads, so this polls as well.
        waitUntil { items(main, R.id.recycler_view_on_tv).any { it is BaseAd } }
    }

    @Test
    fun removeAdsFromDrawerAndCustomAd2RowStartThePurchase() {
        val main = startMain().get()
        chooseRegion(main)
        // Item 7 is the drawer's remove-ads action. With no purchase primed, the flow ends with
        // resultCode 1, which the app logs, and the row keeps "0".
        main.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(7, 0)
        waitUntil { logged("onPurchaseResult() resultCode : 1") }
        assertEquals("0", removeAds(main))

        // Priming a purchase now makes the next purchase flow succeed.
        BillingClient.testCompletePurchasesWith("no_ads_product")
        val onTv = laidOut(main, R.id.recycler_view_on_tv)
        val row = items(main, R.id.recycler_view_on_tv).indexOfFirst { it is CustomAd2 }
        // Scrolling only takes effect on a layout pass, so layout runs again to give the CustomAd2
        // row a view holder.
        onTv.scrollToPosition(row)
        onTv.layout(0, 0, 1080, 1920)
        // Clicking the CustomAd2 row's container starts the same purchase flow as the drawer item,
        // and this time it stores "1".
        onTv.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<View>(R.id.container).performClick()
        waitUntil { removeAds(main) == "1" }
    }

    @Test
    fun drawerRateShareAndEulaStartTheirIntents() {
        val main = startMain().get()
        val menu = main.findViewById<NavigationView>(R.id.nav_view).menu
        // The drawer fills in asynchronously, so the test waits for all eleven items before
        // acting.
        waitUntil { menu.size() == 11 }
        // Earlier starts are cleared so that nextStartedActivity returns only what each menu
        // action starts, in order.
        shadowOf(app).clearNextStartedActivities()

        menu.performIdentifierAction(8, 0)
        // Item 8, rate, opens the store's market URI for this package.
        assertEquals("market://details?id=${app.packageName}", shadowOf(app).nextStartedActivity.dataString)
        menu.performIdentifierAction(9, 0)
        // Item 9, share, wraps an ACTION_SEND intent in a chooser, and the shared text is an https
        // link.
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("https://"))
        menu.performIdentifierAction(10, 0)
        // Item 10 views the EULA page by URL.
        val eula = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, eula.action)
        assertTrue(eula.dataString!!.endsWith("/eula"))
    }

    @Test
    fun rateWithoutStoreAppOpensStorePageInBrowser() {
        val main = startMain().get()
        val menu = main.findViewById<NavigationView>(R.id.nav_view).menu
        waitUntil { menu.size() == 11 }
        // Only this web store page resolves to an activity. checkActivities(true) makes
        // Robolectric refuse starts that no activity resolves, so the market URI fails and the app
        // falls back to this page.
        val page = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=${app.packageName}"))
        shadowOf(app.packageManager).addResolveInfoForIntent(page,
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" } })
        shadowOf(app).checkActivities(true)
        shadowOf(app).clearNextStartedActivities()

        menu.performIdentifierAction(8, 0)
        assertEquals(page.dataString, shadowOf(app).nextStartedActivity.dataString)
    }

    @Test
    fun pushPostsOnItsSoundsChannelAndTapOpensTheMatch() {
        chooseRegion(startMain().get())
        // The url field carries the match id, and the sound name picks the channel; "goal" maps to
        // the goal channel.
        val notification = push("Goal!", "Northbridge FC 1:0", "1007", "goal")
        assertEquals(NotificationService.SOTV_CHANNEL_GOAL_ID, notification.channelId)
        assertEquals("Goal!", shadowOf(notification).contentTitle)
        assertEquals("Northbridge FC 1:0", shadowOf(notification).contentText)

        // Tapping opens MainActivity on the details for 1007, which is passed as the id navigation
        // argument.
        val main = tap(notification)
        waitUntil { details(main).isNotEmpty() }
        assertEquals(1007L, main.findNavController(R.id.nav_host_fragment).currentBackStackEntry!!.arguments!!.getLong("id"))
    }

    @Test
    fun pushWithDateOpensAllOnThatDayAndUnknownSoundUsesDefaultChannel() {
        chooseRegion(startMain().get())
        val tomorrow = Calendar.getInstance().apply { add(Calendar.DATE, 1) }.time
        // A url in dd.MM.yyyy form is read as a date. The sound "whistle" has no channel of its
        // own, so the notification lands on SOTV_CHANNEL_CANC_ID.
        val notification = push("Tomorrow", "3 matches", SimpleDateFormat("dd.MM.yyyy").format(tomorrow), "whistle")
        assertEquals(NotificationService.SOTV_CHANNEL_CANC_ID, notification.channelId)

        val main = tap(notification)
        // A date opens tab index 1 on that day, where the day's matches are 1010 to 1012 and the
        // date label shows dd.MM.
        assertEquals(1, main.findViewById<ViewPager>(R.id.viewpager).currentItem)
        waitUntil { items(main, R.id.recycler_view_all).filterIsInstance<Event>().map { it.id }.toSet() == setOf(1010L, 1011L, 1012L) }
        assertEquals(SimpleDateFormat("dd.MM").format(tomorrow), main.findViewById<TextView>(R.id.text_date_today).text.toString())

        // A date with other separators is taken for neither a date nor a match, and the main screen opens.
        val other = tap(push("Tomorrow", "3 matches", SimpleDateFormat("dd/MM/yyyy").format(tomorrow), "whistle"))
        assertEquals(R.id.mainFragment, other.findNavController(R.id.nav_host_fragment).currentDestination!!.id)
    }

    @Test
    fun deepLinkOpensTheMatchAndInvalidLinkShowsItsMessage() {
        startMain()
        // The number before .html is taken as the match id, so 1007 opens its details.
        val main = openLink("https://www.matchcenter.example/BG/1007.html")
        waitUntil { details(main).isNotEmpty() }
        assertEquals("Northbridge FC", details(main).single().teamOne)

        // A non-numeric segment raises the "Invalid match id" toast, and MainActivity stays on its
        // main destination.
        val other = openLink("https://www.matchcenter.example/BG/match.html")
        assertEquals("Invalid match id", ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.mainFragment, other.findNavController(R.id.nav_host_fragment).currentDestination!!.id)
    }

    @Test
    fun eachScreenSendsItsNameToAnalytics() {
        // Cleared first so that hits from earlier work cannot satisfy the checks below.
        GoogleAnalytics.getSentHits().clear()
        val main = startMain().get()
        chooseRegion(main)
        // Moving to tabs 1 and 2 sends the All and Live names, and the All tab also sends a name
        // carrying today's date.
        main.findViewById<ViewPager>(R.id.viewpager).currentItem = 1
        main.findViewById<ViewPager>(R.id.viewpager).currentItem = 2
        waitUntil { items(main, R.id.recycler_view_live).any { it is Event } }
        val live = laidOut(main, R.id.recycler_view_live)
        val row = items(main, R.id.recycler_view_live).indexOfFirst { it is Event }
        live.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<View>(R.id.container).performClick()
        waitUntil { details(main).isNotEmpty() }
        val matchId = main.findNavController(R.id.nav_host_fragment).currentBackStackEntry!!.arguments!!.getLong("id")
        // Clicking the first team's name in the details header opens the team screen, whose teamId
        // argument forms the Team name.
        laidOut(main, R.id.recycler_view_details).findViewHolderForAdapterPosition(0)!!.itemView
            .findViewById<View>(R.id.text_team_one).performClick()
        waitUntil { main.findNavController(R.id.nav_host_fragment).currentDestination!!.id == R.id.teamFragment }
        val teamId = main.findNavController(R.id.nav_host_fragment).currentBackStackEntry!!.arguments!!.getLong("teamId")
        val menu = main.findViewById<NavigationView>(R.id.nav_view).menu
        // Item 3 is the region item, and items 4 to 6 open the other drawer screens named below.
        for (item in listOf(4, 5, 6, 3)) {
            menu.performIdentifierAction(item, 0)
            waitUntil { true }
        }

        // Each hit is a parameter map with the screen name under &cd. Names only need to be
        // present, in any order.
        val screens = GoogleAnalytics.getSentHits().map { it["&cd"] }
        val today = SimpleDateFormat("dd.MM.yyyy").format(Calendar.getInstance().time)
        for (name in listOf("OnTv", "All", "All-$today", "Live", "Details-$matchId", "Team-$teamId", "About", "Gdpr", "MyTeams", "Region")) {
            assertTrue("$name in $screens", name in screens)
        }
    }

    private fun removeAds(activity: BaseActivity): String {
        var value = ""
        // Room refuses queries on the main thread by default, so the read runs on a worker thread
        // and join() waits for it before value is returned.
        thread { value = activity.appDatabase.userSettingsDao().getUserSettings()!!.removeAds }.join()
        return value
    }

    private fun logged(message: String) = ShadowLog.getLogs().any { it.msg == message }

    private fun laidOut(main: MainActivity, id: Int): RecyclerView {
        // Waits for adapter items, then measures and lays out at a fixed 1080x1920 so that
        // findViewHolderForAdapterPosition finds bound holders instead of null.
        waitUntil { main.findViewById<RecyclerView>(id)?.adapter?.itemCount ?: 0 > 0 }
        return main.findViewById<RecyclerView>(id).apply {
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 1920)
        }
    }

    /**
     * Reads the adapter's backing list directly. A missing view, a missing adapter or items not
     * yet set all give an empty list, so callers can poll it.
     */
    private fun items(main: MainActivity, id: Int): List<*> =
        (main.findViewById<RecyclerView>(id)?.adapter as ListDelegationAdapter<*>?)?.items as List<*>? ?: emptyList<Any>()

    /**
     * Only Header rows count, so a non-empty result means the details screen has loaded its match.
     */
    private fun details(main: MainActivity) = items(main, R.id.recycler_view_details).filterIsInstance<Header>()

    /** Firebase hands the message to the service the manifest names for MESSAGING_EVENT. */
    private fun push(title: String, body: String, url: String, sound: String): android.app.Notification {
        val event = Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName)
        // Checking the manifest resolution first ties the test to the real entry point before the
        // service is built and called directly.
        assertEquals(SoccerMessagingService::class.java.name, app.packageManager.resolveService(event, 0)!!.serviceInfo.name)
        val service = Robolectric.buildService(SoccerMessagingService::class.java).create().get()
        service.onMessageReceived(RemoteMessage("server", mapOf("title" to title, "body" to body, "url" to url, "sound" to sound)))
        // The newest posted notification is the one this message produced.
        return shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.last()
    }

    /** Taps the notification: its PendingIntent starts MainActivity, which Robolectric then brings up. */
    private fun tap(notification: android.app.Notification): MainActivity {
        shadowOf(app).clearNextStartedActivities()
        notification.contentIntent.send()
        // Robolectric only records the intent the PendingIntent starts, so the activity is built
        // from that recorded intent.
        return Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
    }

    /** A browser hands the link to the activity the manifest names for it, DeepLinkActivity, which starts MainActivity. */
    private fun openLink(link: String): MainActivity {
        val view = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
        assertEquals(DeepLinkActivity::class.java.name, app.packageManager.resolveActivity(view, 0)!!.activityInfo.name)
        shadowOf(app).clearNextStartedActivities()
        Robolectric.buildActivity(DeepLinkActivity::class.java, view).setup()
        // DeepLinkActivity's start of MainActivity is only recorded, so the main screen is built
        // from the recorded intent.
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        waitUntil { true }
        return main
    }
}
