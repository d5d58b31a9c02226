/*
 * A plain view whose width follows a percentage of a fixed share of the screen width.
 */
package com.garmelia.app.ui.widget

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.View

class HorizontalProgressBar(context: Context, attrs: AttributeSet) :
    View(context, attrs) {

    var barWidthByPercentage: Int = 0
        set(value) {
            // Stores pixels, not the percentage: 50 on a 1080-pixel screen gives 50 × 473 / 100 =
            // 236.
            field = value.times(totalScreenWidthWithoutMargins()).div(100)
            layoutParams.width = field
        }

    private fun totalScreenWidthWithoutMargins(): Int {
        return Resources.getSystem().displayMetrics.widthPixels.div(2) - 67
    }

    companion object {
        const val MULTIPLIER = 4
    }
}
