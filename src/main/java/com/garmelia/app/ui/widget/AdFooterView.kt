/*
 * Compound footer view that inflates view_footer_ad into itself and forwards taps on the ad_footer
 * layout to onClicked. setup fills the warning and message text views.
 */
package com.garmelia.app.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import com.garmelia.app.R

class AdFooterView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * Null until a caller sets it; taps before that do nothing.
     */
    var onClicked: (() -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_footer_ad, this, true)
        findViewById<LinearLayout>(R.id.ad_footer).setOnClickListener {
            onClicked?.invoke()
        }
    }

    fun setup(text: String?) {
        findViewById<TextView>(R.id.ad_footer_warning_text_view).text = "!"
        findViewById<TextView>(R.id.ad_footer_text_view).text = text
    }
}
