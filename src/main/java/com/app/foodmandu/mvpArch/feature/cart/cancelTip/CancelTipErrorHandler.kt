/*
 * Error consumer for the cancel-tip request. It hides the progress dialog and shows an error
 * dialog with the throwable's message. When that dialog is dismissed, `CancelTipDismissCallback`
 * type 0 closes the fragment.
 */
package com.app.foodmandu.mvpArch.feature.cart.cancelTip

import com.app.foodmandu.util.Util

internal class CancelTipErrorHandler(private val presenter: CancelTipPresenter): Function1<Throwable, Unit>{
    override fun invoke(e: Throwable) {
        with(presenter) {
            view.run {
                // May be null when the throwable carries no message.
                val message = e.message

                Util.dismissProgressDialog()

                Util.showErrorDialog(context, message,
                        CancelTipDismissCallback(this,
                                0))
            }
        }
    }
}
