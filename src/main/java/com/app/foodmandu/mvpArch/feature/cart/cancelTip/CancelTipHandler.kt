/*
 * Runs when a message reaches this Handler callback: it builds a cancel-tip request from the
 * dialog's order id, the chosen feedback reason ids and the typed comment, and sends it through
 * the presenter's interactor. Results are observed on the main thread and passed to the success or
 * error handler. The subscription is disposed when the fragment's lifecycle reaches ON_DESTROY.
 */
package com.app.foodmandu.mvpArch.feature.cart.cancelTip

import android.os.Handler
import android.os.Message
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.app.foodmandu.model.CancelTipFeedback
import com.app.foodmandu.model.request.CancelTipRequest
import com.app.foodmandu.util.extensions.observeOnMain

class CancelTipHandler constructor(
	private val fragment: CancelTipDialogFragment,
	private val feedbackList: ArrayList<CancelTipFeedback>
) : Handler.Callback {
	override fun handleMessage(msg: Message): Boolean {
		// With no presenter the message is ignored and no request is sent.
		fragment.presenter?.let { presenter ->
			val cancelTipComment = fragment.binding?.edtComment?.text?.toString()
			// Feedback ids joined with commas
			var fIds = ""
			// Joins the reason ids with commas and no trailing comma, so ids 3, 5, 7 give "3,5,7".
			// An empty list leaves an empty string.
			if (feedbackList.isNotEmpty()) {
				for (i in 0 until feedbackList.size - 1) {
					fIds = "$fIds${feedbackList[i].reasonId},"
				}
				fIds = "$fIds${feedbackList[feedbackList.size - 1].reasonId}"
			}
			val cancelTipRequest = CancelTipRequest(fragment.orderId, fIds, cancelTipComment)
			val disposable = presenter.interactor.cancelTip(cancelTipRequest)
				.observeOnMain()
				?.subscribe(
					{ CancelTipSuccessHandler(presenter).invoke(it) },
					{ CancelTipErrorHandler(presenter).invoke(it) })
			disposable?.let { d ->
				fragment.lifecycle.addObserver(LifecycleEventObserver { _, event ->
					if (event == Lifecycle.Event.ON_DESTROY) d.dispose()
				})
			}
		}
		// Returning false lets the Handler's own handleMessage run after this one.
		return false
	}
}
