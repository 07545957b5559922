/*
 * Closes the cancel-tip dialog after a result dialog: it dismisses the fragment's dialog and calls
 * `callback.onFinish`. The error handler passes type 0 and the success handler type 1; both
 * branches do the same work.
 */
package com.app.foodmandu.mvpArch.feature.cart.cancelTip

import android.os.Handler
import android.os.Message

class CancelTipDismissCallback(val fragment: CancelTipDialogFragment,
                               val type: Int) :
        Handler.Callback {
    /**
     * Returning false tells the `Handler` the message was not fully handled, so the handler's own
     * `handleMessage` still runs.
     */
    override fun handleMessage(msg: Message) =
            when (type) {
                0 -> {
                    fragment.dialog?.dismiss()

                    fragment.callback?.onFinish()

                    false
                }

                else -> {
                    fragment.dialog?.dismiss()

                    fragment.callback?.onFinish()

                    false
                }
            }
}
