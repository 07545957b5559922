/*
 * Fetches a Google OAuth2 access token for the account in a GoogleAsync request on a background
 * thread, then on the main thread saves the profile name, email and image in Prefs and posts a
 * SocialLoginEvent over EventBus. The caller must set context before executing the task.
 * doInBackground writes the token into the same request object and records a thrown auth or I/O
 * error in tokenFailed. onPostExecute reads that flag: it either posts a failed event, or saves
 * the login with Util and then posts a successful one.
 */
package com.app.foodmandu.mvpArch.feature.login.reqClass

import android.annotation.SuppressLint
import android.content.Context
import android.os.AsyncTask
import android.os.Bundle
import com.app.foodmandu.enums.SocialLoginType
import com.app.foodmandu.model.SocialLogin
import com.app.foodmandu.model.event.SocialLoginEvent
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.prefs.Prefs
import com.google.android.gms.auth.GoogleAuthException
import com.google.android.gms.auth.GoogleAuthUtil
import org.greenrobot.eventbus.EventBus
import java.io.IOException

@SuppressLint("StaticFieldLeak")
class GetGoogleAuthToken : AsyncTask<GoogleAsync, Void, GoogleAsync>() {
    var context: Context? = null
    /**
     * Set only when getToken throws. Read after the background work in onPostExecute to choose
     * between a failed event and a saved login.
     */
    private var tokenFailed = false
    public override fun doInBackground(vararg params: GoogleAsync?): GoogleAsync? {
        // Only the first request is used; any further params are ignored.
        val googleAsync = params[0]

        try {
            val context = this.context
            // A missing context or request still yields the string "null"
            val token = (if (context != null && googleAsync != null) {
                GoogleAuthUtil.getToken(context, googleAsync.account, "oauth2:profile email", Bundle())
            } else {
                null
            }).toString()
            // On an exception this assignment is skipped, so the request keeps whatever token it
            // already had.
            if (googleAsync != null) {
                googleAsync.token = token
            }

        } catch (transientE: IOException) {
            transientE.printStackTrace()
            tokenFailed = true
        } catch (authEx: GoogleAuthException) {
            authEx.printStackTrace()
            tokenFailed = true
        }

        // The request is returned even after a failure, so onPostExecute can still store the
        // profile fields.
        return googleAsync

    }

    public override fun onPostExecute(googleAsync: GoogleAsync) {
        super.onPostExecute(googleAsync)
        val name = googleAsync.name
        Prefs.putString("prefs_google_profile_name", name)
        val account = googleAsync.email
        Prefs.putString("prefs_google_profile_email", account)
        Prefs.putString("prefs_g_profile_img", googleAsync.profileImage)

        // A null email or name becomes an empty string. The email fills both of the first two
        // constructor arguments.
        var socialLogin = SocialLogin(account ?: "", account ?: "", name
                ?: "", SocialLoginType.GOOGLE, googleAsync.token, googleAsync.idToken)
        // On failure the login is not saved with Util; only a false event is posted. The profile
        // prefs above are still written.
        if (tokenFailed) {
            EventBus.getDefault().post(SocialLoginEvent(false, socialLogin))
            return
        }
        Util.saveSocialLogin(socialLogin)


        val socialLoginEvent = SocialLoginEvent(true, socialLogin)
        EventBus.getDefault().post(socialLoginEvent)
    }

}
