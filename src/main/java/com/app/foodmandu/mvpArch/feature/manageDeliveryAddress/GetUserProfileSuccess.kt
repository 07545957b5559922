/*
 * Ends a profile request by hiding the progress and showing the answer's addresses.
 */
package com.app.foodmandu.mvpArch.feature.manageDeliveryAddress

import com.app.foodmandu.model.response.userinfo.UserInfoResponse

internal class GetUserProfileSuccess(private val view: ManageDeliveryAddressView) : (UserInfoResponse) -> Unit {
    override fun invoke(response: UserInfoResponse) {
        view.hideProgress()
        // The addresses go to the view as a new ArrayList copy.
        view.showAddresses(ArrayList(response.userAddresses))
    }
}
