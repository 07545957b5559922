package com.app.foodmandu.testing

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.facebook.AccessToken
import com.facebook.AccessTokenSource
import com.facebook.GraphRequest
import com.facebook.GraphRequestAsyncTask
import com.facebook.GraphResponse
import com.facebook.login.LoginClient
import com.facebook.login.LoginFragment
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject

/**
 * Facebook's part (its Graph API can't be reached): the "me" request of a user who gave consent
 * is answered with the requested fields of the profile registered for the request's access token.
 */
@Implements(GraphRequest::class)
class FacebookHost {
    @RealObject
    lateinit var request: GraphRequest

    @Implementation
    fun executeAsync(): GraphRequestAsyncTask {
        val profile = profiles[request.accessToken?.token ?: request.parameters.getString("access_token")]
        val fields = request.parameters.getString("fields").orEmpty().split(",")
        val answer = if (request.graphPath == "me" && profile != null) JSONObject().apply { fields.forEach { if (profile.has(it)) put(it, profile[it]) } } else null
        Handler(Looper.getMainLooper()).post { request.callback?.onCompleted(GraphResponse(request, null, answer.toString(), answer)) }
        return GraphRequestAsyncTask(request)
    }

    companion object {
        /** The Facebook profiles by access token, as the user's consent made them known. */
        val profiles = HashMap<String, JSONObject>()

        /**
         * Facebook's login screen, started by [loginIntent], where the user consents: it hands the
         * caller an access token with the permissions asked for, whose "me" is [profile].
         */
        fun consent(caller: Activity, loginIntent: Intent, profile: JSONObject) {
            val request = loginIntent.getBundleExtra(LoginFragment.REQUEST_KEY)!!.getParcelable<LoginClient.Request>(LoginFragment.EXTRA_REQUEST)!!
            val token = AccessToken("fb-token-" + profile.getString("id"), request.applicationId, profile.getString("id"), request.permissions,
                null, null, AccessTokenSource.WEB_VIEW, null, null, null)
            profiles[token.token] = profile
            shadowOf(caller).receiveResult(loginIntent, Activity.RESULT_OK,
                Intent().putExtra(LoginFragment.RESULT_KEY, LoginClient.Result.createTokenResult(request, token)))
        }
    }
}
