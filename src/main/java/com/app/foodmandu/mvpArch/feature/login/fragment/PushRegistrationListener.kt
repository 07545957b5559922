package com.app.foodmandu.mvpArch.feature.login.fragment

import com.app.foodmandu.apiInterface.RequestParams
import com.app.foodmandu.enums.SocialLoginType
import com.app.foodmandu.model.SocialLogin
import com.app.foodmandu.model.event.SocialLoginEvent
import com.app.foodmandu.network.FoodManduRestClient
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.responseHandler.EmptyResponseHandler
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.iid.InstanceIdResult
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class PushRegistrationListener(val fragment: LoginFragment) : OnCompleteListener<InstanceIdResult>, GraphRequest.GraphJSONObjectCallback {

    /**
     * Reply of the Facebook "me" request: the profile and the fragment's access token make the
     * social login, which is saved and posted for the fragment to send to the server. A reply
     * without a profile is posted as a failed Facebook sign-in.
     */
    override fun onCompleted(obj: JSONObject?, response: GraphResponse?) {
        val email = obj?.optString("email").orEmpty()
        val socialLogin = SocialLogin(email, email, obj?.optString("name").orEmpty(), SocialLoginType.FACEBOOK,
                fragment.accessToken, obj?.optString("id"))
        if (obj != null) Util.saveSocialLogin(socialLogin)
        EventBus.getDefault().post(SocialLoginEvent(obj != null, socialLogin))
    }

    override fun onComplete(task: Task<InstanceIdResult>) {
        // A failed token task returns before any registration request is sent.
        if (!task.isSuccessful()) {
            val exception = task.getException()
            exception?.message
            return
        }

        // Get Instance ID token
        val token = task.getResult()?.token

        val params = RequestParams()
                // token may be null if the task gave no result, and it is still put into the
                // request.
                params.put("RegistrationId", token)
                params.put("platform", "android")
        FoodManduRestClient.sendAuthenticatedPost("PushNotification/RegisterClient", params, EmptyResponseHandler().responseHandler)
    }
}
