/*
 * Contract for marking one drawer item, given by its id, as selected.
 */
package com.garmelia.app.ui.base

interface DrawerActivity {
    fun setSelectedDrawerItem(itemId: Int)
}
