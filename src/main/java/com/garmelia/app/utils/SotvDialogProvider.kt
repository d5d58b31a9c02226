/*
 * Builds dialogs for the app's common prompts: a date picker, single-line text input, one- and
 * two-button messages, a no-connection retry prompt and a problem report form. Most helpers return
 * an AlertDialog.Builder, so the caller can add more options before it creates and shows the
 * dialog. showConnectionDialog and getReportProblemDialog show their dialogs themselves and return
 * nothing. getTwoButtonsDialog builds on getInfoDialog by adding a negative button to the same
 * builder. The report dialog keeps its send button disabled until the embedded ReportProblemView
 * reports valid input through its validationCallback.
 */
package com.garmelia.app.utils

import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import com.garmelia.app.R
import com.garmelia.app.api.request.ReportProblemRequestModel
import com.garmelia.app.ui.details.ReportProblemView
import com.garmelia.app.ui.widget.CheckBoxWithInputView
import java.util.Calendar

// use the getDatePicker() method from any context to show
// a picker for the required date with needed needed initial date
class SotvDialogProvider {
    companion object {
        fun getDatePicker(
            context: Context,
            listener: DatePickerDialog.OnDateSetListener,
            today: Calendar
        ): DatePickerDialog {
            // Calendar.MONTH is zero-based, and DatePickerDialog also expects a zero-based month,
            // so the value passes through unchanged; for example, March is passed as 2.
            return DatePickerDialog(
                context,
                listener, today.get(Calendar.YEAR),
                today.get(Calendar.MONTH),
                today.get(Calendar.DAY_OF_MONTH)
            )
        }

        /**
         * Returns a builder, not a dialog. The caller must create and show it. The negative button
         * closes the dialog and calls onCancelButtonListener.
         */
        fun getInputDialog(
            title: String,
            positiveButton: String,
            negativeButton: String,
            message: String,
            onPositiveButtonClick: (text: String) -> (Unit),
            onCancelButtonListener: DialogInterface.OnClickListener,
            context: Context
        ): AlertDialog.Builder {
            val builder = AlertDialog.Builder(context)

            builder.setTitle(title)
            builder.setMessage(message)

            // A new EditText is made on every call and captured by the positive-button lambda, so
            // its text is read when the button is clicked, not when the builder is made.
            val input = EditText(context)

            // The EditText sits inside its own FrameLayout with MATCH_PARENT width and
            // WRAP_CONTENT height, and its left and right insets come from R.dimen.dialog_offset.
            val container = FrameLayout(context)
            val params = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            params.leftMargin = context.resources.getDimensionPixelSize(R.dimen.dialog_offset)
            params.rightMargin = context.resources.getDimensionPixelSize(R.dimen.dialog_offset)
            input.layoutParams = params
            container.addView(input)
            builder.setView(container)

            // Set up the buttons
            builder.setPositiveButton(positiveButton) { _, _ ->
                onPositiveButtonClick.invoke(input.text.toString())
            }

            builder.setNegativeButton(negativeButton, onCancelButtonListener)

            return builder
        }

        /**
         * A null message leaves the dialog without message text; the title and positive button
         * come from getInfoDialog.
         */
        fun getTwoButtonsDialog(
            title: String,
            positiveButton: String,
            negativeButton: String,
            message: String?,
            onPositiveButtonClick: DialogInterface.OnClickListener,
            onNegativeButtonClick: DialogInterface.OnClickListener,
            context: Context
        ): AlertDialog.Builder {
            val dialog =
                getInfoDialog(title, positiveButton, message, onPositiveButtonClick, context)
            dialog.setNegativeButton(negativeButton, onNegativeButtonClick)
            return dialog
        }

        /**
         * Builds a dialog with a single button; the caller must still call create() or show() on
         * the returned builder.
         */
        fun getInfoDialog(
            title: String,
            positiveButton: String,
            message: String?,
            onPositiveButtonClick: DialogInterface.OnClickListener,
            context: Context
        ): AlertDialog.Builder {
            val builder = AlertDialog.Builder(context)
            builder.setTitle(title)
            builder.setMessage(message)

            builder.setPositiveButton(positiveButton, onPositiveButtonClick)

            return builder
        }

        /**
         * Shows the dialog at once. Because of setCancelable(false), the back key and touches
         * outside do not close it, so the user must pick cancel or retry. Retry dismisses the
         * dialog first and then runs retryAction only if it is non-null.
         */
        fun showConnectionDialog(context: Context, retryAction: (() -> Unit)?) {
            val builder = AlertDialog.Builder(context)
            builder.setCancelable(false)
            builder.setMessage(context.getString(R.string.noconnection_text))
            builder.setNegativeButton(context.getString(R.string.noconnection_cancel)) { dialog, _ ->
                dialog.dismiss()
            }
            builder.setPositiveButton(context.getString(R.string.noconnection_tryagain)) { dialog, _ ->
                dialog.dismiss()
                retryAction?.invoke()
            }
            builder.show()
        }
    }

    /**
     * Reached as SotvDialogProvider.ReportProblemDialogProvider. It shows the dialog itself and
     * passes the user's answers out only through onPositiveButtonClick.
     */
    object ReportProblemDialogProvider {
        fun getReportProblemDialog(
            title: String?,
            wrongScheduleText: String?,
            otherProblemText: String?,
            positiveButton: String?,
            negativeButton: String?,
            message: String?,
            onPositiveButtonClick: (request: ReportProblemRequestModel) -> (Unit),
            onCancelButtonListener: DialogInterface.OnClickListener,
            context: Context
        ) {
            val builder = AlertDialog.Builder(context)

            builder.setTitle(title)
            builder.setMessage(message)

            val view = ReportProblemView(context, null)

            view.adjust(wrongScheduleText, otherProblemText)

            val container = FrameLayout(context)
            val params = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            params.leftMargin = context.resources.getDimensionPixelSize(R.dimen.dialog_offset)
            params.rightMargin = context.resources.getDimensionPixelSize(R.dimen.dialog_offset)
            // The top margin is 100 raw pixels, while the side margins use the
            // R.dimen.dialog_offset resource.
            params.topMargin = 100
            view.layoutParams = params
            container.addView(view)
            builder.setView(container)

            // Set up the buttons
            builder.setPositiveButton(positiveButton) { _, _ ->
                val request = ReportProblemRequestModel(
                    if (view.findViewById<CheckBoxWithInputView>(R.id.wrong_program_view)
                            .findViewById<CheckBox>(R.id.check_box).isChecked
                    ) "Y" else "N",
                    if (view.findViewById<CheckBoxWithInputView>(R.id.other_problem_view)
                            .findViewById<CheckBox>(R.id.check_box).isChecked
                    ) "Y" else "N",
                    view.findViewById<CheckBoxWithInputView>(R.id.wrong_program_view)
                        .findViewById<EditText>(R.id.additional_notes_et).text.toString(),
                    view.findViewById<CheckBoxWithInputView>(R.id.other_problem_view)
                        .findViewById<EditText>(R.id.additional_notes_et).text.toString(),
                    null
                )
                // The request above is built at click time from the current view state. Each
                // checkbox becomes "Y" or "N", each notes field's text is passed as typed
                // (possibly empty), and the last argument is null. Both child views hold widgets
                // with the same ids, check_box and additional_notes_et, so each lookup first goes
                // through its parent CheckBoxWithInputView to reach the right widget.
                onPositiveButtonClick.invoke(request)
            }

            builder.setNegativeButton(negativeButton) { _, _ ->
                // No need to implement anything here - the default click listener will dismiss the dialog
            }

            // Set initial button state
            val dialog = builder.create()
            // show() must run before getButton, because AlertDialog creates its buttons only when
            // the dialog is first shown; before that, getButton returns null.
            dialog.show()
            val positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            // Starts disabled, so nothing can be sent until the view's validation callback passes
            // true.
            positiveButton.isEnabled = false

            // The view reports whether its input is valid; the send button follows it
            view.validationCallback = {
                positiveButton.isEnabled = it
            }
        }
    }
}
