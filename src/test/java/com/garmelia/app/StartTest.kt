/*
 * Runs the app's start path from SplashActivity under Robolectric, using the server object reached
 * through Listings.server. It covers first-run registration, the later-run version check, the
 * consent and offline branches, and failed server calls that must end without crashes. Tests
 * inspect the server's recorded posts and users and the Room settings row to see what the start
 * sent and stored. They then follow the started intent into MainActivity.
 */
package com.garmelia.app

import android.content.Context
import android.content.DialogInterface
import android.net.ConnectivityManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.findNavController
import com.google.android.material.navigation.NavigationView
import com.garmelia.app.ui.MainActivity
import com.garmelia.app.ui.SplashActivity
import kotlin.concurrent.thread
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @After
    fun settleCalls() = settle()

    @Test
    fun firstRunRegistersThenShowsRegionAndServerMenu() {
        val main = startMain().get()
        val menu = main.findViewById<NavigationView>(R.id.nav_view).menu
        waitUntil { menu.size() == 11 }
        assertEquals("Регион", menu.findItem(3).actionView!!.findViewById<TextView>(R.id.menu_item_title).text)
        // The server knows no country for a new user, so the region screen comes first.
        assertEquals(R.id.regionFragment, main.findNavController(R.id.nav_host_fragment).currentDestination!!.id)
    }

    @Test
    fun firstRunStoresTheServersUserIdInTheSettingsRow() {
        val main = startMain().get()
        var settings: com.garmelia.app.db.settings.UserSettings? = null
        // The settings row is read off the main thread for Room, and join() waits for the read.
        thread { settings = main.appDatabase.userSettingsDao().getUserSettings() }.join()
        val userId = settings!!.userId.toString()
        // The token the server holds for that user id must match the one stored locally.
        assertEquals(settings!!.token, Listings.server.getUser(userId)!!["token"])
        // The country check that follows registration already goes out as that user.
        assertEquals(userId, Listings.server.getPosts("countryregister").last()["Userid"])
    }

    @Test
    fun laterRunChecksVersionThenOpensMain() {
        chooseRegion(startMain().get())
        // Counting checkappver posts before and after the start shows exactly one version check
        // per later start.
        val checks = Listings.server.getPosts("fcmregister").count { it["Action"] == "checkappver" }
        val intent = startFromSplash()
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        assertEquals(checks + 1, Listings.server.getPosts("fcmregister").count { it["Action"] == "checkappver" })
        // Its menu button opens the drawer, whose items carry the server's badges.
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val menu = main.findViewById<NavigationView>(R.id.nav_view).menu
        waitUntil { menu.size() == 11 }
        main.findViewById<android.view.View>(R.id.button_menu).performClick()
        val frame = android.graphics.Canvas(android.graphics.Bitmap.createBitmap(1, 1, android.graphics.Bitmap.Config.ARGB_8888))
        // Each poll draws the window, which lets the drawer's opening scroll advance until it
        // counts as open.
        waitUntil { main.window.decorView.draw(frame); main.findViewById<DrawerLayout>(R.id.drawer).isDrawerOpen(GravityCompat.START) }
        // Items 0 to 10 each carry a badge view, and exactly one is visible, showing 2.
        val badges = (0..10).map { menu.findItem(it).actionView!!.findViewById<TextView>(R.id.menu_item_badge_count) }
        assertEquals(listOf("2"), badges.filter { it.visibility == android.view.View.VISIBLE }.map { it.text.toString() })
    }

    @Test
    fun failedRegistrationEndsWithoutCrashing() {
        Listings.server
        val crashes = crashesWhileDropping("fcmregister") {
            Robolectric.buildActivity(SplashActivity::class.java).setup()
            // A fixed two-second wait gives the dropped registration call time to fail inside
            // crashesWhileDropping.
            val end = System.currentTimeMillis() + 2000
            waitUntil { System.currentTimeMillis() > end }
        }
        assertEquals(listOf<Throwable>(), crashes)
        // No next activity means the failed registration stops the start instead of opening
        // MainActivity.
        assertNull(shadowOf(app).peekNextStartedActivity())
    }

    @Test
    fun laterRunOpensMainAlsoWhenTheVersionCheckFails() {
        chooseRegion(startMain().get())
        val crashes = crashesWhileDropping("fcmregister") {
            // Even with the version check's posts dropped, the splash still starts MainActivity.
            assertEquals(MainActivity::class.java.name, startFromSplash().component!!.className)
        }
        assertEquals(listOf<Throwable>(), crashes)
    }

    @Test
    fun rejectingConsentAlsoGoesOnToMain() {
        val intent = startFromSplash(acceptConsent = false)
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
    }

    @Test
    fun offlineStartShowsTheDialogWhoseRetryStartsAgain() {
        Listings.server
        val connectivity = shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        // The current network info is kept so it can be restored before Retry is pressed.
        val online = (app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
        // A null active network is what makes the splash show its offline dialog instead of
        // starting.
        connectivity.setActiveNetworkInfo(null)
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertNull(shadowOf(app).peekNextStartedActivity())
        connectivity.setActiveNetworkInfo(online)
        // Retry runs the start again. The next dialog's positive button, if it has one, is
        // pressed, and the test waits until an activity is started.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { ShadowDialog.getLatestDialog() !== dialog }
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(android.R.id.button1)?.performClick()
        waitUntil { shadowOf(app).peekNextStartedActivity() != null }
    }
}
