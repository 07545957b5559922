package com.app.foodmandu.mvpArch.feature.manageDeliveryAddress

import com.app.foodmandu.model.UserInfo

/**
 * Shows the stored addresses of the stored user, or an empty list when there is none.
 */
internal class GetAllUserInfoSuccess(private val view: ManageDeliveryAddressView) : (List<UserInfo>) -> Unit {
    override fun invoke(users: List<UserInfo>) {
        val addresses = users.firstOrNull()?.userAddresses
        if (addresses.isNullOrEmpty()) view.clearAddresses() else view.showUserAddresses(addresses)
    }
}
