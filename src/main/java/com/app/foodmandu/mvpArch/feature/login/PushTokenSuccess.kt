/*
 * Success handler for the push-token request that takes no action on the response.
 */
package com.app.foodmandu.mvpArch.feature.login

import com.app.foodmandu.model.response.GeneralSuccessResponse

internal object PushTokenSuccess : (GeneralSuccessResponse) -> Unit {
    override fun invoke(it: GeneralSuccessResponse) {

    }
}
