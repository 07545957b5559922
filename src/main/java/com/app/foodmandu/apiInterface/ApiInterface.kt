package com.app.foodmandu.apiInterface

import com.app.foodmandu.model.login.LoginResponseDto
import com.app.foodmandu.model.response.GeneralSuccessResponse
import com.app.foodmandu.model.response.appInfo.AppInfoResponse
import com.app.foodmandu.model.response.homePageLayout.HomePageLayoutResponse
import com.app.foodmandu.model.response.userinfo.UserInfoResponse
import io.reactivex.Single
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * The backend's calls (Retrofit, relative to AsyncHttpClient.BASE_URL). Paths are
 * "<area>/<Action>"; a `token` argument is the Authorization header ("bearer <access token>",
 * from BasePresenter.createSingle). Bodies built with toJsonRequestBody are JSON.
 */
interface ApiInterface {

    /** OAuth token of a guest: grant "password" for a new one, "refresh_token" to renew it. */
    @FormUrlEncoded
    @POST("token")
    fun guestLogin(
        @Field("client_id") clientId: String,
        @Field("client_secret") clientSecret: String,
        @Field("grant_type") grantType: String,
        @Field("refresh_token") refreshToken: String?
    ): Single<Response<LoginResponseDto>>

    /** OAuth token of a user signing in with email and password. */
    @FormUrlEncoded
    @POST("token")
    fun login(
        @Header("Authorization") token: String,
        @Field("username") userName: String?,
        @Field("password") password: String?,
        @Field("client_id") clientId: String,
        @Field("client_secret") clientSecret: String,
        @Field("grant_type") grantType: String
    ): Single<Response<LoginResponseDto>>

    @POST("account/SocialLogin")
    fun socialLogin(@Header("Authorization") token: String, @Body body: RequestBody): Single<Response<LoginResponseDto>>

    @GET("user/Profile")
    fun getProfile(@Header("Authorization") token: String): Single<Response<UserInfoResponse>>

    @GET("home/Layout")
    fun getHomePageLayout(@Header("Authorization") token: String): Single<Response<HomePageLayoutResponse>>

    @GET("app/Info")
    fun getAppInfo(@Header("Authorization") token: String): Single<Response<AppInfoResponse>>

    @POST("PushNotification/RegisterClient")
    fun registerPushToken(@Header("Authorization") token: String, @Body body: RequestBody): Single<Response<GeneralSuccessResponse>>
}
