/*
 * The Branch session is started in onStart and restarted in onNewIntent with one shared listener.
 * startPermissionFlow and onRequestPermissionsResult post DeepLinkTask code 1 on the main handler.
 * onLocationReceived then picks a session path: Facebook, the stored social account, or the
 * refresh/guest token. Each path ends in presenter actions whose callbacks lead to onSuccess or to
 * an error alert. The progress bar shows from onCreate until one of these ends.
 */
package com.app.foodmandu.mvpArch.feature.deepLink

import android.Manifest
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.app.ActivityCompat
import com.app.foodmandu.R
import com.app.foodmandu.databinding.ActivitySplashBinding
import com.app.foodmandu.feature.base.BaseMvpActivity
import com.app.foodmandu.feature.bottomNav.MainActivity
import com.app.foodmandu.feature.http.GuestLoginHttpService
import com.app.foodmandu.feature.http.HomeCategoriesHttpService
import com.app.foodmandu.model.SocialLogin
import com.app.foodmandu.model.login.LoginResponseDto
import com.app.foodmandu.model.login.SocialLoginRequest
import com.app.foodmandu.model.response.userinfo.UserInfoResponse
import com.app.foodmandu.mvpArch.feature.splashScreen.SplashPresenterAction
import com.app.foodmandu.mvpArch.feature.splashScreen.SplashScreenPresenter
import com.app.foodmandu.mvpArch.feature.splashScreen.SplashScreenView
import com.app.foodmandu.mvpArch.feature.splashScreen.SplashUserProfileAction
import com.app.foodmandu.util.LocationPreference
import com.app.foodmandu.util.PermissionUtil
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.prefs.PrefUtils
import com.app.foodmandu.util.prefs.Prefs
import com.app.foodmandu.util.routes.Routes
import io.branch.referral.Branch
import org.json.JSONObject

/**
 * Opens a Branch link: once the link's data is in, the device location is looked up (asking for
 * the permission first), the session is renewed as on the splash screen (Facebook, the stored
 * social account or a guest token), the home layout is saved, and the main screen opens with the
 * link's target (targetView, targetId, subTargetId).
 */
class DeepLinkActivity : BaseMvpActivity<SplashScreenView, SplashScreenPresenter>(), SplashScreenView,
    HomeCategoriesHttpService.HomeCategoriesListener {

    /**
     * Assigned in onCreate; setLoadingState reads it through safe calls, so a call made earlier
     * does nothing.
     */
    private var binding: ActivitySplashBinding? = null
    /**
     * Tasks are posted on the main looper, so they run after the current callback returns;
     * onDestroy removes any that have not run.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * The same listener instance is passed to both init and reInit.
     */
    private val branchListener = DeepLinkBranchListener(this)

    /**
     * Set back to false in onNewIntent before Branch is re-initialised.
     */
    var linkHandled = false
    /**
     * Read only in onSuccess; while it is null, MainActivity opens without any target extras.
     */
    var deepLinkData: JSONObject? = null
    var locationManager: LocationManager? = null

    override fun createPresenter(): SplashScreenPresenter = SplashScreenPresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        // The nullable cast gives null instead of throwing when the system returns no location
        // service.
        locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager?
        LocationPreference.setAddress(Prefs.getAddress("prefs_user_last_address"))
        setLoadingState(true)
    }

    override fun onStart() {
        super.onStart()
        // The Branch instance is set up before the session is built; init runs on every onStart
        // with the launching intent's data.
        Branch.getAutoInstance(applicationContext)
        Branch.sessionBuilder(this).withCallback(branchListener).withData(intent?.data).init()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so that later getIntent calls see the new link rather than
        // the first one.
        setIntent(intent)
        linkHandled = false
        Branch.sessionBuilder(this).withCallback(branchListener).reInit()
    }

    fun setLoadingState(isLoading: Boolean) {
        binding?.progressBar?.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    /** Asks for the location permission when it is missing; the location is looked up either way. */
    fun startPermissionFlow() {
        if (!PermissionUtil.hasLocationPermission(this)) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
                REQUEST_LOCATION
            )
        } else {
            // Posted instead of run directly, so the task starts after startPermissionFlow
            // returns.
            handler.post(DeepLinkTask(this, 1))
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // grantResults is not checked, so a denial also continues with the lookup; any other
        // request code is ignored.
        if (requestCode == REQUEST_LOCATION) handler.post(DeepLinkTask(this, 1))
    }

    /** The device's fix (null when none could be had); the session is renewed next. */
    fun onLocationReceived(location: Location?) {
        // With no fix, the location saved earlier in preferences stays unchanged.
        if (location != null) {
            LocationPreference.setCurrentLocation(location)
            PrefUtils.saveLocation(location)
        }
        when {
            // The Facebook flag is checked before the stored account. A social login with the flag
            // set therefore takes this path even when an account is stored.
            Util.isSocialLogin() && Prefs.getBoolean("prefs_lg_type_facebook", false) -> handler.post(DeepLinkTask(this, 0))
            // Without a refresh token, the else branch passes "", which asks for a guest token.
            Util.isSocialLogin() && Util.getSocialLogin() != null -> loginWithSocial(Util.getLoginToken())
            else -> presenter.getHomePageLayout(Util.getUserCredentials()?.refreshToken ?: "")
        }
    }

    /** The outcome of resuming the Facebook session; without one the link opens as a guest. */
    fun onLoginResult(success: Boolean, request: SocialLoginRequest?) {
        if (success && request != null) {
            loginWithSocial(request)
        } else {
            // Clearing the flag makes later launches skip both social branches in
            // onLocationReceived.
            Util.setSocialLogin(false)
            presenter.getHomePageLayout("")
        }
    }

    fun loginWithSocial(request: SocialLoginRequest?) {
        val socialLogin = Util.getSocialLogin()
        // A missing request or stored account goes through onLoginResult(false), which leads to
        // the guest path.
        if (request == null || socialLogin == null) {
            onLoginResult(false, null)
            return
        }
        presenter.runAction(SplashPresenterAction(presenter, request, socialLogin, 1))
    }

    override fun onLoginSuccess(loginResponse: LoginResponseDto) {
        // The guest token is saved; the user is marked as a guest only when not already logged in.
        GuestLoginHttpService.saveCredentials(loginResponse)
        if (!Util.isLoggedIn()) Util.setGuestUser(true)
        loadProfileOrHome()
    }

    override fun onSocialLoginSuccess(loginResponse: LoginResponseDto?, socialProvider: SocialLogin) {
        // A null response or an empty token counts as a refusal. Past this check accessToken is
        // non-null, so loginResponse cannot be null at the !!.
        if (loginResponse?.accessToken.isNullOrEmpty()) {
            onLoginRequired()
            return
        }
        GuestLoginHttpService.saveCredentials(loginResponse!!)
        // This flag makes loadProfileOrHome fetch the profile before the home layout.
        Util.setLoggedIn(true)
        loadProfileOrHome()
    }

    /** The social account was refused: after the alert the link opens as a guest. */
    override fun onLoginRequired() {
        setLoadingState(false)
        // The handler with code 0 decides what happens after the alert.
        Util.showAlertDialog(this, getString(R.string.login_expired), DeepLinkMessageHandler(this, 0))
    }

    private fun loadProfileOrHome() {
        // When logged in, the home layout loads only after the profile, through onUserInfoLoaded.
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
        // This activity is passed as both listeners, so onSuccess or an error callback ends the
        // flow.
        presenter.runAction(SplashPresenterAction(presenter, this, this, 0))
    }

    /** A failed token request: "503" opens maintenance, other errors retry as a new guest after the alert. */
    override fun showErrorMessage(message: String) {
        setLoadingState(false)
        // Exact string match: only the message "503" opens maintenance mode.
        if (message == "503") {
            Routes.openMaintenanceMode(this, "")
        } else {
            Util.showAlertDialog(this, message, DeepLinkMessageHandler(this, 1))
        }
    }

    /** The home layout is saved: the main screen opens with the link's target. */
    override fun onSuccess() {
        setLoadingState(false)
        // The extra is always set, whatever the link data holds.
        val intent = Intent(this, MainActivity::class.java).putExtra("INTENT_CALL_API", true)
        deepLinkData?.let { data ->
            for (key in arrayOf("targetView", "targetId", "subTargetId")) {
                // optString returns "" for a missing key, so absent or empty keys add no extra.
                // For example, {"targetView":"a","targetId":"7"} adds two extras and no
                // subTargetId.
                data.optString(key).takeIf { it.isNotEmpty() }?.let { intent.putExtra(key, it) }
            }
        }
        startActivity(intent)
        // Finishing removes this screen, so Back from the main screen does not come back here.
        finish()
    }

    override fun onFailure(message: String?) {
        // A null message becomes the generic text, which then gets the same alert handling as any
        // non-"503" error.
        showErrorMessage(message ?: getString(R.string.something_went_wrong))
    }

    override fun onError(message: String?) {
        showErrorMessage(message ?: getString(R.string.something_went_wrong))
    }

    override fun onDestroy() {
        // Removes DeepLinkTask runs still queued, so none of them touches the activity after it is
        // destroyed.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    companion object {
        /**
         * The same code is sent in the request and checked in onRequestPermissionsResult.
         */
        private const val REQUEST_LOCATION = 1001
    }
}
