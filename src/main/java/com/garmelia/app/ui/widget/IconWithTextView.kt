/*
 * A linear layout that inflates view_item_with_text into itself and adds no behavior of its own.
 */
package com.garmelia.app.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.garmelia.app.R

class IconWithTextView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_item_with_text, this, true)
    }
}
