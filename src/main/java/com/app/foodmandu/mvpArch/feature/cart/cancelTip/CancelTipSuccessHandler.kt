/*
 * Success consumer for the cancel-tip request. It hides the progress dialog and shows the server's
 * message in a success dialog. That dialog's `CancelTipDismissCallback` (type 1) then closes the
 * fragment and calls `onFinish`.
 */
package com.app.foodmandu.mvpArch.feature.cart.cancelTip

import com.app.foodmandu.util.Util

internal class CancelTipSuccessHandler(private val presenter: CancelTipPresenter) : Function1<String, Unit>{
    override fun invoke(m: String) {
        with(presenter) {
            view.run {
                Util.dismissProgressDialog()

                Util.showSuccessDialog(context, m,
                        CancelTipDismissCallback(this,
                                1))
            }
        }
    }
}
