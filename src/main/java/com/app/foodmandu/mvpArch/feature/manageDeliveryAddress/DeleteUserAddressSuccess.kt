/*
 * After an address delete succeeds, hides the progress and hands the server's message to the view.
 */
package com.app.foodmandu.mvpArch.feature.manageDeliveryAddress

internal class DeleteUserAddressSuccess(private val view: ManageDeliveryAddressView) : (String) -> Unit {
    override fun invoke(message: String) {
        view.hideProgress()
        view.onAddressDeleted(message)
    }
}
