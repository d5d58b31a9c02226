/*
 * Keeps two counters, refreshes and presents, in SotvPrefsManager rather than in fields, so every
 * read and write goes through preferences and outlives any single instance. presentAndRefresh
 * consumes them, shouldPresent reports when presenting is due, and tryUpdateValues reloads both
 * from remote values once they are exhausted.
 */
package com.garmelia.app.service

import android.content.Context

import com.garmelia.app.utils.SotvPrefsManager

class AdFooterPresentationManager(val context: Context) {

    private var refreshes: Int
        get() {
            return SotvPrefsManager.getRefreshesCount(context)
        }
        set(value) {
            SotvPrefsManager.setRefreshesCount(context, value)
        }

    private var presents: Int
        get() {
            return SotvPrefsManager.getPresentsCount(context)
        }
        set(value) {
            SotvPrefsManager.setPresentsCount(context, value)
        }

    /**
     * Refreshes are used up first, and presents count down only once refreshes reach 0. For
     * example, 2,1 goes to 1,1, then 0,1, then 0,0, where both stay.
     */
    fun presentAndRefresh() {
        if (shouldPresent())
            presents -= 1
        else if (refreshes > 0)
            refreshes -= 1
    }

    fun tryUpdateValues(refreshesRemote: Int, presentsRemote: Int) {
        // Remote values are ignored while either counter is above 0. For example, a local 0,1
        // stays 0,1 whatever the server sends.
        if (!shouldUpdateValuesFromRemote())
            return

        this.refreshes = refreshesRemote
        this.presents = presentsRemote
    }

    fun shouldPresent(): Boolean {
        return refreshes == 0 && presents > 0
    }

    private fun shouldUpdateValuesFromRemote(): Boolean {
        return (refreshes == 0) && (presents == 0)
    }
}
