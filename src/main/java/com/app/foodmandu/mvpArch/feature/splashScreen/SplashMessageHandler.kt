/*
 * Reacts only to messages whose what is 3. Both modes hide the progress view, clear the session
 * and ask the presenter to reload the home page layout with an empty argument. Other modes first
 * clear the login and social-login flags, remove the stored access token and post a LoginEvent.
 * Every message, acted on or not, returns false.
 */
package com.app.foodmandu.mvpArch.feature.splashScreen

import android.os.Handler
import android.os.Message

import com.app.foodmandu.model.event.LoginEvent
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.prefs.Prefs

import org.greenrobot.eventbus.EventBus

class SplashMessageHandler(
    private val activity: SplashScreenActivity,
    private val mode: Int
) : Handler.Callback {
    override fun handleMessage(msg: Message): Boolean {
        // Mode 0 only restarts the guest login; any other mode also logs the user out first.
        when(mode){
            0->{
                if (msg.what == 3) {
                    activity.setProgressVisible(false)
                    Util.clearSession()
                    // The nullable cast means a missing presenter skips the reload instead of
                    // throwing.
                    val hx = activity.getPresenter() as SplashScreenPresenter?
                    hx?.getHomePageLayout("")
                }}else->{
                if (msg.what == 3) {
                    activity.setProgressVisible(isVisible = false)
                    Util.setLoggedIn(false)
                    Util.setSocialLoggedIn(false)
                    Prefs.remove("key_prefs_access_token")
                    Prefs.getPreferences().edit().clear()
                    EventBus.getDefault().post(LoginEvent())
                    Util.clearSession()
                    val hx = activity.getPresenter() as SplashScreenPresenter?
                    hx?.getHomePageLayout("")
                }}
        }
        return false
    }
}
