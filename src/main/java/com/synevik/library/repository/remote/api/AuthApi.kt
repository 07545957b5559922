/*
 * Declares the two customer token requests: first authentication by domain and identity, then
 * refresh by refresh token. Both post form fields with headers that the caller supplies.
 */
package com.synevik.library.repository.remote.api

import com.synevik.library.repository.models.remote.auth.NAuthResponse
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.HeaderMap
import retrofit2.http.POST

/**
 * Customer tokens; called synchronously from TokenInterceptor, so the methods return Call.
 */
interface AuthApi {
    /**
     * Retrofit leaves a null userModelId or userId out of the form, so either identity may be sent
     * alone.
     */
    @FormUrlEncoded
    @POST("api/auth")
    fun authAsync(
        @Field("domain") domain: String,
        @Field("userModelId") userModelId: String?,
        @Field("userId") userId: Int?,
        @Field("deviceId") deviceId: Int,
        @HeaderMap headers: Map<String, String>,
    ): Call<NAuthResponse>

    @FormUrlEncoded
    @POST("api/auth/refresh")
    fun refreshAuthAsync(
        @Field("refreshToken") refreshToken: String,
        @HeaderMap headers: Map<String, String>,
    ): Call<NAuthResponse>
}
