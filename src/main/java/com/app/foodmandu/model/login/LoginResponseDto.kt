/*
 * Plain holder that Gson fills from the token answer; every field is nullable and stays null when
 * its key is absent.
 */
package com.app.foodmandu.model.login

import com.google.gson.annotations.SerializedName

/** The token answer of the login, guest-login and social-login calls. */
class LoginResponseDto {
    @SerializedName("access_token")
    var accessToken: String? = null

    @SerializedName("token_type")
    var tokenType: String? = null

    @SerializedName("expires_in")
    var expiresIn: Int? = null

    @SerializedName("refresh_token")
    var refreshToken: String? = null

    @SerializedName("userName")
    var userName: String? = null

    @SerializedName("fullName")
    var fullName: String? = null

    /**
     * The leading dot in these keys cannot appear in a Kotlin name, so SerializedName maps them.
     */
    @SerializedName(".issued")
    var issuedDate: String? = null

    @SerializedName(".expires")
    var expiresDate: String? = null
}
