package com.app.foodmandu.mvpArch.feature.splashScreen

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import com.app.foodmandu.databinding.ActivitySplashBinding
import com.app.foodmandu.feature.base.BaseMvpActivity
import com.app.foodmandu.feature.bottomNav.MainActivity
import com.app.foodmandu.feature.http.GuestLoginHttpService
import com.app.foodmandu.feature.http.HomeCategoriesHttpService
import com.app.foodmandu.model.SocialLogin
import com.app.foodmandu.model.login.LoginResponseDto
import com.app.foodmandu.model.login.SocialLoginRequest
import com.app.foodmandu.model.response.userinfo.UserInfoResponse
import com.app.foodmandu.mvpArch.feature.preferredLocation.PreferredLocationActivity
import com.app.foodmandu.util.LocationPreference
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.prefs.Prefs
import com.app.foodmandu.util.routes.Routes

/**
 * The launcher. It renews the session (a guest token, the stored session's refresh, or the social
 * account's login), loads the user's profile when signed in, saves the home layout into the local
 * tables, then opens the main screen, or the location screen when no delivery location is known.
 * A 503 on the way opens the maintenance screen.
 */
class SplashScreenActivity : BaseMvpActivity<SplashScreenView, SplashScreenPresenter>(), SplashScreenView,
    HomeCategoriesHttpService.HomeCategoriesListener {

    private var binding: ActivitySplashBinding? = null
    private val handler = Handler(Looper.getMainLooper())

    override fun createPresenter(): SplashScreenPresenter = SplashScreenPresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        // The delivery location chosen in an earlier run.
        LocationPreference.setAddress(Prefs.getAddress("prefs_user_last_address"))
        handler.post(SplashStartupRunnable(this, 1))
        setProgressVisible(true)
        when {
            Util.isSocialLogin() && Prefs.getBoolean("prefs_lg_type_facebook", false) -> handler.post(SplashStartupRunnable(this, 0))
            Util.isSocialLogin() && Util.getSocialLogin() != null -> loginWithSocial(Util.getSocialLoginData())
            else -> presenter.getHomePageLayout(Util.getUserCredentials()?.refreshToken ?: "")
        }
    }

    fun setProgressVisible(isVisible: Boolean) {
        binding?.progressBar?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /** The outcome of resuming the Facebook session; without one the app goes on as a guest. */
    fun handleSocialLoginResult(success: Boolean, request: SocialLoginRequest?) {
        if (success && request != null) {
            loginWithSocial(request)
        } else {
            Util.setSocialLogin(false)
            presenter.getHomePageLayout("")
        }
    }

    fun loginWithSocial(request: SocialLoginRequest?) {
        val socialLogin = Util.getSocialLogin()
        if (request == null || socialLogin == null) {
            handleSocialLoginResult(false, null)
            return
        }
        presenter.runAction(SplashPresenterAction(presenter, request, socialLogin, 1))
    }

    override fun onLoginSuccess(loginResponse: LoginResponseDto) {
        GuestLoginHttpService.saveCredentials(loginResponse)
        if (!Util.isLoggedIn()) Util.setGuestUser(true)
        loadProfileOrHome()
    }

    override fun onSocialLoginSuccess(loginResponse: LoginResponseDto?, socialProvider: SocialLogin) {
        if (loginResponse?.accessToken.isNullOrEmpty()) {
            onLoginRequired()
            return
        }
        GuestLoginHttpService.saveCredentials(loginResponse!!)
        Util.setLoggedIn(true)
        loadProfileOrHome()
    }

    /** The social account was refused: after the alert the user goes on as a guest. */
    override fun onLoginRequired() {
        setProgressVisible(false)
        Util.showAlertDialog(this, getString(com.app.foodmandu.R.string.login_expired), SplashMessageHandler(this, 1))
    }

    private fun loadProfileOrHome() {
        if (Util.isLoggedIn()) {
            presenter.runAction(SplashUserProfileAction(presenter))
        } else {
            loadHomeLayout()
        }
    }

    override fun onUserInfoLoaded(userInfoResponse: UserInfoResponse) {
        loadHomeLayout()
    }

    private fun loadHomeLayout() {
        presenter.runAction(SplashPresenterAction(presenter, this, this, 0))
    }

    /** A failed token request: "503" opens maintenance, other errors retry as a new guest after the alert. */
    override fun showErrorMessage(message: String) {
        setProgressVisible(false)
        if (message == "503") {
            Routes.openMaintenanceMode(this, "")
        } else {
            Util.showAlertDialog(this, message, SplashMessageHandler(this, 0))
        }
    }

    override fun onSuccess() {
        setProgressVisible(false)
        val intent = if (LocationPreference.userAddress != null) {
            Intent(this, MainActivity::class.java).putExtra("INTENT_CALL_API", true)
        } else {
            Intent(this, PreferredLocationActivity::class.java).putExtra("intent_source", "Splash")
        }
        startActivity(intent)
        finish()
    }

    override fun onFailure(message: String?) {
        showErrorMessage(message ?: getString(com.app.foodmandu.R.string.something_went_wrong))
    }

    override fun onError(message: String?) {
        showErrorMessage(message ?: getString(com.app.foodmandu.R.string.something_went_wrong))
    }

    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
