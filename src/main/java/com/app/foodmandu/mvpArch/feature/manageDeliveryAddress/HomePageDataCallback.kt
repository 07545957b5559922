package com.app.foodmandu.mvpArch.feature.manageDeliveryAddress

import com.app.foodmandu.feature.http.HomeCategoriesHttpService
import com.app.foodmandu.util.Util

/**
 * Result of reloading the home layout after the address in use was deleted; a failure is told
 * to the user, as the home screen then keeps the old layout.
 */
class HomePageDataCallback(private val fragment: ManageDeliveryAddressFragment) : HomeCategoriesHttpService.HomeCategoriesListener {
    override fun onSuccess() {
    }

    override fun onFailure(message: String?) {
        Util.showToast(fragment.context, message)
    }

    override fun onError(message: String?) {
        Util.showToast(fragment.context, message)
    }
}
