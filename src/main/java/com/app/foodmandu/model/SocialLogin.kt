package com.app.foodmandu.model

import com.app.foodmandu.enums.SocialLoginType

/** The social account signed in on this device (kept in Prefs as JSON). */
class SocialLogin(
    var email: String?,
    var userName: String?,
    var fullName: String?,
    var socialLoginType: SocialLoginType?,
    var token: String?,
    var providerId: String?
)
