/*
 * Handles the close and submit buttons of the cancel-tip dialog. On submit it gathers the selected
 * feedback options. If no option is selected and the comment is empty, it stops with a toast.
 * Otherwise it fills in a default note and shows a warning dialog, whose confirm button hands the
 * selection to `CancelTipHandler` and whose cancel button uses `MultiModeCallback`.
 */
package com.app.foodmandu.mvpArch.feature.cart.cancelTip

import android.view.View
import app.util.callbacks.MultiModeCallback
import com.app.foodmandu.R
import com.app.foodmandu.model.CancelTipFeedback
import com.app.foodmandu.util.DialogClickListener
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.libs.sweetAlertDialog.SweetAlertDialog

class CancelTipClickListener(val fragment: CancelTipDialogFragment,
                             val type: Int) :
        View.OnClickListener {

    override fun onClick(v: View) {
        // Type 0 closes the dialog, any other type submits the selected feedback
        when (type) {
            0 -> fragment.dialog?.dismiss()

            else -> {
                // Collects the selected options in list order. The list may be empty when the user
                // typed only a comment.
                val selectedFeedbacks = ArrayList<CancelTipFeedback>()

                for (feedback in fragment.feedbacks)
                    if (feedback.isSelected)
                        selectedFeedbacks.add(feedback)

                // Submission is blocked only when both sources are empty. Zero chips with a
                // comment passes, and so do two chips with an empty comment.
                if (selectedFeedbacks.isEmpty() && fragment.binding?.edtComment?.text?.length == 0) {
                    Util.showToast(fragment.context, fragment.getString(R.string.any_feedback))
                    return
                }

                // The default is written back to the fragment, so later submits reuse it. It
                // becomes the confirmation dialog's message.
                if (fragment.note == null || fragment.note?.length == 0)
                    fragment.note = fragment.getString(R.string.thank_u_feedback)

                var context = fragment.context
                var title = fragment.getString(R.string.cancel_order)
                var message = fragment.note
                var positiveButtonText = fragment.getString(R.string.cancel)
                var negativeButtonText = fragment.getString(R.string.no)
                var negativeCallback = MultiModeCallback(21)
                // The confirm callback carries the fragment and this click's selection. A later
                // click builds a fresh list and a fresh handler.
                var positiveCallback = DialogClickListener(
                        CancelTipHandler(fragment,
                                selectedFeedbacks),
                        4
                )

                // The confirmation dialog appears only when the message is non-empty. It is not
                // stored anywhere; the two callbacks decide what follows.
                if (message != null && !message.isEmpty())
                    SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE).also {
                        it.setTitleText(title)
                        it.setContentText(message)

                        it.setCancelText(negativeButtonText)
                        it.setConfirmText(positiveButtonText)

                        it.showCancelButton()
                        it.showContentText()

                        it.cancelClickListener = negativeCallback
                        it.confirmClickListener = positiveCallback
                    }.show()
            }
        }
    }
}
