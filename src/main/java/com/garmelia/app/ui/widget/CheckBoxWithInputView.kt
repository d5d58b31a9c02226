/*
 * Pairs a check box with a notes field and treats the pair as valid when the box is checked or the
 * notes hold text. Typing checks the box while text is present, and both the text watcher and the
 * box listener recompute isValid, whose setter passes each value to onValidationUpdate.
 */
package com.garmelia.app.ui.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.garmelia.app.R
import kotlinx.android.synthetic.main.view_check_box_with_input_text.view.*

class CheckBoxWithInputView(context: Context, attributeSet: AttributeSet?) : LinearLayout(context, attributeSet) {

    var onValidationUpdate: ((Boolean) -> Unit)? = null
    var isValid = false
        set(value) {
            field = value
            onValidationUpdate?.invoke(field)
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_check_box_with_input_text, this, true)
        additional_notes_et.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Clearing the notes also unchecks the box, leaving the view invalid.
                check_box.isChecked = additional_notes_et.text.isNotEmpty()
                isValid = getCurrentStatus()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        // Unchecking while notes hold text re-checks the box, firing this listener again before
        // isValid is set.
        check_box.setOnCheckedChangeListener { _, isChecked ->
            check_box.isChecked = isChecked
            // A non-empty note keeps the box checked
            if (additional_notes_et.text.isNotEmpty()) {
                check_box.isChecked = true
            }
            isValid = getCurrentStatus()
        }
    }

    private fun getCurrentStatus(): Boolean = if (check_box.isChecked || additional_notes_et.text.isNotEmpty())
        true else false

}
