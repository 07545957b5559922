package com.app.foodmandu.feature.http

import com.app.foodmandu.apiInterface.RequestParams
import com.app.foodmandu.feature.foodfest.service.responseHandler.ShakeHttpResponseHandler
import com.app.foodmandu.network.FoodManduRestClient

/**
 * Claims the prize the shake game awarded, through the legacy client.
 */
class ShakeHttpService {

    /** Told the outcome of a claim. */
    interface ShakeClaimHttpServiceListener {
        fun onClaimSuccess(claimMessage: String?, detail: String?)

        fun onClaimError(errorMessage: String)
    }

    /** Posts the prize's [code]; the answer goes to [listener]. */
    fun claimPrize(code: String, listener: ShakeClaimHttpServiceListener) {
        val params = RequestParams()
        params.put("code", code)
        FoodManduRestClient.sendAuthenticatedPost("FoodFest/ClaimShakePrize", params, ShakeHttpResponseHandler(listener))
    }
}
