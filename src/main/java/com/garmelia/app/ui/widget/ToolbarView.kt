/*
 * A toolbar wrapper that inflates its layout, forwards clicks on the menu container to
 * onMenuIconClick, and lets callers set the title.
 */
package com.garmelia.app.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.garmelia.app.R
import kotlinx.android.synthetic.main.view_toolbar.view.*

class ToolbarView (context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    var onMenuIconClick: (() -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_toolbar, this, true)
        menu_button_ll.setOnClickListener {
            // Clicks made before a handler is assigned do nothing.
            onMenuIconClick?.invoke()
        }
    }

    fun setup(title: String?) {
        toolbar.title = title
    }
}
