/*
 * Sends a token request carrying the client id and secret to the token endpoint and stores the
 * tokens it returns. login raises two global in-progress flags before posting, and the success,
 * failure and service-unavailable callbacks each lower them through release; onFinish only closes
 * the progress dialog opened when showProgress is set. A good answer is saved through
 * saveCredentials before the listener hears 200, so the listener can already read the stored
 * token.
 */
package com.app.foodmandu.feature.http

import android.content.Context
import com.app.foodmandu.apiInterface.AsyncHttpResponseHandler
import com.app.foodmandu.apiInterface.ErrorResponseBuilder
import com.app.foodmandu.apiInterface.RequestParams
import com.app.foodmandu.model.UserCredentials
import com.app.foodmandu.model.listener.GuestLoginHttpListener
import com.app.foodmandu.model.login.LoginResponseDto
import com.app.foodmandu.network.FoodManduRestClient
import com.app.foodmandu.util.Util
import com.activeandroid.query.Delete
import com.google.gson.Gson

/**
 * The guest token request of the legacy client: a new guest token, or the renewal of the stored
 * session when [refreshToken] is set. The outcome goes to [listener] (200 on success).
 */
class GuestLoginHttpService {
    @JvmField
    var listener: GuestLoginHttpListener? = null

    @JvmField
    var refreshToken: String? = null

    var context: Context? = null
    var showProgress = false
    /**
     * showLoader is a second name for showProgress; both read and write the same field.
     */
    var showLoader: Boolean
        get() = showProgress
        set(value) {
            showProgress = value
        }

    fun setListener(listener: GuestLoginHttpListener?) {
        this.listener = listener
    }

    /**
     * start and execute are aliases of login; each call sends a fresh request.
     */
    fun start() = login()

    fun execute() = login()

    fun login() {
        FoodManduRestClient.inProgress = true
        Util.loginInProgress = true
        if (showProgress) Util.showProgressDialog(context, "")
        val params = RequestParams()
        params.put("client_id", CLIENT_ID)
        params.put("client_secret", CLIENT_SECRET)
        // An empty refresh token counts as absent, so it asks for a password grant rather than a
        // refresh.
        if (refreshToken.isNullOrEmpty()) {
            params.put("grant_type", "password")
        } else {
            params.put("grant_type", "refresh_token")
            params.put("refresh_token", refreshToken)
        }
        FoodManduRestClient.apiClient.post(FoodManduRestClient.toApiUrl("token"), params, object : AsyncHttpResponseHandler {
            override fun onSuccess(statusCode: Int, responseBody: ByteArray?) {
                release()
                // A null body is parsed as empty text, which Gson maps to null, so
                // dto?.accessToken reads null and status 0 is reported instead of saving.
                val dto = Gson().fromJson(String(responseBody ?: ByteArray(0)), LoginResponseDto::class.java)
                if (dto?.accessToken.isNullOrEmpty()) {
                    listener?.setGuestLoginStatus(0, "Something went wrong. Please try again.")
                    return
                }
                saveCredentials(dto)
                listener?.setGuestLoginStatus(200, "")
            }

            override fun onFailure(statusCode: Int, responseBody: String?, error: Throwable?) {
                release()
                listener?.setGuestLoginStatus(statusCode, ErrorResponseBuilder.buildErrorMessage(responseBody))
            }

            override fun onServiceUnavailable(message: String?) {
                release()
                listener?.onServiceUnavailable(message)
            }

            override fun onFinish() {
                if (showProgress) Util.dismissProgressDialog()
            }
        })
    }

    private fun release() {
        FoodManduRestClient.inProgress = false
        Util.loginInProgress = false
    }

    companion object {
        const val CLIENT_ID = "YOUR_CLIENT_ID"
        const val CLIENT_SECRET = "YOUR_CLIENT_SECRET"

        /** Replaces the stored credentials and tokens with a token answer. */
        @JvmStatic
        fun saveCredentials(dto: LoginResponseDto) {
            // Every stored credential row is deleted first, so after the save the table holds only
            // the new row.
            Delete().from(UserCredentials::class.java).execute<UserCredentials>()
            UserCredentials(
                dto.accessToken, dto.tokenType, dto.expiresIn ?: 0, dto.refreshToken,
                dto.userName, dto.fullName, Util.issuedDateNow(), dto.expiresDate
            ).save()
            Util.saveAccessToken(dto.accessToken)
            Util.saveTokenType(dto.tokenType)
            // A null expiry is stored as 0 in the credential row but is not written to the
            // separate expiry setting, which keeps its earlier value.
            dto.expiresIn?.let { Util.saveExpiresIn(it) }
        }
    }
}
