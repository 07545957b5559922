package com.app.foodmandu.mvpArch.feature.cart.cancelTip

import app.dispatch.ActionRouter
import com.app.foodmandu.model.request.CancelTipRequest
import io.reactivex.Single

/**
 * Sends the tip-cancel feedback. CancelTipPresenter creates a single instance of it.
 */
class CancelTipInteractor {

    /**
     * Posts the request through the legacy client; the Single emits the server's message text.
     */
    fun cancelTip(request: CancelTipRequest): Single<String> =
        Single.create(ActionRouter(request, 1)).map { it as String }
}
