/*
 * Keeps the session in Prefs (login, guest and social flags, token type, access token, expiry
 * seconds) and in the UserCredentials and UserInfo tables, and answers login and network checks
 * from them. Most public methods are aliases that route to one real method: isLoggedIn,
 * isNetworkAvailable, showProgressDialog, dismissProgressDialog, showToast or the four-argument
 * showAlertDialog. The one ProgressDialog is held in a field, so a show must be paired with a
 * dismiss before another show takes effect. Every dialog first passes isContextValid, and when it
 * fails nothing shows and no callback runs.
 */
package com.app.foodmandu.util

import android.app.Activity
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.content.ContextWrapper
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Handler
import android.os.Message
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import com.activeandroid.query.Select
import com.app.foodmandu.FoodManduApplication
import com.app.foodmandu.R
import com.app.foodmandu.model.SocialLogin
import com.app.foodmandu.model.UserCredentials
import com.app.foodmandu.model.UserInfo
import com.app.foodmandu.model.listener.OnItemClickListener
import com.app.foodmandu.model.login.SocialLoginRequest
import com.app.foodmandu.util.prefs.Prefs
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * App-wide helpers: the session (login flags and tokens kept in [Prefs]), connectivity, and the
 * shared progress dialog, toasts and alerts.
 */
object Util {
    /**
     * Prefs keys of the session; clearSession removes the three token keys and resets the
     * logged-in and social flags, while the guest flag and the saved social account stay.
     */
    private const val KEY_LOGGED_IN = "prefs_is_logged_in"
    private const val KEY_GUEST = "prefs_is_guest_user"
    private const val KEY_SOCIAL = "prefs_is_social_login"
    private const val KEY_SOCIAL_LOGIN = "prefs_social_login"
    private const val KEY_ACCESS_TOKEN = "key_prefs_access_token"
    private const val KEY_TOKEN_TYPE = "key_prefs_token_type"
    private const val KEY_EXPIRES_IN = "key_prefs_expires_in"

    /** Format of UserCredentials.issuedDate, as the login screen writes it. */
    private const val ISSUED_FORMAT = "EEE, dd MMM yyyy hh:mm:ss"

    /**
     * Shared across screens; null means no dialog is held, which dismissProgressDialog restores
     * even when dismissing fails.
     */
    private var progressDialog: ProgressDialog? = null

    // ---- session ----

    @JvmStatic
    fun isLoggedIn(): Boolean = Prefs.getBoolean(KEY_LOGGED_IN, false)

    @JvmStatic
    fun setLoggedIn(loggedIn: Boolean) = Prefs.putBoolean(KEY_LOGGED_IN, loggedIn)

    /**
     * This check and the ones down to canProceedToCart all return the stored logged-in flag,
     * whatever context they get.
     */
    @JvmStatic
    fun isUserLoggedIn(): Boolean = isLoggedIn()

    @JvmStatic
    fun isUserLoggedIn(context: Context?): Boolean = isLoggedIn()

    @JvmStatic
    fun hasUserSession(): Boolean = isLoggedIn()

    @JvmStatic
    fun hasValidSession(context: Context?): Boolean = isLoggedIn()

    @JvmStatic
    fun hasLoginSession(context: Context?): Boolean = isLoggedIn()

    @JvmStatic
    fun isAuthorized(context: Context?): Boolean = isLoggedIn()

    @JvmStatic
    fun canNavigate(context: Context?): Boolean = isLoggedIn()

    @JvmStatic
    fun isActionAllowed(context: Context?): Boolean = isLoggedIn()

    @JvmStatic
    fun canProceedToCart(context: Context?): Boolean = isLoggedIn()

    @JvmStatic
    fun isGuestUser(): Boolean = Prefs.getBoolean(KEY_GUEST, false)

    @JvmStatic
    fun setGuestUser(guest: Boolean) = Prefs.putBoolean(KEY_GUEST, guest)

    @JvmStatic
    fun isSocialLogin(): Boolean = Prefs.getBoolean(KEY_SOCIAL, false)

    @JvmStatic
    fun setSocialLogin(social: Boolean) = Prefs.putBoolean(KEY_SOCIAL, social)

    /**
     * Same flag as setSocialLogin; the saved social account itself is kept separately by
     * saveSocialLogin.
     */
    @JvmStatic
    fun setSocialLoggedIn(social: Boolean) = setSocialLogin(social)

    @JvmStatic
    fun saveSocialLogin(socialLogin: SocialLogin?) = Prefs.put(KEY_SOCIAL_LOGIN, socialLogin)

    @JvmStatic
    fun getSocialLogin(): SocialLogin? = Prefs.read<SocialLogin>(KEY_SOCIAL_LOGIN)

    /**
     * The request that signs the stored social account in again, with the provider token last
     * saved under "pref_social_token"; null when no social account is stored.
     */
    @JvmStatic
    fun getSocialLoginData(): SocialLoginRequest? {
        // Null when no social account was saved, so callers cannot rebuild a social sign-in
        // request.
        val login = getSocialLogin() ?: return null
        // Any stored type other than FACEBOOK, including a null one, is sent as "Google".
        val provider = if (login.socialLoginType == com.app.foodmandu.enums.SocialLoginType.FACEBOOK) "Facebook" else "Google"
        // The token saved under its own key wins; the account's own token is the default, and an
        // empty string when that is null too.
        val token = Prefs.getString("pref_social_token", login.token ?: "")
        // Positional arguments in the order the request's constructor takes them, with "Android"
        // and "false" always fixed.
        return SocialLoginRequest(login.email, login.userName, token, login.fullName, "Android", provider, "false", login.providerId)
    }

    /**
     * Returns the whole request, not a token string.
     */
    @JvmStatic
    fun getLoginToken(): SocialLoginRequest? = getSocialLoginData()

    /**
     * Empty string when no token is stored; hasAccessToken and isTokenExpired rely on that.
     */
    @JvmStatic
    fun getAccessToken(): String = Prefs.getString(KEY_ACCESS_TOKEN, "")

    @JvmStatic
    fun setAccessToken(token: String?) = Prefs.putString(KEY_ACCESS_TOKEN, token)

    @JvmStatic
    fun saveAccessToken(token: String?) = setAccessToken(token)

    @JvmStatic
    fun hasAccessToken(): Boolean = getAccessToken().isNotEmpty()

    /**
     * Defaults to "bearer" so getAuthToken still yields a type before one was saved.
     */
    @JvmStatic
    fun getTokenType(): String = Prefs.getString(KEY_TOKEN_TYPE, "bearer")

    @JvmStatic
    fun setTokenType(type: String?) = Prefs.putString(KEY_TOKEN_TYPE, type)

    @JvmStatic
    fun saveTokenType(type: String?) = setTokenType(type)

    /**
     * Fractions are dropped and the value is stored as text: 3599.9 seconds becomes "3599".
     */
    @JvmStatic
    fun setExpiresIn(seconds: Double) = Prefs.putString(KEY_EXPIRES_IN, seconds.toLong().toString())

    /**
     * Any Number is widened to Double, then truncated by setExpiresIn.
     */
    @JvmStatic
    fun saveExpiresIn(seconds: Number) = setExpiresIn(seconds.toDouble())

    /** The Authorization header value: the token type, a space, then the access token. */
    @JvmStatic
    fun getAuthToken(context: Context?): String = getTokenType() + " " + getAccessToken()

    /**
     * ActiveAndroid returns the first UserCredentials row, or null when the table is empty.
     */
    @JvmStatic
    fun getUserCredentials(): UserCredentials? = Select().from(UserCredentials::class.java).executeSingle()

    /** The stored profile with its stored addresses. */
    @JvmStatic
    fun getUserInfo(): UserInfo? = UserInfo.getAll().firstOrNull()?.apply {
        // Addresses live in their own table and are loaded by userId on every call, replacing
        // whatever list the returned object held.
        userAddresses = com.app.foodmandu.model.UserAddress.getUserAdressById(userId) as java.util.ArrayList<com.app.foodmandu.model.UserAddress>
    }

    /**
     * True when there is no access token, or the stored credentials' lifetime has run out: their
     * expiry date when it parses, else the issue date plus expiresIn seconds.
     */
    @JvmStatic
    fun isTokenExpired(): Boolean {
        // Without an access token the session counts as expired, whatever the credentials row
        // says.
        if (!hasAccessToken()) return true
        // A token with no credentials row counts as still valid.
        val credentials = getUserCredentials() ?: return false
        // The expiry date, parsed as a 24-hour time with a zone, wins; otherwise the issue date
        // plus the lifetime, e.g. expiresIn 3600 adds 3,600,000 ms; if neither parses the token
        // counts as valid.
        val expiry = parseDate(credentials.expiresDate, "EEE, dd MMM yyyy HH:mm:ss z")
            ?: parseDate(credentials.issuedDate, ISSUED_FORMAT)?.let { Date(it.time + credentials.expiresIn * 1000L) }
            ?: return false
        // Expired from the exact expiry moment on, since a now equal to expiry is not before it.
        return !Date().before(expiry)
    }

    private fun parseDate(value: String?, pattern: String): Date? = try {
        // Locale.ENGLISH lets English day and month names parse on any device language; null or
        // empty input gives null without parsing.
        if (value.isNullOrEmpty()) null else SimpleDateFormat(pattern, Locale.ENGLISH).parse(value)
    } catch (e: Exception) {
        // Any parse error yields null, so isTokenExpired falls through to its next source.
        null
    }

    /**
     * Writes issue dates in ISSUED_FORMAT, the same pattern isTokenExpired parses them back with.
     */
    @JvmStatic
    fun issuedDateNow(): String = SimpleDateFormat(ISSUED_FORMAT, Locale.ENGLISH).format(Date())

    /** The installed app's version name, which the update checks compare with the server's; 4.8.3 when the package has none. */
    @JvmStatic
    fun installedVersion(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: "4.8.3"

    /** Forgets the tokens and login flags; stored credentials and user rows are deleted. */
    @JvmStatic
    fun clearSession() {
        // Prefs are cleared before the database rows, so isLoggedIn and hasAccessToken already
        // read false while the rows are being deleted.
        Prefs.remove(KEY_ACCESS_TOKEN)
        Prefs.remove(KEY_TOKEN_TYPE)
        Prefs.remove(KEY_EXPIRES_IN)
        setLoggedIn(false)
        setSocialLogin(false)
        // Deletes every credentials row, so getUserCredentials returns null afterwards.
        com.activeandroid.query.Delete().from(UserCredentials::class.java).execute<UserCredentials>()
        UserInfo.deleteAll()
    }

    @JvmStatic
    fun clearUserSession() = clearSession()

    /**
     * Resets only runtime state; the stored session is left as it is.
     */
    @JvmStatic
    fun resetAppState() {
        loginInProgress = false
        dismissProgressDialog()
    }

    /**
     * A failed request ends the whole session, tokens and stored rows included.
     */
    @JvmStatic
    fun handleRequestFailure() = clearSession()

    @JvmStatic
    fun handleLoggedOutUser(context: Context?) {
        // Only the logged-in flag is cleared; tokens, credentials and profile rows stay, unlike
        // clearSession.
        setLoggedIn(false)
    }

    /** Set while a token request of the guest or social login runs. */
    @JvmStatic
    var loginInProgress = false

    /**
     * Reads the field that the login flows set and resetAppState clears.
     */
    @JvmStatic
    fun isLoginInProgress(): Boolean = loginInProgress

    // ---- connectivity ----

    @JvmStatic
    fun isNetworkAvailable(context: Context?): Boolean {
        // A null context falls back to the application context; with neither, or no connectivity
        // service, the answer is false.
        val manager = (context ?: FoodManduApplication.appContext)
            ?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return false
        // No active network means offline.
        val network = manager.activeNetwork ?: return false
        // When capabilities cannot be read, the older NetworkInfo connection state decides.
        val capabilities = manager.getNetworkCapabilities(network) ?: return manager.activeNetworkInfo?.isConnected == true
        // The INTERNET capability says the network should reach the internet; the validated
        // capability is not required.
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    /**
     * These checks and isOnline() all route to isNetworkAvailable; isOnline() passes null, so it
     * uses the application context.
     */
    @JvmStatic
    fun isNetworkConnected(context: Context?): Boolean = isNetworkAvailable(context)

    @JvmStatic
    fun isInternetAvailable(context: Context?): Boolean = isNetworkAvailable(context)

    @JvmStatic
    fun isInternetConnected(context: Context?): Boolean = isNetworkAvailable(context)

    @JvmStatic
    fun isConnected(context: Context?): Boolean = isNetworkAvailable(context)

    @JvmStatic
    fun isOnline(): Boolean = isNetworkAvailable(null)

    @JvmStatic
    fun isOnline(context: Context?): Boolean = isNetworkAvailable(context)

    @JvmStatic
    fun checkNetwork(context: Context?): Boolean = isNetworkAvailable(context)

    @JvmStatic
    fun checkInternetConnection(context: Context?): Boolean = isNetworkAvailable(context)

    /**
     * Any result other than SUCCESS, such as an update being required, counts as unavailable.
     */
    @JvmStatic
    fun isPlayServicesAvailable(context: Context): Boolean =
        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS

    // ---- context ----

    @JvmStatic
    fun getCurrentActivity(): Activity? = FoodManduApplication.currentActivity

    /**
     * The current activity is preferred; with neither an activity nor an application context set,
     * the !! throws.
     */
    @JvmStatic
    fun getContext(): Context = getCurrentActivity() ?: FoodManduApplication.appContext!!

    @JvmStatic
    fun isContextValid(context: Context?): Boolean {
        // Peels wrapper layers until an Activity or a plain context is reached: an Application is
        // itself a ContextWrapper and resolves to its base, which counts as valid.
        var c = context
        while (c is ContextWrapper && c !is Activity) c = c.baseContext
        // A non-null context that is not an Activity is valid; an Activity is valid only while
        // neither finishing nor destroyed.
        return c != null && (c !is Activity || (!c.isFinishing && !c.isDestroyed))
    }

    @JvmStatic
    fun isContextActive(context: Context?): Boolean = isContextValid(context)

    @JvmStatic
    fun hideKeyboard() {
        // Works only on the current activity and only when a view holds focus; otherwise nothing
        // happens.
        val activity = getCurrentActivity() ?: return
        val view = activity.currentFocus ?: return
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
    }

    // ---- progress ----

    /** Shows the one shared progress dialog; a second call while it shows changes nothing. */
    @JvmStatic
    fun showProgressDialog(context: Context?, message: String?) {
        // Besides passing isContextValid, the context itself must be an Activity; a wrapper around
        // one is refused here.
        if (!isContextValid(context) || context !is Activity) return
        // While a dialog shows, a new call keeps the old dialog and its message.
        if (progressDialog?.isShowing == true) return
        progressDialog = ProgressDialog(context).apply {
            // Null or empty message shows the loading string; showLoader(context) passes "" to get
            // it.
            setMessage(if (message.isNullOrEmpty()) context.getString(R.string.loading) else message)
            // Back cannot close it; only dismissProgressDialog or one of its aliases does.
            setCancelable(false)
            show()
        }
    }

    /**
     * Each showLoader, showLoadingDialog and showProgress call goes to showProgressDialog with its
     * message.
     */
    @JvmStatic
    fun showLoader(context: Context?) = showProgressDialog(context, "")

    @JvmStatic
    fun showLoader(context: Context?, message: String?) = showProgressDialog(context, message)

    @JvmStatic
    fun showLoadingDialog(context: Context?, message: String?) = showProgressDialog(context, message)

    @JvmStatic
    fun showProgress(context: Context?, message: String?) = showProgressDialog(context, message)

    @JvmStatic
    fun dismissProgressDialog() {
        // Dismissing can throw once the dialog's window is gone; the error is only printed.
        try {
            progressDialog?.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Cleared even after a failed dismiss, so the next show builds a new dialog.
        progressDialog = null
    }

    /**
     * All of these aliases down to onRequestFinished call dismissProgressDialog.
     */
    @JvmStatic
    fun hideProgressDialog() = dismissProgressDialog()

    @JvmStatic
    fun dismissProgress() = dismissProgressDialog()

    @JvmStatic
    fun hideLoader() = dismissProgressDialog()

    @JvmStatic
    fun hideLoading() = dismissProgressDialog()

    @JvmStatic
    fun hideProgress() = dismissProgressDialog()

    @JvmStatic
    fun dismissLoading() = dismissProgressDialog()

    @JvmStatic
    fun dismissLoader() = dismissProgressDialog()

    @JvmStatic
    fun onLoadingFinished() = dismissProgressDialog()

    @JvmStatic
    fun onRequestFinished() = dismissProgressDialog()

    // ---- messages ----

    @JvmStatic
    fun showToast(context: Context?, message: String?) {
        // A null context falls back to the application context; with neither, nothing shows.
        val c = context ?: FoodManduApplication.appContext ?: return
        // Null or empty text shows no toast.
        if (message.isNullOrEmpty()) return
        Toast.makeText(c, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Error, warning, success and plain messages all become the same short toast.
     */
    @JvmStatic
    fun showMessage(context: Context?, message: String?) = showToast(context, message)

    @JvmStatic
    fun showErrorMessage(context: Context?, message: String?) = showToast(context, message)

    @JvmStatic
    fun showErrorToast(context: Context?, message: String?) = showToast(context, message)

    @JvmStatic
    fun showWarningMessage(context: Context?, message: String?) = showToast(context, message)

    @JvmStatic
    fun showSuccessMessage(context: Context?, message: String?) = showToast(context, message)

    @JvmStatic
    fun showSuccess(context: Context?, message: String?) = showToast(context, message)

    @JvmStatic
    fun showErrorTitle(context: Context?, message: String?) = showToast(context, message)

    @JvmStatic
    fun showError(context: Context?, message: String?) = showToast(context, message)

    @JvmStatic
    fun showGenericError(context: Context?) = showToast(context, context?.getString(R.string.something_went_wrong))

    @JvmStatic
    fun showNoInternet(context: Context?) = showToast(context, context?.getString(R.string.no_internet))

    @JvmStatic
    fun showNoInternetMessage(context: Context?) = showNoInternet(context)

    @JvmStatic
    fun showNoNetworkMessage(context: Context?) = showNoInternet(context)

    /**
     * Unlike showNoInternet, this shows an alert with an OK button.
     */
    @JvmStatic
    fun showNoInternetDialog(context: Context?) = showAlert(context, context?.getString(R.string.no_internet))

    /**
     * Shows the login_to_continue string as a toast.
     */
    @JvmStatic
    fun showActionBlocked(context: Context?) = showToast(context, context?.getString(R.string.login_to_continue))

    // ---- alerts ----

    @JvmStatic
    fun showAlert(context: Context?, message: String?) = showAlertDialog(context, null, message) {}

    /**
     * With a Handler callback the OK button sends message what=3.
     */
    @JvmStatic
    fun showAlert(context: Context?, message: String?, callback: Handler.Callback?) =
        showAlertDialog(context, message, callback)

    /** An alert whose OK button runs [onOk]. */
    @JvmStatic
    fun showAlertDialog(context: Context?, title: String?, message: String?, onOk: () -> Unit) {
        // An invalid context shows nothing, and onOk never runs.
        if (!isContextValid(context)) return
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(R.string.ok) { dialog, _ ->
                dialog.dismiss()
                // Runs after the dialog is dismissed; it is not cancelable, so OK is the only way
                // out.
                onOk()
            }
            .show()
    }

    /** An alert whose OK button sends message 3 to [callback]. */
    @JvmStatic
    fun showAlertDialog(context: Context?, message: String?, callback: Handler.Callback?) =
        showAlertDialog(context, null, message) {
            val msg = Message()
            // The callback gets what=3 with no obj; a null callback just closes the dialog.
            msg.what = 3
            callback?.handleMessage(msg)
        }

    /**
     * Shows the message as an alert like showAlertDialog; no title is set.
     */
    @JvmStatic
    fun handleError(context: Context?, message: String?, callback: Handler.Callback?) =
        showAlertDialog(context, message, callback)

    /**
     * A message of a game or feature result with one OK button, which reports position 0 to
     * [listener]; [animation] names the result's animation, which has no art here.
     */
    @JvmStatic
    fun showAnimationDialog(context: Context?, message: String?, animation: String?, cancelable: Boolean, listener: OnItemClickListener?) {
        if (!isContextValid(context)) return
        // With cancelable true, back or a tap outside closes it without calling the listener.
        AlertDialog.Builder(context)
            .setMessage(message)
            .setCancelable(cancelable)
            .setPositiveButton(R.string.ok) { dialog, _ ->
                dialog.dismiss()
                // Always reports position 0, the only button.
                listener?.onClick(0)
            }
            .show()
    }

    @JvmStatic
    fun showConfirmDialog(context: Context?, title: String?, message: String?, onYes: () -> Unit) {
        // No only closes the dialog; onYes runs after Yes alone.
        if (!isContextValid(context)) return
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(R.string.yes) { dialog, _ ->
                dialog.dismiss()
                onYes()
            }
            .setNegativeButton(R.string.no) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    /** The message in an alert; [callback] hears when it is closed. */
    @JvmStatic
    fun showMessage(context: Context?, message: String?, callback: Handler.Callback?) = showAlert(context, message, callback)

    /**
     * Alert with no title; OK runs onOk.
     */
    @JvmStatic
    fun showAlertDialog(context: Context?, message: String?, onOk: () -> Unit) = showAlertDialog(context, null, message, onOk)

    /** Sets the title of the activity behind [context]. */
    @JvmStatic
    fun setTitle(context: Context?, title: String?) {
        (context as? Activity)?.title = title
    }

    /** A Yes/No question; [callback] gets a message whose obj is "Yes" or "No". */
    @JvmStatic
    fun showConfirmDialog(context: Context?, message: String?, callback: Handler.Callback?) {
        // Closing by back or outside sends nothing; only the two buttons call back.
        if (!isContextValid(context)) return
        AlertDialog.Builder(context)
            .setMessage(message)
            .setPositiveButton(R.string.yes) { dialog, _ ->
                dialog.dismiss()
                // obj carries the answer as text; what stays 0.
                callback?.handleMessage(Message().apply { obj = "Yes" })
            }
            .setNegativeButton(R.string.no) { dialog, _ ->
                dialog.dismiss()
                callback?.handleMessage(Message().apply { obj = "No" })
            }
            .show()
    }

    /** A Yes/No question; [onYes] hears the Yes button. */
    @JvmStatic
    fun showConfirmDialog(context: Context?, message: String?, onYes: DialogInterface.OnClickListener) {
        // The listener gets the dialog and the button; No has no listener and just closes.
        if (!isContextValid(context)) return
        AlertDialog.Builder(context).setMessage(message)
            .setPositiveButton(R.string.yes, onYes).setNegativeButton(R.string.no, null).show()
    }

    /**
     * Alias with no title.
     */
    @JvmStatic
    fun showConfirmationDialog(context: Context?, message: String?, onYes: () -> Unit) =
        showConfirmDialog(context, null, message, onYes)

    /**
     * Yes opens the store page; No leaves without updating.
     */
    @JvmStatic
    fun showUpdateDialog(context: Context?, message: String?) =
        showConfirmDialog(context, null, message) { openStoreListing(context) }

    /**
     * OK, the only button, opens the store page; the dialog cannot be cancelled.
     */
    @JvmStatic
    fun showForceUpdateDialog(context: Context?, message: String?) =
        showAlertDialog(context, null, message) { openStoreListing(context) }

    /** The app's Play Store page, where the update is. */
    @JvmStatic
    fun openStoreListing(context: Context?) {
        // Null context does nothing; the store page is built from this app's package name.
        context?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + context.packageName)))
    }

    // ---- flags and helpers of the screens ----

    /** Delivery (and so the cart) can be reached only online. */
    @JvmStatic
    fun isDeliveryAvailable(context: Context?): Boolean = isNetworkAvailable(context)

    /** The account section is for signed-in users only. */
    @JvmStatic
    fun shouldHideAccountSection(): Boolean = !isLoggedIn()

    /** A signed-in user's store tabs start with the favourites page, so the second tab is the default. */
    @JvmStatic
    fun isSecondTabDefault(): Boolean = isLoggedIn()

    /** The store's favourites are offered to signed-in users. */
    @JvmStatic
    fun isFeatureEnabled(): Boolean = isLoggedIn()

    /** A delivery location or a device fix is known. */
    @JvmStatic
    fun hasLocation(context: Context?): Boolean =
        LocationPreference.userAddress != null || LocationPreference.currentLocation != null

    /** Asks for the device's fix (and the permission when missing); the fix is kept as the current location. */
    @JvmStatic
    fun requestLocation(context: Context?) {
        // The request and any permission prompt are handled by FusedLocationUtil; this only saves
        // the result.
        FusedLocationUtil.requestCurrentLocation(context, object : FusedLocationUtil.FusedLocationListener {
            override fun onLocationReceived(location: android.location.Location?) {
                // A null fix leaves the previous current location.
                if (location != null) LocationPreference.setCurrentLocation(location)
            }
        })
    }

    /** A food was added to or removed from the favourites. */
    @JvmStatic
    fun showFavouriteToast(context: Context?, name: String?, added: Boolean) {
        // A null context shows nothing, unlike showToast's fallback.
        val c = context ?: return
        // A null name is formatted as an empty string into the added or removed text.
        showToast(c, c.getString(if (added) R.string.favourite_added else R.string.favourite_removed, name ?: ""))
    }

    /** An alert whose OK button runs [onOk]. */
    @JvmStatic
    fun message(context: Context?, message: String?, onOk: () -> Unit) = showAlertDialog(context, null, message, onOk)

    /**
     * Whatever onOk returns is dropped.
     */
    @JvmStatic
    fun showMessageDialog(context: Context?, message: String?, onOk: () -> Any?) = showAlertDialog(context, null, message) { onOk() }

    /**
     * Same as showAlertDialog with a callback: OK sends what=3.
     */
    @JvmStatic
    fun showMessageDialog(context: Context?, message: String?, callback: Handler.Callback?) = showAlertDialog(context, message, callback)

    @JvmStatic
    fun showSuccessDialog(context: Context?, message: String?, callback: Handler.Callback?) = showAlertDialog(context, message, callback)

    @JvmStatic
    fun showErrorDialog(context: Context?, message: String?) = showAlertDialog(context, null, message) {}

    @JvmStatic
    fun showErrorDialog(context: Context?, message: String?, callback: Handler.Callback?) = showAlertDialog(context, message, callback)
}
