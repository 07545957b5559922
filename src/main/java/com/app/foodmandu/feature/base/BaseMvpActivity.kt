/*
 * Base activity for Mosby MVP screens that shows a shared toolbar layout and wires its icons,
 * mainly the cart icon, to openCart. onCreate sets up the toolbar binding, the analytics helper
 * and mContext, and the other methods rely on them. onResume refreshes the last known location and
 * reloads the cart items to set the cart icon. It also checks the session expiry time stored in
 * PrefUtils and sends the user back through the splash screen once that time has passed. Cart,
 * login and guest-login results end either in the cart or in a fresh MainActivity, followed by a
 * restart of this screen.
 */
package com.app.foodmandu.feature.base

import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.location.Location
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.fragment.app.FragmentTransaction
import com.app.foodmandu.CallbackWrapper
import com.app.foodmandu.R
import com.app.foodmandu.SimpleRVAdapter
import com.app.foodmandu.databinding.ToolbarDefaultBinding
import com.app.foodmandu.enums.SortByType
import com.app.foodmandu.feature.analytics.FirebaseAnalyticsHelper
import com.app.foodmandu.feature.bottomNav.MainActivity
import com.app.foodmandu.model.AppInfo
import com.app.foodmandu.model.Food
import com.app.foodmandu.model.UserInfo
import com.app.foodmandu.model.listener.GuestLoginHttpListener
import com.app.foodmandu.model.listener.OnClickListener
import com.app.foodmandu.mvpArch.feature.base.MasterFragmentNew
import com.app.foodmandu.mvpArch.feature.cart.cartActivity.CartActivity
import com.app.foodmandu.mvpArch.feature.login.LoginActivity
import com.app.foodmandu.mvpArch.feature.splashScreen.SplashScreenActivity
import com.app.foodmandu.util.LocationPreference
import com.app.foodmandu.util.PermissionUtil
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.extensions.subscribeClick
import com.app.foodmandu.util.prefs.PrefUtils
import com.app.foodmandu.util.prefs.Prefs
import com.app.foodmandu.util.routes.Routes
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult
import com.google.android.gms.location.LocationServices
import com.hannesdorfmann.mosby3.mvp.MvpActivity
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import com.hannesdorfmann.mosby3.mvp.MvpFragment
import com.hannesdorfmann.mosby3.mvp.MvpView
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

abstract class BaseMvpActivity<V : MvpView?, P : MvpBasePresenter<V>?> : MvpActivity<V, P>(), BaseActivityView, FacebookCallback<LoginResult>, GuestLoginHttpListener, SimpleRVAdapter.ShortCutClickListener, View.OnClickListener {
    /**
     * Filled by loadFoodList; its size decides whether the cart icon shows as enabled.
     */
    var foodList: List<Food>? = null
    var toolbarBinding: ToolbarDefaultBinding? = null
    lateinit var mContext: Context
    var toolbar: Toolbar? = null
    var titleView: TextView? = null
    /**
     * Set by hideCartButton; once it is true, loadFoodList no longer updates the cart icon.
     */
    var cartBadgeHidden = false
    /**
     * Records which entry point opened the cart last, so the 555 login result can reopen the cart
     * the same way.
     */
    var cartActionBar = false
    var analyticsHelper: FirebaseAnalyticsHelper? = null
    /**
     * Set on each onResume and used as the base time for the session expiry check.
     */
    var resumeTime: LocalDateTime? = null
    /**
     * The fields have fixed width, are zero-padded and run from year down to second, so formatted
     * times compare correctly as plain strings; for example, hour 09 sorts before 10 because '0' <
     * '1'.
     */
    val dateTimeFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
    /**
     * Replaces the content of fragmentContainer without a back stack entry and tags the fragment
     * with its class simple name. The toolbar background alpha is reset to 255, fully opaque,
     * first.
     */
    fun replaceFragment(fragment: MvpFragment<*, *>) {
        val drawable: Drawable? = toolbar?.background
        drawable?.alpha = 255
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.fragmentContainer, fragment, fragment.javaClass.simpleName)
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        transaction.commit()
    }

    /**
     * Works like replaceFragment but adds a back stack entry, so Back returns to the previous
     * fragment. It commits with commitAllowingStateLoss, so a call made after the activity state
     * is saved does not throw, though that state may not be restored.
     */
    fun replaceFragmentWithBackStack(fragment: MasterFragmentNew<*, *>) {
        val drawable: Drawable? = toolbar?.background
        drawable?.alpha = 255
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.fragmentContainer, fragment, fragment.javaClass.simpleName)
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        transaction.addToBackStack(null)
        transaction.commitAllowingStateLoss()
    }

    /**
     * Relaunches this activity with its own intent and the slide animations, then finishes the
     * current instance, so onCreate runs again from scratch.
     */
    fun restartActivity() {
        val options = ActivityOptions.makeCustomAnimation(this, R.anim.slide_out_left, R.anim.slide_in)
        startActivity(intent, options.toBundle())
        finish()
    }

    fun updateCartIcon(count: Int) {
        // A positive count shows the enabled cart icon; zero or a negative count shows the
        // disabled one.
        if (count > 0) {
            toolbarBinding?.startIcon?.setImageResource(R.drawable.ic_cart_enabled)
        } else {
            toolbarBinding?.startIcon?.setImageResource(R.drawable.ic_cart_disabled)
        }
    }

    open fun setupToolbar() {
        // Looks up the toolbar into a local variable and leaves the toolbar field unchanged.
        // Because it uses mContext, it must run after onCreate. The back arrow is swapped and
        // tinted with the theme color only when the toolbar already has a navigation icon.
        val toolbar = findViewById<Toolbar?>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.show()
        if (toolbar?.navigationIcon != null) {
            toolbar.navigationIcon = ContextCompat.getDrawable(mContext, R.drawable.ic_back)
            val upArrow = toolbar.navigationIcon
            upArrow?.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(ContextCompat.getColor(
                this, R.color.theme_color_main), BlendModeCompat.SRC_ATOP)
        }
    }

    final override fun isConnected(): Boolean {
        return Util.isInternetAvailable(this)
    }

    final override fun hideLoading() {
        Util.hideLoading()
    }

    fun hideActionBar() {
        // Does nothing while the toolbar field is null, that is, before onCreate has found it.
        if (toolbar != null && supportActionBar != null) {
            supportActionBar?.hide()
        }
    }

    final override fun getActivityContext(): Context {
        return this
    }

    open fun loadFoodList() {
        foodList = Food.getAll()
        // Skips the icon update when getAll returns null or when the cart button has been hidden.
        if (foodList != null && !cartBadgeHidden) {
            updateCartIcon(foodList!!.size)
        }
    }

    final override fun hideProgress() {
        Util.dismissProgressDialog()
    }

    fun hideOverlayView() {
        toolbar?.findViewById<View>(R.id.overlayView)?.visibility = View.GONE
    }

    fun hideSeparator() {
        toolbar?.findViewById<View>(R.id.view_separator)?.visibility = View.GONE
    }

    open fun hideCartButton() {
        cartBadgeHidden = true
        toolbarBinding?.startIcon?.visibility = View.GONE
    }

    fun hideSecondaryIcon() {
        toolbarBinding?.secondaryIcon?.visibility = View.GONE
    }

    fun hideThirdIcon() {
        toolbarBinding?.thirdIcon?.visibility = View.GONE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request codes 1122, 222 and 444 are handled the same way: this screen finishes,
        // MainActivity starts, and restartActivity relaunches this screen. 555 is the login
        // started from openCart, and a successful login reopens the cart with the saved
        // cartActionBar flag. Other codes and non-OK results only reach the superclass.
        if (requestCode == 1122 && resultCode == RESULT_OK) {
            finish()
            startActivity(Intent(this, MainActivity::class.java))
            restartActivity()
        } else if (requestCode == 222 && resultCode == RESULT_OK) {
            finish()
            startActivity(Intent(this, MainActivity::class.java))
            restartActivity()
        } else if (requestCode == 444 && resultCode == RESULT_OK) {
            finish()
            startActivity(Intent(this, MainActivity::class.java))
            restartActivity()
        } else if (requestCode == 555 && resultCode == RESULT_OK) {
            openCart(cartActionBar)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    final override fun onCancel() {}
    final override fun onError(error: FacebookException) {}

    override fun onClick(view: View) {
        // Only the cart icon is handled here. The other toolbar views given this listener in
        // onCreate get no action unless a subclass overrides this method.
        when (view.id) {
            R.id.startIcon -> openCart(true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val inflater = layoutInflater
        // The toolbar binding must be the content view before findViewById can find the toolbar.
        // mContext is set to the application context below, and setupToolbar needs it later.
        toolbarBinding = ToolbarDefaultBinding.inflate(inflater, null, false)
        setContentView(toolbarBinding!!.root)
        val inputManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        val currentFocussedView = currentFocus
        if (currentFocussedView != null) {
            inputManager.hideSoftInputFromWindow(currentFocussedView.windowToken, 0)
        }
        mContext = applicationContext
        toolbar = findViewById(R.id.toolbar)
        titleView = toolbarBinding?.subtitleText
        setSupportActionBar(toolbar)
        if (supportActionBar != null) {
            supportActionBar?.elevation = 0.0f
        }
        toolbarBinding?.startIcon?.setOnClickListener(this)
        toolbarBinding?.searchField?.setOnClickListener(this)
        toolbarBinding?.thirdIcon?.setOnClickListener(this)
        toolbarBinding?.titleText?.setOnClickListener(this)
        toolbarBinding?.fifthIcon?.setOnClickListener(this)
        if (supportActionBar != null) {
            supportActionBar?.elevation = 0.0f
        }
        toolbarBinding?.let {
            // The cart icon has both the plain click listener above and this subscribeClick
            // handler, and both call openCart(true).
            subscribeClick(it.startIcon, object : OnClickListener {
                override fun onClicked() {
                    openCart(true)
                }
            })
        }
        analyticsHelper = FirebaseAnalyticsHelper(this)
        val configuration = resources.configuration
        // Any font scale above 1.0 becomes exactly 1.2, so 1.5 drops to 1.2 and 1.1 rises to 1.2;
        // scales of 1.0 or below are left alone.
        if (configuration.fontScale > 1.0f) {
            configuration.fontScale = 1.2f
            val metrics = resources.displayMetrics
            resources.updateConfiguration(configuration, metrics)
        }
    }

    override fun onResume() {
        super.onResume()
        val fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        // The last known location is read only when location permission is held. On success,
        // latitude and longitude are stored as strings in LocationPreference, or null when no
        // location is known.
        if (PermissionUtil.hasLocationPermission(this)) {
            val loc = fusedLocationClient.lastLocation
            loc.addOnSuccessListener(this, CallbackWrapper({ location: Location? ->
                LocationPreference.addressId = location?.latitude?.toString()
                LocationPreference.areaId = location?.longitude?.toString()
            }, 1))
        }
        loadFoodList()
        resumeTime = LocalDateTime.now()
        // The expiry check compares the two formatted strings, and an empty stored value also
        // counts as expired.
        val formattedResumeTime: String = resumeTime!!.format(dateTimeFormatter)
        // Once the stored expiry time has passed, extend it and restart from the splash screen
        if (formattedResumeTime > (PrefUtils.expiryDateAndTime)
            || PrefUtils.expiryDateAndTime.isEmpty()) {
            val appInfoList: List<AppInfo> = AppInfo.getAll()
            if (appInfoList.isNotEmpty()) {
                // The new expiry is the resume time plus the session length from the first AppInfo
                // row; for example, 600 seconds after a resume at 10:00:00 gives 10:10:00. With no
                // AppInfo rows, nothing is stored and no restart happens.
                val secToExpire: Long = appInfoList[0].sessionOutInSeconds
                val futureTimeExpire: LocalDateTime = resumeTime!!.plusSeconds(secToExpire)
                val expiryTime: String = futureTimeExpire.format(dateTimeFormatter)
                // When sessionExpired is already set, the splash restart is skipped but the new
                // expiry is still stored.
                if (!sessionExpired) {
                    val fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
                    if (PermissionUtil.hasLocationPermission(this)) {
                        val loc = fusedLocationClient.lastLocation
                        loc.addOnSuccessListener(this, CallbackWrapper({ location: Location? ->
                            LocationPreference.addressId = location?.latitude?.toString()
                            LocationPreference.areaId = location?.longitude?.toString()
                        }, 1))
                    }
                    val intent = Intent(this, SplashScreenActivity::class.java)
                    // The splash screen gets INTENT_CALL_API set to false, and this screen
                    // finishes so Back does not return to it.
                    intent.putExtra("INTENT_CALL_API", false)
                    startActivity(intent)
                    finish()
                }
                Prefs.putString("EXPIRY_DATE_AND_TIME", expiryTime)
            }
        }
        // Cleared at the end of every onResume, so a set flag affects only the next resume.
        sessionExpired = false
    }

    override fun onServiceUnavailable(title: String?) {
        Routes.openMaintenanceMode(this, title)
    }

    final override fun onSuccess(result: LoginResult) {}

    fun openCart(fromActionBar: Boolean) {
        // Logged-in users go straight to CartActivity with NEW_TASK and CLEAR_TOP, and the entry
        // point is saved in cartActionBar. Otherwise Util.handleLoggedOutUser runs, and the login
        // screen opens only when no login is already in progress, so a second call during a login
        // does not open another one.
        if (Util.isUserLoggedIn(this)) {
            cartActionBar = fromActionBar
            startActivity(Intent(this, CartActivity::class.java).putExtra("isCartActionbar", fromActionBar).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP))
            // The cart slides in over this screen, which stays under it.
            if (fromActionBar) {
                overridePendingTransition(R.anim.transit_ltr_entering, R.anim.transit_ltr_exiting)
            } else {
                overridePendingTransition(R.anim.slide_out_left, R.anim.slide_in)
            }
        } else {
            Util.handleLoggedOutUser(this)
            if (!Util.isLoginInProgress()) {
                Toast.makeText(this, "Please login to continue", Toast.LENGTH_SHORT).show()
                // This screen stays under the login, so the 555 result reaches it.
                startActivityForResult(Intent(this, LoginActivity::class.java), 555)
                overridePendingTransition(R.anim.slide_out_left, R.anim.slide_in)
            }
        }
    }

    final override fun showToast(message: String?) {
        Util.showToast(this, message)
    }

    override fun setGuestLoginStatus(code: Int, message: String?) {
        // A 200 code deletes the stored UserInfo, clears a Favourites sort choice and reloads the
        // cart items. It then opens MainActivity in a cleared task and restarts this screen. Any
        // other code only shows the message as a toast.
        if (code == 200) {
            UserInfo.deleteAll()
            if (LocationPreference.sortByType === SortByType.Favourites) {
                LocationPreference.sortByType = null
            }
            loadFoodList()
            val intent = Intent(this, MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
            restartActivity()
        } else {
            Util.showToast(mContext, message)
        }
    }

    companion object {
        /**
         * One flag is shared by every instance and exposed as a static field through JvmField.
         * Setting it before a resume stops that resume from restarting through the splash screen.
         */
        @JvmField
        var sessionExpired = false
    }
}
