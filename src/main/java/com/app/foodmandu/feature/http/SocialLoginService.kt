package com.app.foodmandu.feature.http

import com.app.foodmandu.enums.SocialLoginType
import com.app.foodmandu.model.SocialLogin
import com.app.foodmandu.model.listener.SocialLoginHttpListener
import com.app.foodmandu.network.FoodManduRestClient
import com.app.foodmandu.util.Util

/**
 * The social token request of the legacy client: signs the stored social account in again. The
 * outcome goes to [statusListener] with the account's provider.
 */
class SocialLoginService {
    @JvmField
    var statusListener: SocialLoginHttpListener? = null

    @JvmField
    var loginSource: SocialLoginType? = null

    fun login(socialLogin: SocialLogin?) {
        loginSource = socialLogin?.socialLoginType
        val request = Util.getSocialLoginData()
        if (socialLogin == null || request == null) {
            statusListener?.setSocialLoginStatus(false, loginSource)
            return
        }
        FoodManduRestClient.inProgress = true
        FoodManduRestClient.apiClient.post(FoodManduRestClient.toApiUrl("account/SocialLogin"), request, SocialLoginStatusHandler(this, socialLogin))
    }
}
