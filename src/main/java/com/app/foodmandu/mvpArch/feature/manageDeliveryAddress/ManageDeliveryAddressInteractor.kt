/*
 * Creates one ManageDeliveryAddressRepository and one UpdateProfileRepository when the interactor
 * is built, and exposes both as read-only properties.
 */
package com.app.foodmandu.mvpArch.feature.manageDeliveryAddress

import com.app.foodmandu.mvpArch.feature.repository.ManageDeliveryAddressRepository
import com.app.foodmandu.mvpArch.feature.repository.UpdateProfileRepository

class ManageDeliveryAddressInteractor {
    val addressRepository = ManageDeliveryAddressRepository();
    val updateProfileRepository = UpdateProfileRepository()
}
