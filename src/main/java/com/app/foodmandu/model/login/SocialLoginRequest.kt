package com.app.foodmandu.model.login

import com.google.gson.annotations.SerializedName

/** Body of the social-login call. */
class SocialLoginRequest(
    @SerializedName("Email") val email: String?,
    @SerializedName("UserName") val userName: String?,
    @SerializedName("Token") val token: String?,
    @SerializedName("FullName") val fullName: String?,
    @SerializedName("Platform") val platform: String?,
    @SerializedName("Provider") val provider: String?,
    @SerializedName("IsSignup") val isSignup: String?,
    @SerializedName("ProviderId") val providerId: String?
)
