package com.garmelia.app

import android.app.AlertDialog
import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.time.Duration
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.garmelia.app.ui.MainActivity
import com.garmelia.app.ui.SplashActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import stubs.server.ListingsServer

/** The listings server stand-in, started once for the test run; the app's calls go to it. */
object Listings {
    val server: ListingsServer by lazy {
        ListingsServer.start(0).also { System.setProperty("listings.server", it.url) }
    }
}

val app: Application get() = RuntimeEnvironment.getApplication()

/** Runs the main looper, its clock and animations until [condition] holds, while the app's network calls run. */
fun waitUntil(timeoutMs: Long = 15000, condition: () -> Boolean) {
    // The deadline is on the wall clock, since idleFor moves only the looper's own clock; each
    // round moves that clock 10 ms and sleeps 10 ms so worker threads can make progress.
    val end = System.currentTimeMillis() + timeoutMs
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        Thread.sleep(10)
    }
    // Runs whatever is already due once the condition holds.
    shadowOf(Looper.getMainLooper()).idle()
}

/** Lets the app's calls still under way end and post their results before the test ends, so that none lands in the next test. */
fun settle() = waitUntil { Listings.server.quietFor(200) }

/** Starts the app as Android does, from SplashActivity, answering the consent banner, and returns the next activity's intent. */
fun startFromSplash(acceptConsent: Boolean = true): Intent {
    // Touching the server starts it and sets its property before the splash runs.
    Listings.server
    org.robolectric.shadows.ShadowLog.stream = System.out
    // Drains activities started earlier, so the waits below see only this start.
    while (shadowOf(app).nextStartedActivity != null) Unit
    Robolectric.buildActivity(SplashActivity::class.java).setup()
    // Either the splash starts the next activity at once or it first shows the consent dialog.
    waitUntil { shadowOf(app).peekNextStartedActivity() != null || ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
    ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing }?.getButton(
        if (acceptConsent) DialogInterface.BUTTON_POSITIVE else DialogInterface.BUTTON_NEGATIVE)?.performClick()
    waitUntil { shadowOf(app).peekNextStartedActivity() != null }
    return shadowOf(app).nextStartedActivity
}

/** Starts the app and brings up MainActivity with the intent the splash started it with. */
fun startMain(): ActivityController<MainActivity> {
    val intent = startFromSplash()
    return Robolectric.buildActivity(MainActivity::class.java, intent).setup()
}

/** On the region screen, chooses the region in row [position] as a user would, and waits for the main tabs. */
fun chooseRegion(main: MainActivity, position: Int = 0) {
    val regions = main.findViewById<RecyclerView>(R.id.recycler_view_region)
    // A view holder at the position means the list has been bound.
    waitUntil { regions.findViewHolderForAdapterPosition(position) != null }
    regions.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    waitUntil { main.findViewById<View>(R.id.tablayout) != null }
}

/** Runs [block] while the server cuts off calls to [script] unanswered, and returns what ended a thread uncaught meanwhile; on a device each of these ends the app. */
fun crashesWhileDropping(script: String, block: () -> Unit): List<Throwable> {
    // Synchronized because uncaught exceptions arrive from other threads.
    val crashes = java.util.Collections.synchronizedList(mutableListOf<Throwable>())
    val handler = Thread.getDefaultUncaughtExceptionHandler()
    Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes.add(e) }
    Listings.server.dropped.add(script)
    try {
        block()
    } finally {
        Listings.server.dropped.remove(script)
        // The earlier handler comes back even when block throws.
        Thread.setDefaultUncaughtExceptionHandler(handler)
    }
    return crashes
}

/** The texts of the visible TextViews under [view], in layout order. */
fun visibleTexts(view: View): List<String> = when {
    // isShown is false when the view or any parent is not visible, so hidden branches give
    // nothing; blank texts are dropped and children are walked in order.
    !view.isShown -> emptyList()
    view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
    view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
    else -> emptyList()
}
