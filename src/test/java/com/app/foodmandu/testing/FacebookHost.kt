package com.app.foodmandu.testing

import android.os.Handler
import android.os.Looper
import com.facebook.GraphRequest
import com.facebook.GraphRequestAsyncTask
import com.facebook.GraphResponse
import org.json.JSONObject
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
        val profile = profiles[request.accessToken?.token]
        val fields = request.parameters.getString("fields").orEmpty().split(",")
        val answer = if (request.graphPath == "me" && profile != null) JSONObject().apply { fields.forEach { if (profile.has(it)) put(it, profile[it]) } } else null
        Handler(Looper.getMainLooper()).post { request.callback?.onCompleted(GraphResponse(request, null, answer.toString(), answer)) }
        return GraphRequestAsyncTask(request)
    }

    companion object {
        /** The Facebook profiles by access token, as the user's consent made them known. */
        val profiles = HashMap<String, JSONObject>()
    }
}
