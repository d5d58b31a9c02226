/*
 * Single-method contract; each implementer defines its own onBackPressed behavior.
 */
package com.garmelia.app.ui.base

interface OnBackPressed {
    fun onBackPressed()
}
