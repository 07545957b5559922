package com.app.foodmandu.feature.http

/** The shake game's claim service; the game screen listens for the claim's outcome. */
class ShakeHttpService {
    interface ShakeClaimHttpServiceListener {
        fun onClaimSuccess(claimMessage: String?, detail: String?)

        fun onClaimError(errorMessage: String)
    }
}
