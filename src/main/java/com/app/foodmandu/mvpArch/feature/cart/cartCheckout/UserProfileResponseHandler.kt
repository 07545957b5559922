/*
 * Hides progress, then passes the response's user addresses to the view.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

import com.app.foodmandu.model.response.userinfo.Addresse
import com.app.foodmandu.model.response.userinfo.UserInfoResponse

class UserProfileResponseHandler(private val view: CartCheckoutView) : (UserInfoResponse) -> Unit {

    override fun invoke(data: UserInfoResponse) {
        view.hideProgress()
        // The cast needs the list to be an ArrayList at runtime; otherwise it throws
        // ClassCastException.
        view.showUserAddresses(data.userAddresses as ArrayList<Addresse>)
    }
}
