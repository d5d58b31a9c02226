/*
 * Stateless top-level helpers shared across the app: process and network checks, string and date
 * formatting, view visibility and image loading, and intents for sharing, opening the store and
 * opening a browser. Each date helper builds a new SimpleDateFormat on every call, so no formatter
 * is shared between threads.
 */
package com.garmelia.app

import android.app.ActivityManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Counts both foreground and visible importance as foreground, so a process whose activity is
 * visible but not focused also returns true.
 */
val isForeground: Boolean
    get() {
        val myProcess = ActivityManager.RunningAppProcessInfo()
        ActivityManager.getMyMemoryState(myProcess)
        return myProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND || myProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE
    }

fun isOnline(context: Context): Boolean {
    val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // No active network, or one that is not connected, yields false.
    val activeNetwork = connectivityManager.activeNetworkInfo
    return activeNetwork != null && activeNetwork.isConnected
}

fun String.formatLink(): String {
    return "<a href=\"https://www.begambleaware.org\">$this</a>"
}

/**
 * Checks each character with Character.isDigit: "123" is true, "12a" and "-5" are false, and an
 * empty string is true because the loop never runs.
 */
fun String.isValidNumber(): Boolean {
    for (c in 0 until length) {
        if (!Character.isDigit(get(c))) return false
    }
    return true
}

/**
 * Extension function to simplify the reuse of LayoutInflater
 * within the class adapters.
 */

fun ViewGroup.inflate(layoutId: Int): View {
    return LayoutInflater.from(context).inflate(layoutId, this, false)
}

/**
 * Formats a date according a passed pattern.
 */

fun Date.formatDateByPattern(pattern: String): String {
    // Uses the default locale; a malformed pattern makes the constructor throw
    // IllegalArgumentException.
    val format = SimpleDateFormat(pattern)
    return format.format(this)
}

fun Date.dayMonth(): String{
    val format = SimpleDateFormat("dd.MM", Locale.getDefault())
    return format.format(this)
}

fun ImageView.loadImage(path: String) {
    if (path.contains("http://") || path.contains("https://")) {
        Glide.with(context)
                .load(path)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(this)
    } else {
        Glide.with(context)
                .load("http://$path")
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(this)
    }
}

/**
 *  Sets visibility of a certain element.
 */

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

/**
 * Formats a datetime to parse into the endpoint format.
 */

fun Date.toServerDate(): String {
    val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    return format.format(this)
}

fun FrameLayout.setIsPassed(isPassed: Boolean) {
    if (isPassed) {
        // Overlays the finished colour resource on the layout as its foreground; passing false
        // removes the overlay.
        foreground = ContextCompat.getDrawable(context, R.color.finished)
    } else {
        foreground = null
    }
}

fun Any.getTagName(): String {
    return javaClass.simpleName
}

fun <T> LiveData<T>.reObserve(owner: LifecycleOwner, observer: Observer<T>) {

    // Only adds the observer; LiveData ignores the same observer added again with the same owner,
    // and throws if it is already bound to a different owner.
    observe(owner, observer)
}

fun Context.share(text: String) {
    val shareIntent = Intent()
    shareIntent.action = Intent.ACTION_SEND
    shareIntent.putExtra(Intent.EXTRA_TEXT, text)
    shareIntent.type = "text/plain"
    startActivity(Intent.createChooser(shareIntent, getString(R.string.app_name)))
}

fun Context.redirectToStore() {
    try {
        // Tries the market scheme first; when no activity handles it, falls back to the store's
        // web page for the same package, and a failure there is not caught.
        redirectToStoreWithMarketPrefix()
    } catch (activityNotFoundException: ActivityNotFoundException) {
        startActivity(Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
    }
}

fun Context.redirectToStoreWithMarketPrefix() {
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
}

fun openBrowser(context: Context, targetUrl: String) {
    val openInBrowser = Intent(Intent.ACTION_VIEW, Uri.parse(targetUrl))
    try {
        // Any exception from starting the activity, such as no app handling the URL, is caught and
        // ignored, so the call then has no effect.
        ContextCompat.startActivity(context, openInBrowser, null)
    }
    catch(e: Exception) {
    }
}
