package com.garmelia.app

import androidx.navigation.findNavController
import com.google.android.material.navigation.NavigationView
import com.garmelia.app.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun firstRunRegistersThenShowsRegionAndServerMenu() {
        val main = startMain().get()
        val menu = main.findViewById<NavigationView>(R.id.nav_view).menu
        waitUntil { menu.size() == 11 }
        val token = Listings.server.getPosts("fcmregister").last()["Token"]
        assertTrue(token!!.isNotEmpty())
        // The server knows no country for a new user, so the region screen comes first.
        assertEquals(R.id.regionFragment, main.findNavController(R.id.nav_host_fragment).currentDestination!!.id)
        println(visibleTexts(main.window.decorView))
    }

    @Test
    fun laterRunChecksVersionThenOpensMain() {
        startMain()
        val checks = Listings.server.getPosts("fcmregister").count { it["Action"] == "checkappver" }
        val intent = startFromSplash()
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        assertEquals(checks + 1, Listings.server.getPosts("fcmregister").count { it["Action"] == "checkappver" })
    }
}
