/*
 * After an address delete fails, hides the progress and shows the error's message, or empty text.
 */
package com.app.foodmandu.mvpArch.feature.manageDeliveryAddress

internal class DeleteUserAddressError(private val view: ManageDeliveryAddressView) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        view.hideProgress()
        view.showError(error.localizedMessage.orEmpty())
    }
}
