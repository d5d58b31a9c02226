/*
 * Contract for switching tabs by position, optionally with a date, and reacting.
 */
package com.garmelia.app.ui.base

interface OnTabListener {
    fun changeTab(position: Int, date: String?)

    fun onTabChanged(position: Int)
}
