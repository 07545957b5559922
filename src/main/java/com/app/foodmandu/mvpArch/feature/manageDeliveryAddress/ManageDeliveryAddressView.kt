/*
 * Lists the callbacks that ManageDeliveryAddressFragment implements: showing either kind of
 * address list, clearing it, reporting errors and reacting to a completed delete.
 */
package com.app.foodmandu.mvpArch.feature.manageDeliveryAddress

import com.app.foodmandu.feature.shared.base.BaseView
import com.app.foodmandu.model.UserAddress
import com.app.foodmandu.model.response.userinfo.Addresse

interface ManageDeliveryAddressView : BaseView {
    fun showUserAddresses(userAddresses: java.util.ArrayList<UserAddress>)
    fun showError(message: String?)
    fun clearAddresses()
    fun showAddresses(userAddresses: ArrayList<Addresse>)
    fun onAddressDeleted(message: String)
}
