/*
 * Supplies the main screen's three pages: position 0 is OnTv, 1 is All and 2 is Live. The
 * companion also holds bundle key names and a mutable CURRENT_TAB shared by all instances.
 * selectedTabAsString turns CURRENT_TAB into a label.
 */
package com.garmelia.app.ui.main

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.garmelia.app.ui.all.AllFragment
import com.garmelia.app.ui.live.LiveFragment
import com.garmelia.app.ui.ontv.OnTvFragment

@Suppress("DEPRECATION")
class PagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {

    companion object {
        const val ON_TV_TAB = 0
        const val ALL_TAB = 1
        const val LIVE_TAB = 2
        /**
         * A plain mutable field shared across the process. Writers should store only the tab
         * constants above.
         */
        var CURRENT_TAB = ON_TV_TAB
        const val SELECTED_TAB_KEY = "selected_tab_key"
        const val REGION_FRAGMENT_OPEN = "region_fragment_open"
        val selectedTabAsString: String?
            get() {
                // Any value other than 0 or 1 maps to "Live"; for example, CURRENT_TAB = 7 gives
                // "Live".
                return when (CURRENT_TAB) {
                    ON_TV_TAB -> "OnTv"
                    ALL_TAB -> "All"
                    else -> "Live"
                }
            }
    }

    /**
     * Each call builds a new fragment. Positions above 1 all fall through to LiveFragment.
     */
    override fun getItem(position: Int): Fragment {
        return when (position) {
            ON_TV_TAB -> OnTvFragment()
            ALL_TAB -> AllFragment()
            else -> LiveFragment()
        }
    }

    /**
     * Must match the three tab constants; the pager never requests position 3 or higher.
     */
    override fun getCount() = 3
}
