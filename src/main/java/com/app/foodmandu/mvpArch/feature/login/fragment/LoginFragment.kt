/*
 * Runs the login screen: email and password sign-in through the presenter, plus Facebook and
 * Google sign-in whose results are turned into a social login request. Facebook results arrive
 * through callbackManager to onSuccess, Google results through onActivityResult to
 * handleGoogleAccount, and successful SocialLoginEvents from the EventBus go to
 * performSocialLogin. performSocialLogin stores socialLoginType, which onSocialLoginSuccess,
 * onSocialLoginError and finishLogin read later, so it must be set before the presenter answers.
 * Each successful path saves the token, posts LoginEvent and asks the presenter for the profile,
 * which ends in onUserProfileLoaded. binding is built in onCreateView and is used from
 * onViewCreated on.
 */
package com.app.foodmandu.mvpArch.feature.login.fragment

import android.accounts.Account
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.viewbinding.ViewBindings
import com.activeandroid.query.Select
import com.app.foodmandu.R
import com.app.foodmandu.databinding.LoginFragmentBinding
import com.app.foodmandu.databinding.ToolbarBasicNewBinding
import com.app.foodmandu.databinding.ViewLoginFbBinding
import com.app.foodmandu.databinding.ViewLoginGpBinding
import com.app.foodmandu.enums.SocialLoginType
import com.app.foodmandu.model.LoginType
import com.app.foodmandu.model.SocialLogin
import com.app.foodmandu.model.UserCredentials
import com.app.foodmandu.model.event.LoginEvent
import com.app.foodmandu.model.event.SocialLoginEvent
import com.app.foodmandu.model.login.LoginResponseDto
import com.app.foodmandu.model.login.SocialLoginRequest
import com.app.foodmandu.model.response.userinfo.UserInfoResponse
import com.app.foodmandu.mvpArch.feature.base.MasterFragmentNew
import com.app.foodmandu.feature.shared.base.ifViewAttached
import com.app.foodmandu.mvpArch.feature.login.LoginActivity
import com.app.foodmandu.mvpArch.feature.login.LoginPresenter
import com.app.foodmandu.mvpArch.feature.login.LoginView
import com.app.foodmandu.mvpArch.feature.login.LoginViewAction
import com.app.foodmandu.mvpArch.feature.login.ProfileViewAction
import com.app.foodmandu.mvpArch.feature.login.reqClass.GetGoogleAuthToken
import com.app.foodmandu.mvpArch.feature.login.reqClass.GoogleAsync
import com.app.foodmandu.mvpArch.feature.forgotPasswordDialog.ForgotPasswordDialogFragment
import com.app.foodmandu.mvpArch.feature.signUp.SignUpFragment
import com.app.foodmandu.util.CustomFont.CustomFontTextView
import com.app.foodmandu.util.KeyboardUtils
import com.app.foodmandu.util.LocationPreference
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.extensions.subscribeClick
import com.app.foodmandu.util.prefs.Prefs
import com.app.foodmandu.util.routes.Routes
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.internal.CallbackManagerImpl
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.facebook.login.widget.LoginButton
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.jakewharton.rxbinding.view.RxView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class LoginFragment : MasterFragmentNew<LoginView, LoginPresenter>(), LoginView, FacebookCallback<LoginResult> {
    /**
     * Null until onCreateView builds it, so every use goes through a safe call.
     */
    private var binding: LoginFragmentBinding? = null
    /**
     * Created in onViewCreated and registered with both LoginManager and the Facebook button;
     * onActivityResult hands it every result.
     */
    private var callbackManager: CallbackManagerImpl? = null
    /**
     * Holds the Facebook token string taken from the last successful Facebook login in onSuccess.
     */
    var accessToken: String? = null
    private var signInOptions: GoogleSignInOptions? = null
    private var signInClient: GoogleSignInClient? = null
    /**
     * Set only by performSocialLogin; while it is still null, finishLogin matches neither branch
     * and does nothing.
     */
    private var socialLoginType: SocialLoginType? = null
    /**
     * Tags the Google sign-in intent so onActivityResult can tell its result apart from
     * Facebook's.
     */
    private val requestCode = 3434

    /**
     * Shows the message as an inline error on the password field rather than in a dialog.
     */
    override fun showMessageResource(resId: Int) {
        binding?.password?.error = getString(resId)
    }

    /**
     * Shows the message as an inline error on the email field.
     */
    override fun showTitleResource(resId: Int) {
        binding?.email?.error = getString(resId)
    }

    /**
     * Back is pressed 1.5 s later; if the fragment has lost its activity by then, the safe call
     * makes it a no-op.
     */
    override fun showCartLoaded() {
        LocationPreference.isDeliveryAvailable = true
        Handler(Looper.getMainLooper()).postDelayed({
            activity?.onBackPressed()
        }, 1500)
    }

    /**
     * Reuses the type stored by performSocialLogin, so the alert names the right provider.
     */
    override fun onSocialLoginError() {
        finishLogin(false, socialLoginType)
    }

    /**
     * A null message is ignored completely, and the loader stays on screen.
     */
    override fun showError(message: String?) {
        if (message != null) {
            Util.hideLoader()
            Util.showErrorMessage(context, message)
            Util.showErrorTitle(context, getString(R.string.error_title))
        }
    }

    /**
     * Facebook login failure: generic alert, and the loader started in onSuccess or onEvent is
     * hidden.
     */
    override fun onError(e: FacebookException) {
        showAlert(getString(R.string.error))
        Util.hideLoader()
    }

    /**
     * Returns at once for a null account; a missing photo URL becomes "" and a missing email gives
     * an Account with an empty name.
     */
    private fun handleGoogleAccount(googleSignInAccount: GoogleSignInAccount?) {
        googleSignInAccount ?: return
        val urlImage = googleSignInAccount.photoUrl?.toString() ?: ""
        val email = googleSignInAccount.email
        val account = Account(email ?: "", "com.google")
        // The local copy matters: inside apply, a bare context would resolve to the task's own
        // property, while the local variable takes precedence and refers to the fragment's
        // context.
        val context = context
        GetGoogleAuthToken().apply {
            this.context = context
            this.execute(GoogleAsync(account, email, googleSignInAccount.displayName, urlImage, googleSignInAccount.id))
        }
    }

    /**
     * A null socialLogin only hides the loader that onEvent showed.
     */
    private fun performSocialLogin(socialLogin: SocialLogin?) {
        if (socialLogin == null) {
            Util.hideLoader()
            return
        }
        // Google is the default, so any type other than FACEBOOK is sent and later reported as
        // Google.
        var socialType = "Google"
        socialLoginType = SocialLoginType.GOOGLE
        if (socialLogin?.socialLoginType == SocialLoginType.FACEBOOK) {
            socialType = "Facebook"
            socialLoginType = SocialLoginType.FACEBOOK
        }
        // The platform is fixed to "Android" and the seventh field to "false"; email, name and
        // token are passed through even when null.
        val request = SocialLoginRequest(socialLogin?.email, socialLogin?.userName,
                socialLogin?.token, socialLogin?.fullName, "Android",
                socialType, "false", socialLogin?.providerId)
        presenter?.ifViewAttached(LoginViewAction(presenter, request, socialLogin))
    }

    /**
     * An expiresIn of exactly 0 counts as failure, while a null expiresIn passes. A null or empty
     * token reaches finishLogin(false) without anything being saved.
     */
    override fun onSocialLoginSuccess(dto: LoginResponseDto?, socialLogin: SocialLogin?) {
        try {
            if (dto?.expiresIn != null && dto?.expiresIn == 0) {
                finishLogin(false, socialLoginType)
                return
            }
            // HH is a 24-hour field, so 14:05:09 is stored as 14:05:09.
            val sdf = SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.ENGLISH)
            val issueDate = sdf.format(Calendar.getInstance().time)
            // Token, token type, login flag and provider id are saved only for a non-empty token.
            if (dto?.accessToken != null && dto.accessToken!!.isNotEmpty()) {
                Prefs.putString("social_issue_date", issueDate)
                Util.saveAccessToken(dto.accessToken)
                Util.saveTokenType(dto.tokenType)
                // expiresIn is stored only when present, so a missing value leaves the earlier
                // saved one in place.
                dto.expiresIn?.let { Util.saveExpiresIn(it) }
                Util.setLoggedIn(true)
                Prefs.putString("pref_social_user_id", socialLogin?.providerId)
            }
            // Success is decided by token presence alone, so a response without a token reaches
            // the provider's error alert.
            finishLogin(!dto?.accessToken.isNullOrEmpty(), socialLoginType)
        } catch (e: Exception) {
            e.printStackTrace()
            finishLogin(false, socialLoginType)
        }
    }

    /**
     * On success the login type is recorded as FACEBOOK or GOOGLE, social login is flagged,
     * LoginEvent is posted and the profile is requested; on failure a provider-specific alert is
     * shown. A null or other type shows nothing and leaves the loader as it is.
     */
    private fun finishLogin(isSuccess: Boolean, socialLoginType: SocialLoginType?) {
        if (socialLoginType == SocialLoginType.FACEBOOK) {
            if (isSuccess) {
                MasterFragmentNew.setLoginType(LoginType.Type.FACEBOOK)
                Util.setSocialLogin(true)
                EventBus.getDefault().post(LoginEvent())
                presenter?.ifViewAttached(ProfileViewAction(presenter, 0))
            } else {
                showAlert(getString(R.string.error))
            }
        } else if (socialLoginType == SocialLoginType.GOOGLE) {
            if (isSuccess) {
                MasterFragmentNew.setLoginType(LoginType.Type.GOOGLE)
                Util.setSocialLogin(true)
                EventBus.getDefault().post(LoginEvent())
                presenter?.ifViewAttached(ProfileViewAction(presenter, 0))
            } else {
                showAlert(getString(R.string.error_google))
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is forwarded first; the Facebook callback manager acts only on its own
        // request codes, and the Google check below then runs separately.
        callbackManager?.onActivityResult(requestCode, resultCode, data)
        if (requestCode == this.requestCode) {
            val result: Task<GoogleSignInAccount> = GoogleSignIn.getSignedInAccountFromIntent(data)
            try {
                // getResult throws ApiException when sign-in was cancelled or failed.
                val account = result.getResult(ApiException::class.java)
                handleGoogleAccount(account)
            } catch (e: ApiException) {
                // A failed Google sign-in ends here; no alert is shown and no login request is
                // sent.
                e.statusCode
            }
        }
    }

    /**
     * Cancelling the Facebook dialog only hides the loader.
     */
    override fun onCancel() {
        Util.hideLoader()
    }

    /**
     * Inflates without attaching to the container and looks up each required view by id. It throws
     * NullPointerException naming the first missing id, in the same way a generated binding's bind
     * does.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val source = layoutInflater.inflate(R.layout.login_fragment, null as ViewGroup?, false)
        val email = ViewBindings.findChildViewById<EditText>(source, R.id.email)
                ?: throw NullPointerException("Missing required view with ID: " + source.resources.getResourceName(R.id.email))
        val facebookLogin = ViewBindings.findChildViewById<LoginButton>(source, R.id.facebook_login)
                ?: throw NullPointerException("Missing required view with ID: " + source.resources.getResourceName(R.id.facebook_login))

        val layoutFacebookLogin = ViewBindings.findChildViewById<View>(source, R.id.view_facebook)
                ?: throw NullPointerException("Missing required view with ID: " + source.resources.getResourceName(R.id.view_facebook))

        // Looked up inside the Facebook row only, so its view_separator does not clash with the
        // Google row's view with the same id.
        val fbIcon = ViewBindings.findChildViewById<ImageView>(layoutFacebookLogin, R.id.icon) ?: throw NullPointerException("Missing required view with ID: " + layoutFacebookLogin.resources.getResourceName(R.id.icon))
        val fbViewSeparator = ViewBindings.findChildViewById<View>(layoutFacebookLogin, R.id.view_separator) ?: throw NullPointerException("Missing required view with ID: " + layoutFacebookLogin.resources.getResourceName(R.id.view_separator))
        // The cast throws ClassCastException if the row's root is not a RelativeLayout.
        val fbLogin = ViewLoginFbBinding(fbIcon, fbViewSeparator, layoutFacebookLogin as RelativeLayout)

        val forgotPassword = ViewBindings.findChildViewById<CustomFontTextView>(source, R.id.forgot_password)
                ?: throw NullPointerException("Missing required view with ID: " + source.resources.getResourceName(R.id.forgot_password))
        val leftIcon = ViewBindings.findChildViewById<ImageView>(source, R.id.leftIcon)
                ?: throw NullPointerException("Missing required view with ID: " + source.resources.getResourceName(R.id.leftIcon))
        val rightIcon = ViewBindings.findChildViewById<ImageView>(source, R.id.rightIcon)
                ?: throw NullPointerException("Missing required view with ID: " + source.resources.getResourceName(R.id.rightIcon))
        val toolbarView = ViewBindings.findChildViewById<View>(source, R.id.toolbar)
                ?: throw NullPointerException("Missing required view with ID: " + source.resources.getResourceName(R.id.toolbar))
        val logo: ToolbarBasicNewBinding = ToolbarBasicNewBinding.bind(toolbarView)
        val loginButton = ViewBindings.findChildViewById<Button>(source, R.id.login_button)
                ?: throw NullPointerException("Missing required view with ID: " + source.resources.getResourceName(R.id.login_button))
        val password = ViewBindings.findChildViewById<EditText>(source, R.id.password)
                ?: throw NullPointerException("Missing required view with ID: " + source.resources.getResourceName(R.id.password))
        val googleLogin = ViewBindings.findChildViewById<View>(source, R.id.sign_in_google)
                ?: throw NullPointerException("Missing required view with ID: " + source.resources.getResourceName(R.id.sign_in_google))

        // Looked up inside the Google row only, so these ids are resolved within that subtree.
        val gpIcon = ViewBindings.findChildViewById<ImageView>(googleLogin, R.id.gp_icon) ?: throw NullPointerException("Missing required view with ID: " + googleLogin.resources.getResourceName(R.id.gp_icon))
        val gpViewSeparator = ViewBindings.findChildViewById<View>(googleLogin, R.id.view_separator) ?: throw NullPointerException("Missing required view with ID: " + googleLogin.resources.getResourceName(R.id.view_separator))
        val gpLogin = ViewLoginGpBinding(gpIcon, gpViewSeparator, googleLogin as RelativeLayout)

        val signUpButton = ViewBindings.findChildViewById<CustomFontTextView>(source, R.id.sign_up_button)
                ?: throw NullPointerException("Missing required view with ID: " + source.resources.getResourceName(R.id.sign_up_button))
        // Required by the layout although the binding does not keep it
        ViewBindings.findChildViewById<CustomFontTextView>(source, R.id.tv_title_login)
                ?: throw NullPointerException("Missing required view with ID: " + source.resources.getResourceName(R.id.tv_title_login))
        val viewOne = ViewBindings.findChildViewById<View>(source, R.id.vSeparateOne)
                ?: throw NullPointerException("Missing required view with ID: " + source.resources.getResourceName(R.id.vSeparateOne))
        val viewTwo = ViewBindings.findChildViewById<View>(source, R.id.vSeparateTwo)
                ?: throw NullPointerException("Missing required view with ID: " + source.resources.getResourceName(R.id.vSeparateTwo))
        val footerLayout = ViewBindings.findChildViewById<RelativeLayout>(source, R.id.footerLayout)
                ?: throw NullPointerException("Missing required view with ID: " + source.resources.getResourceName(R.id.footerLayout))

        // The arguments are positional and must follow the constructor order of
        // LoginFragmentBinding.
        binding = LoginFragmentBinding(source as LinearLayout, email, facebookLogin, fbLogin,
                forgotPassword, leftIcon, rightIcon, logo, loginButton, password, gpLogin,
                signUpButton, viewOne, viewTwo, footerLayout)
        return source
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering happens in onPause, onStop and onDestroy, so events arrive only between
        // onResume and onPause; EventBus only logs a warning when the subscriber is already
        // unregistered.
        EventBus.getDefault().unregister(this)
    }

    /**
     * On success the loader is shown before the network call. On failure with a socialLogin the
     * loader is hidden and the matching provider alert appears. A failure with no socialLogin is
     * ignored.
     */
    @Subscribe
    fun onEvent(event: SocialLoginEvent) {
        if (event.isSuccess) {
            Util.showLoader(context, "")
            performSocialLogin(event.socialLogin)
        } else if (event.socialLogin != null) {
            val socialType = event.socialLogin!!.socialLoginType
            Util.hideLoader()
            if (socialType == SocialLoginType.GOOGLE) {
                showAlert(getString(R.string.google_sign_in_failed))
            } else if (socialType == SocialLoginType.FACEBOOK) {
                showAlert(getString(R.string.facebook_sign_in_failed))
            }
        }
    }

    override fun onPause() {
        super.onPause()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        logAnalyticsEvent("Login")
        // The check matters because onViewCreated may already have registered this fragment, and
        // EventBus rejects a second registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Stores the token, then fetches id, name and email asynchronously; the response is handled by
     * PushRegistrationListener, and the catch guards only building and dispatching the request.
     */
    override fun onSuccess(loginResult: LoginResult) {
        val accessToken = loginResult.accessToken
        this.accessToken = accessToken.token
        Util.showLoader(context, "")
        try {
            GraphRequest.newMeRequest(accessToken, PushRegistrationListener(this)).apply {
                parameters = Bundle().apply {
                    this.putString("fields", "id,name,email")
                }
                executeAsync()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)

        // DEFAULT_SIGN_IN plus requestEmail is what lets handleGoogleAccount read the account
        // email.
        val googleSignOption = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
        googleSignOption.requestEmail()
        signInOptions = googleSignOption.build()

        // The client is kept in a field and is only created once, even when the view is recreated.
        if (signInClient == null) {
            activity?.let { googleCredentials ->
                signInOptions?.let { signInOptions ->
                    signInClient = GoogleSignIn.getClient(googleCredentials, signInOptions)
                }
            }
        }

        // A new manager is made for each view, and the same manager goes to both LoginManager and
        // the button.
        callbackManager = CallbackManagerImpl()
        LoginManager.getInstance().registerCallback(callbackManager, this)
        // Logging out first drops any earlier Facebook session, so the next login starts from
        // scratch.
        LoginManager.getInstance().logOut()

        // This permission list applies to the LoginButton; the row click below asks for a
        // different list that includes user_friends.
        binding?.facebookButton?.setPermissions("public_profile", "email", "user_photos")
        binding?.facebookButton?.registerCallback(callbackManager!!, this)

        KeyboardUtils(activity).setupUI(binding?.footerLayout)
        binding?.toolbar?.title?.setText(getString(R.string.login))
        // The back icon shows only inside LoginActivity, and throttleFirst ignores further taps
        // for 1000 ms after one is handled.
        if (activity is LoginActivity) {
            binding?.toolbar?.icon?.visibility = View.VISIBLE
            binding?.let {
                RxView.clicks(it.toolbar.icon).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe { activity?.onBackPressed() }
            }
        } else {
            binding?.toolbar?.icon?.visibility = View.GONE
        }
        // The HTML adds a red asterisk to mark both fields as required.
        binding?.email?.setHint(Html.fromHtml("Email <font color='#FF0000'> *</font>", Html.FROM_HTML_MODE_LEGACY))
        binding?.password?.setHint(Html.fromHtml("Password <font color='#FF0000'> *</font>", Html.FROM_HTML_MODE_LEGACY))

        binding?.signUpButton.subscribeClick {
            Routes.replaceFragment(R.id.fragmentContainer, context, SignUpFragment(), true)
        }

        binding?.googleLogin?.root.subscribeClick {
            // Signing out first clears the previously chosen Google account, so the account picker
            // is shown again; an empty Intent is used if the client was never created.
            signInClient?.signOut()
            startActivityForResult(signInClient?.signInIntent ?: Intent(), requestCode)
        }

        binding?.forgotPassword.subscribeClick {
            ForgotPasswordDialogFragment().show(childFragmentManager, "0")
        }

        binding?.loginButton.subscribeClick {
            if (Util.isNetworkAvailable(context)) {
                val email = binding?.email?.text.toString()
                val password = binding?.password?.text.toString()
                // The email and password text is passed to the presenter as typed, with no
                // trimming.
                presenter?.ifViewAttached(LoginViewAction(email, password, presenter))
            } else {
                showAlert(getString(R.string.internet_problem))
            }
            // The keyboard is toggled after every tap, including when the network check fails.
            val imm = context!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)
        }

        binding?.facebookLogin?.root.subscribeClick {
            // Started from the fragment, so its result comes to onActivityResult and the callback manager.
            LoginManager.getInstance().logInWithReadPermissions(this@LoginFragment, listOf("public_profile", "email", "user_friends"))
        }
    }

    override fun createPresenter(): LoginPresenter {
        return LoginPresenter()
    }

    /**
     * Deletes every stored UserCredentials row first, even when the response later proves
     * unusable.
     */
    override fun onLoginSuccess(dto: LoginResponseDto?) {
        val userCredential: MutableList<UserCredentials>? = Select()
                .from(UserCredentials::class.java)
                .execute()

        if (userCredential != null && !userCredential.isEmpty()) {
            for (credential in userCredential) {
                credential?.delete()
            }
        }

        val accessToken = dto?.accessToken
        // The stored profile name and email are replaced with the response's fullName and
        // userName.
        if (dto != null && accessToken != null && accessToken.isNotEmpty()) {
            Util.saveAccessToken(dto.accessToken)
            Util.saveTokenType(dto.tokenType)
            Util.setLoggedIn(true)
            MasterFragmentNew.setLoginType(LoginType.Type.FOODMANDU)
            Prefs.remove("prefs_fmd_profile_name")
            Prefs.remove("prefs_fmd_profile_email")
            Prefs.putString("prefs_fmd_profile_name", dto.fullName)
            Prefs.putString("prefs_fmd_profile_email", dto.userName)
            // This timestamp format differs from the social one and uses 12-hour "hh" with no
            // AM/PM.
            val sdf = SimpleDateFormat("EEE, dd MMM yyyy hh:mm:ss", Locale.ENGLISH)
            // For example, 14:05:09 is written as 02:05:09, the same text that 02:05:09 in the
            // morning produces.
            val currentDateandTime = sdf.format(Calendar.getInstance().time)
            // A credential row is created and saved only when expiresIn is present, and it is
            // narrowed with toInt.
            val credential = dto.expiresIn?.let { expiresIn ->
                UserCredentials(
                        dto.accessToken,
                        dto.tokenType,
                        expiresIn.toInt(),
                        dto.refreshToken,
                        dto.userName,
                        dto.fullName,
                        currentDateandTime,
                        dto.expiresDate)
            }
            credential?.save()
            // Marks this as a non-social login, so state left by an earlier social login is
            // overridden.
            Util.setSocialLogin(false)
            EventBus.getDefault().post(LoginEvent())
            presenter?.ifViewAttached(ProfileViewAction(presenter, 0))
        } else {
            val message = getString(R.string.login_failed)
            Util.hideLoader()
            Util.showErrorMessage(context, message)
            Util.showErrorTitle(context, getString(R.string.error_title))
        }
    }

    override fun onUserProfileLoaded(response: UserInfoResponse?) {
        // Mode 0 opens the "application" file as private to the app.
        val source = requireContext().getSharedPreferences("application", 0)
        val editor = source.edit()

        // When there are no addresses, clear removes every key in the file, not only ADDRESS_ID.
        if (response?.userAddresses.isNullOrEmpty()) {
            editor.clear()
            editor.apply()
        } else {
            // The default address wins, otherwise the first one is used: for ids 5 (not default)
            // and 9 (default) it stores 9, and with no default it stores 5; a null addressId is
            // stored as 0.
            val address = response?.userAddresses?.find { address ->
                address.isDefault
            } ?: response?.userAddresses?.getOrNull(0)

            editor.putInt("ADDRESS_ID", address?.addressId ?: 0)
            editor.apply()
        }
    }

    /**
     * A cart error only hides the loader, with no message shown.
     */
    override fun onCartError() {
        Util.hideLoader()
    }
}
