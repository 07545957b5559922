package com.app.foodmandu.mvpArch.feature.login.reqClass

import android.accounts.Account

/**
 * The signed-in Google account handed to [GetGoogleAuthToken]; [token] is filled in the
 * background with the account's OAuth token.
 */
class GoogleAsync(
    val account: Account,
    val email: String?,
    val name: String?,
    val profileImage: String?,
    val idToken: String?
) {
    var token: String? = null
}
