package com.app.foodmandu.mvpArch.feature.login.fragment

import com.app.foodmandu.apiInterface.RequestParams
import com.app.foodmandu.network.FoodManduRestClient
import com.app.foodmandu.util.responseHandler.EmptyResponseHandlerCallback
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.iid.InstanceIdResult

class PushRegistrationListener(val fragment: LoginFragment) : OnCompleteListener<InstanceIdResult> {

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
        FoodManduRestClient.sendAuthenticatedPost("PushNotification/RegisterClient", params, EmptyResponseHandlerCallback())
    }
}
