/*
 * A compound form view that inflates report_problem_layout into itself. Whenever either of its two
 * problem views changes validation state, it tells a listener whether the form is valid. adjust
 * fills the description texts of those two views.
 */
package com.garmelia.app.ui.details

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.garmelia.app.R
import kotlinx.android.synthetic.main.report_problem_layout.view.*

class ReportProblemView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    // The form is valid when at least one of the two options is valid.
    private fun isFormValid(): Boolean =
            wrong_program_view.isValid || other_problem_view.isValid

    init {
        LayoutInflater.from(context).inflate(R.layout.report_problem_layout, this, true)

        setup()
    }

    var validationCallback: ((Boolean) -> Unit)? = null

    fun adjust(text1: String?, text2: String?) {
        wrong_program_view.findViewById<TextView>(R.id.description_tv).text = text1
        other_problem_view.findViewById<TextView>(R.id.description_tv).text = text2
    }

    private fun setup() {
        // The value passed in is ignored; the state of both views is read again so the callback
        // gets the combined result.
        wrong_program_view.onValidationUpdate = { _ ->
            validationCallback?.invoke(isFormValid())
        }

        other_problem_view.onValidationUpdate = { _ ->
            validationCallback?.invoke(isFormValid())

        }
    }
}
