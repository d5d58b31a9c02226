/*
 * Runs the whole app under Robolectric with native graphics, then renders MainActivity's window to
 * a PNG so its content can be seen without a device.
 */
package com.garmelia.app

import android.graphics.Bitmap
import android.view.View
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start command: the host's part only. Starts the listings server stand-in, launches
 * SplashActivity through the app's own manifest, answers the consent banner and, on this first
 * run, the region screen as a user would, then prints what MainActivity shows with its drawer open
 * and saves a picture of it to target/screen.png. Not a test: its name keeps it out of `mvn test`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLauncher {

    @Test
    fun start() {
        val main = startMain().get()
        chooseRegion(main)
        // The On TV list and the drawer's menu are both filled after loads, so the picture waits
        // until each has at least one entry.
        waitUntil {
            (main.findViewById<RecyclerView>(R.id.recycler_view_on_tv)?.adapter?.itemCount ?: 0) > 0 &&
                main.findViewById<NavigationView>(R.id.nav_view).menu.size() > 0
        }
        // false skips the slide animation, so the drawer is already fully open when it is drawn.
        main.findViewById<DrawerLayout>(R.id.drawer).openDrawer(GravityCompat.START, false)
        val screen = main.window.decorView
        // Measured and laid out by hand at exactly the bitmap's 1080x1920, so the draw fills the
        // picture.
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        screen.layout(0, 0, 1080, 1920)
        println("MainActivity shows: " + visibleTexts(screen))
        val picture = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
        screen.draw(android.graphics.Canvas(picture))
        // PNG ignores the quality of 100; the relative path needs a target directory under the
        // working directory.
        File("target/screen.png").outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved target/screen.png")
    }
}
