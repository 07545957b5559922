/*
 * Runs a startup step for the splash activity, picked by mode. Mode 0 reads the Facebook SDK's
 * current access token. With no token it reports a failed social login; otherwise it stores the
 * token and logs in with the saved social data. Other modes request the current location with a
 * LastLocationListener.
 */
package com.app.foodmandu.mvpArch.feature.splashScreen

import com.app.foodmandu.util.FusedLocationUtil
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.prefs.Prefs
import com.facebook.AccessToken

class SplashStartupRunnable(
    private val activity: SplashScreenActivity,
    private val mode: Int
) : Runnable {
    override fun run() {
        // Mode 0 resumes a stored Facebook session; any other mode requests the last known location.
        when(mode){
            0->{
                val accessToken = AccessToken.getCurrentAccessToken()
                if((accessToken?.token) == null){
                    activity.handleSocialLoginResult(false, null)
                } else {
                    Prefs.putString("pref_social_token", accessToken.token)
                    activity.loginWithSocial(Util.getSocialLoginData())
                }
            }else->{
                FusedLocationUtil.requestCurrentLocation(activity, LastLocationListener(activity))}
        }
    }
}
