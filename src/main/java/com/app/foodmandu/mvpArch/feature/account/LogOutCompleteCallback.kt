package com.app.foodmandu.mvpArch.feature.account

import com.app.foodmandu.feature.http.HomeCategoriesHttpService

/**
 * End of a logout: the guest's home layout has been fetched and saved (or not). The account
 * screen has already moved to the login screen, so nothing is left to show.
 */
class LogOutCompleteCallback : HomeCategoriesHttpService.HomeCategoriesListener {
    override fun onSuccess() {
    }

    override fun onFailure(message: String?) {
    }

    override fun onError(message: String?) {
    }
}
