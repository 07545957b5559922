package com.app.foodmandu.model.listener

import com.app.foodmandu.model.UserInfo

/**
 * Listeners of the user profile requests.
 */
interface UserProfileListener {

    /** Receives the user's profile, or null with the status and message of the failure. */
    interface UserProfileGetListener {
        fun onGetUserProfile(userInfo: UserInfo?, status: Int, message: String?)
    }

    /** Told how saving an address went, with the saved address's id. */
    interface UserAddressAddOrUpdateListener {
        fun onAddorUpdateUserAddress(responseCode: Int, message: String?, addressId: String?)
    }
}
