/*
 * Gson model of a login answer: nullable data holding the access and refresh tokens with
 * expiresIn, and a nullable userId.
 */
package com.synevik.library.repository.models.remote.auth

import com.google.gson.annotations.SerializedName

class NAuthResponse(
    @SerializedName("data")
    val data: Data?,
    @SerializedName("userId")
    val userId: Int?,
) {
    class Data(
        @SerializedName("accessToken")
        val accessToken: String,
        @SerializedName("refreshToken")
        val refreshToken: String,
        @SerializedName("expiresIn")
        val expiresIn: Int,
    )
}
