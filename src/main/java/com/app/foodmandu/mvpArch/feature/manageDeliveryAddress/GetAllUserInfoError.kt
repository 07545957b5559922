/*
 * Shows the error of reading the stored user info, and leaves any progress indicator as it is.
 */
package com.app.foodmandu.mvpArch.feature.manageDeliveryAddress

internal class GetAllUserInfoError(private val view: ManageDeliveryAddressView) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        view.showError(error.localizedMessage.orEmpty())
    }
}
