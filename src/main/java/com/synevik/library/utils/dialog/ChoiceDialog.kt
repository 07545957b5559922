/*
 * Builds a title-less dialog with an optional title, message, positive button and negative button,
 * hiding each view whose text is null. The init block inflates the layout and fails at once if any
 * of the four views is missing. It then installs the layout, clears the window background and
 * wires the buttons to ChoiceDialogClickListener with this dialog and a button argument.
 * Cancelling the dialog (back or an outside tap) runs negativeAction when one was given.
 */
package com.synevik.library.utils.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import app.synevik.dialogListeners.ChoiceDialogClickListener
import com.synevik.library.R

class ChoiceDialog(
        context: Context, title: String?, message: String?,
        positive: String?, negative: String?,
        internal val positiveAction: () -> Unit,
        private val negativeAction: (() -> Unit)? = null,
) : Dialog(context) {
    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        val rootView: View = layoutInflater.inflate(R.layout.hc_dialog_choice_lib, null, false)


        // All four views are required even when their text is null; a layout without one throws
        // here, and the message names the missing resource ID.
        val negativeButton = rootView.findViewById<AppCompatButton?>(R.id.choiceNavigationButton)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.choiceNavigationButton)}")


        val messageTextView = rootView.findViewById<AppCompatTextView?>(R.id.choiceMessage)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.choiceMessage)}")


        val positiveButton = rootView.findViewById<AppCompatButton?>(R.id.choicePositiveButton)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.choicePositiveButton)}")

        val titleView = rootView.findViewById<AppCompatTextView?>(R.id.choiceTitle)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.choiceTitle)}")
        setContentView(rootView)

        // A transparent window background leaves only the inflated layout's own drawing visible.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setCancelable(true)
        // Cancellation runs negativeAction; with the default null, cancelling only closes the
        // dialog.
        setOnCancelListener {
            negativeAction?.invoke()
        }

        // Only null hides a view; an empty string keeps it visible with no text.
        if (title == null) titleView.visibility = View.GONE
        else titleView.text = title

        if (message == null) messageTextView.visibility = View.GONE
        else messageTextView.text = message

        if (positive == null) positiveButton.visibility = View.GONE
        else {
            // Button behaviour lives in ChoiceDialogClickListener, which receives this dialog and
            // an argument telling it which button was pressed.
            positiveButton.setOnClickListener(ChoiceDialogClickListener(this, ChoiceDialogClickListener.POSITIVE_BUTTON_ARG))
            positiveButton.text = positive
        }
        if (negative == null) negativeButton.visibility = View.GONE
        else {
            negativeButton.setOnClickListener(ChoiceDialogClickListener(this, 1))

            negativeButton.text = negative
        }
    }
}
