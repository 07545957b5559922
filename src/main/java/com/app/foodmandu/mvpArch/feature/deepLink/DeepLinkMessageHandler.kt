/*
 * Handles Handler messages for DeepLinkActivity, and only message code 3 does anything. In mode 0
 * it ends the session: it clears the loading state, the login flags and the stored access token
 * and posts a LoginEvent. Both modes then report the failure and ask the activity's presenter,
 * cast as SplashScreenPresenter, to reload the home layout.
 */
package com.app.foodmandu.mvpArch.feature.deepLink

import android.os.Handler
import android.os.Message
import com.app.foodmandu.model.event.LoginEvent
import com.app.foodmandu.mvpArch.feature.splashScreen.SplashScreenPresenter
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.prefs.Prefs
import org.greenrobot.eventbus.EventBus

class DeepLinkMessageHandler(private val activity: DeepLinkActivity, val mode: Int)
    : Handler.Callback {

    override fun handleMessage(message: Message): Boolean {
        when (mode) {
            0 -> {
                /* On message 3, reset the login and reload the home page. */
                if (message.what == 3) {
                    activity.setLoadingState(false)
                    Util.setLoggedIn(false)
                    Util.setSocialLogin(false)
                    Prefs.remove("key_prefs_access_token")
                    Prefs.getPreferences().edit().clear()
                    EventBus.getDefault().post(LoginEvent())
                    Util.handleRequestFailure()
                    (activity.presenter as SplashScreenPresenter?)
                            ?.getHomePageLayout("")
                }
            }
            else -> {
                /* On message 3, reload the home page. */
                if (message.what == 3) {
                    activity.setLoadingState(false)
                    Util.handleRequestFailure()
                    (activity.presenter as SplashScreenPresenter?)
                            ?.getHomePageLayout("")
                }
            }
        }
        // Returning false follows the Handler.Callback contract, under which the owning Handler's
        // own handleMessage still runs after this one.
        return false
    }
}
