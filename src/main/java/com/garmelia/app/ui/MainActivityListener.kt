/*
 * Callback through which MainActivity is told the region or language changed.
 */
package com.garmelia.app.ui

import com.garmelia.app.ui.region.RegionChanged

interface MainActivityListener {
    fun onRegionChanged(regionChanged: RegionChanged, justOpened: Boolean, firstRun: Boolean)
}
