/*
 * Hosts the main screen: a bottom tab bar whose tabs swap fragments in fragmentContainer, plus
 * routing of launch and new intents (order-success returns, search returns, deep links and push
 * payload extras) to the matching screen. onCreate inflates the layout. Only when Play Services
 * are available does it register the tab listener, route the intent, fill the cart and
 * notification badges and ask the presenter for the version code. The presenter's
 * showVersionUpdate and showStoreConfig callbacks then rebuild the bar. The tab index fields are
 * shared state: setupBottomNav reassigns them depending on whether the store tab exists, and both
 * intent routing and the tab callbacks compare positions against them. Badges are refreshed from
 * ShoppingCart and AppInfo on resume, on EventBus events and after app info is saved, while a
 * local "MyData" broadcast re-requests the version code during the started state.
 */
package com.app.foodmandu.feature.bottomNav

import android.Manifest
import android.animation.ValueAnimator
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.os.Looper
import android.provider.Settings
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.core.animation.doOnEnd
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import animationlistener.MultiIndicatorAnimationListener
import app.util.callbacks.MultiModeCallback
import com.app.foodmandu.R
import com.app.foodmandu.databinding.ActivityMainBinding
import com.app.foodmandu.databinding.ToolbarHomeBinding
import com.app.foodmandu.enums.MenuType
import com.app.foodmandu.feature.base.BaseMvpActivity
import com.app.foodmandu.feature.bottomNav.home.HomeFragment
import com.app.foodmandu.feature.bottomNav.home.HomeFragmentRunnable
import com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailActivity.OrderHistoryDetailNewActivity
import com.app.foodmandu.model.AppInfo
import com.app.foodmandu.model.HomeCategoryItems
import com.app.foodmandu.model.InboxLink
import com.app.foodmandu.model.NotificationResponse
import com.app.foodmandu.model.SavedAddressId
import com.app.foodmandu.model.ShoppingCart
import com.app.foodmandu.model.StoreConfig
import com.app.foodmandu.model.event.AppInfoEvent
import com.app.foodmandu.model.event.CartChangeEvent
import com.app.foodmandu.model.listener.CategoryItem
import com.app.foodmandu.model.request.LogAction
import com.app.foodmandu.mvpArch.feature.account.AccountFragment
import com.app.foodmandu.mvpArch.feature.categoryDetail.CategoryDetailFragmentNew
import com.app.foodmandu.mvpArch.feature.changePassword.ChangePasswordFragment
import com.app.foodmandu.mvpArch.feature.customLocation.cartDeliveryToAddress.CartDeliverToFragment
import com.app.foodmandu.mvpArch.feature.favourites.FavoritesFragment
import com.app.foodmandu.mvpArch.feature.feedback.SendFeedbackFragment
import com.app.foodmandu.mvpArch.feature.login.fragment.LoginFragment
import com.app.foodmandu.mvpArch.feature.manageDeliveryAddress.ManageDeliveryAddressFragment
import com.app.foodmandu.mvpArch.feature.more.MoreFragment
import com.app.foodmandu.mvpArch.feature.notification.NotificationFragment
import com.app.foodmandu.mvpArch.feature.notification.notificationDetail.NotificationDetailActivity
import com.app.foodmandu.mvpArch.feature.orderHistory.OrderHistoryFragmentNew
import com.app.foodmandu.mvpArch.feature.shared.helper.LinkObjectHelper
import com.app.foodmandu.mvpArch.feature.shoppingCart.ShoppingCartFragment
import com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment.StoreDetailRevampFragment
import com.app.foodmandu.mvpArch.feature.universalSearch.host.HostActivity
import com.app.foodmandu.mvpArch.feature.updateProfile.UpdateProfileFragment
import com.app.foodmandu.mvpArch.feature.vendorTypeChecker.VendorTypeCheckerActivity
import com.app.foodmandu.mvpArch.feature.webView.webViewActivity.WebViewActivity
import com.app.foodmandu.util.DialogClickListener
import com.app.foodmandu.util.DialogUtil
import com.app.foodmandu.util.KeyboardUtils
import com.app.foodmandu.util.PermissionUtil
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.extensions.applyInsets
import com.app.foodmandu.util.libs.sweetAlertDialog.SweetAlertDialog
import com.app.foodmandu.util.prefs.PrefUtils
import com.app.foodmandu.util.prefs.Prefs
import com.app.foodmandu.util.routes.Routes
import com.ashokvarma.bottomnavigation.BottomNavigationBar
import com.ashokvarma.bottomnavigation.BottomNavigationItem
import com.ashokvarma.bottomnavigation.TextBadgeItem
import com.google.firebase.iid.FirebaseInstanceId
import com.synevik.library.core.SyneVik
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Acts as the MVP view for MainActivityPresenter and as the bar's tab listener, so every tab tap
 * or programmatic selection with listener enabled ends up in onTabSelected or onTabReselected.
 */
class MainActivity : BaseMvpActivity<MainActivityView, MainActivityPresenter>(), MainActivityView, BottomNavigationBar.OnTabSelectedListener {
    /**
     * Mirrors the cart size last read by loadFoodList; onTabSelected hides the cart badge when it
     * is zero.
     */
    private var cartCount = 0
    private var notificationCount = 0
    /**
     * Bar position of the screen being shown; 0 is always Home, other values follow the tab index
     * fields below.
     */
    var selectedTab: Int = 0
    /**
     * Only overwritten when an intent carries INTENT_DEEPLINK, so a later intent without that
     * extra still sees the previous link.
     */
    private var deepLink: InboxLink? = null
    private var storeConfig: StoreConfig? = null
    var binding: ActivityMainBinding? = null
    private lateinit var homeToolbarBinding: ToolbarHomeBinding
    private var homeFragment: HomeFragment? = null
    private var storeDetailFragment: StoreDetailRevampFragment? = null
    private var loginFragment: LoginFragment? = null
    /**
     * One-shot flag: read from each routed intent, handed to HomeFragment as INTENT_CALL_API by
     * showHomeFragment and cleared there.
     */
    private var callApiOnShow = false
    /**
     * Push notification id awaited by showNotifications, which matches it against each
     * notification id converted to a string.
     */
    private var targetNotificationId: String? = null

    /**
     * Defaults assume the store tab is shown; setupBottomNav reassigns all five, setting storeTab
     * to -1 and shifting the rest down by one when it is hidden.
     */
    private var storeTab = 1
    private var notificationTab = 2
    private var cartTab = 3
    private var accountTab = 4
    private var moreTab = 5

    /**
     * Created once and reused; setupBottomNav attaches them to the notification and cart items
     * every time it rebuilds the bar.
     */
    private val cartBadge = TextBadgeItem()
    private val notificationBadge = TextBadgeItem()
    /**
     * Set from the fromOrderSuccess extra; setupBottomNav reads it to decide whether to restore
     * the remembered tab.
     */
    private var fromOrderSuccess: Boolean? = false
    /**
     * When true, every onResume shows Home again.
     */
    var reloadHomeOnResume: Boolean? = false

    /**
     * Value "STORE" makes order-success handling select and show Home; any other value refreshes
     * the existing Home list instead.
     */
    private var vendorSuccessType: String? = null

    /**
     * Push targetView values compared with == in handleLaunchIntent, so matching is
     * case-sensitive, unlike the deep-link types, which use equals with ignoreCase.
     */
    private val appType = "App"
    private val appContentType = "App-Content"
    private val vendorCategoryType = "VendorCategory"
    private val categoryType = "Category"
    private val foodCategoryType = "FoodCategory"
    private val menuCategoryType = "MenuCategory"
    private val menuType = "Menu"
    private val vendorSearchType = "Vendor-Search"
    private val urlType = "URL"
    private val vendorType = "Vendor"
    private val orderType = "Order"

    override fun createPresenter(): MainActivityPresenter {
        return MainActivityPresenter()
    }

    /**
     * Reuses one HomeFragment instance, replacing its arguments on every call with the pending
     * callApiOnShow and the given city-change flag. Clearing callApiOnShow right after means only
     * the first show after an intent asks Home to call the API. It also resets the from-inbox flag
     * through PrefUtils.
     */
    private fun showHomeFragment(callCityChange: Boolean) {
        PrefUtils.setFromInbox(false)
        if(homeFragment == null) {
            homeFragment = HomeFragment()
        }
        val arguments = Bundle()
        arguments.putBoolean("INTENT_CALL_API", callApiOnShow)
        arguments.putBoolean("INTENT_CALL_CITY_CHANGE", callCityChange)
        callApiOnShow = false
        homeFragment!!.arguments = arguments
        replaceFragment(homeFragment)
    }


    /**
     * Presenter callback; only rebuilds the bottom bar.
     */
    override fun showVersionUpdate() {

        setupBottomNav()
    }

    /**
     * Reads every cart entry: a non-empty list sets the count and badge text to its size (3
     * entries show "3") and shows the badge, otherwise the count is reset to 0 and the badge
     * hidden.
     */
    override fun loadFoodList() {
        val foodList = ShoppingCart.getAll()
        if (foodList != null && !foodList.isEmpty() || foodList.size > 0) {
            cartCount = foodList.size
            cartBadge.setText(foodList.size.toString())
            cartBadge.show()
        } else {
            cartCount = 0
            cartBadge.setText("0")
            cartBadge.hide()
        }

    }

    /**
     * The binding must exist before setContentView, and edge-to-edge is switched on before the
     * content is set, only on API 35 and above.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            binding = ActivityMainBinding.inflate(layoutInflater)

        // Handle "Edge-to-Edge" for Android 15+ (API 35)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            enableEdgeToEdge()
        }
            // Binding was assigned just above, so the root passed to setContentView is the
            // inflated layout.
            val rootLayout = binding?.root
            setContentView(rootLayout)

        // Apply window insets on API 35+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM && rootLayout != null) {
            rootLayout.applyInsets()
        }



            homeToolbarBinding = ToolbarHomeBinding.inflate(layoutInflater)

            // All routing and badge work below is skipped when Play Services are missing, leaving
            // the screen without tab listener, intent handling or version check.
            if (Util.isPlayServicesAvailable(this)) {
                binding?.bottomNavigation?.setTabSelectedListener(this)

                // Fetches the Firebase instance id asynchronously; its completion is delivered to
                // MainActivityViewAction with mode 2.
                FirebaseInstanceId.getInstance().instanceId.addOnCompleteListener(MainActivityViewAction(this, 2))

                // Routes the launch intent before badges are filled; the bar items themselves are
                // only added later, by the presenter callbacks.
                handleLaunchIntent(intent)

                loadFoodList()

                updateNotificationBadge()
                // notification related call

                presenter.getVersionCode(this)

            }

        }

    /**
     * Routes one intent, from onCreate or onNewIntent, in a fixed priority: an order-success
     * return, then fromSuccess, then fromSearch, then either a stored deep link (no targetView) or
     * a push targetView. Several branches return early after Home was already shown, so Home stays
     * as the fallback screen.
     */
    private fun handleLaunchIntent(intent: Intent?) {
        val bundle: Bundle? = intent?.extras
        val targetView: String? = bundle?.getString("targetView")

        // Read for every routed intent with default false, so a new intent without the extra
        // cancels an earlier pending request.
        this.callApiOnShow = intent?.getBooleanExtra("INTENT_CALL_API", false) ?: false
        intent?.getBooleanExtra("fromSuccess", false)
        // Holds the tab position the search was started from, compared below with the current tab
        // index fields.
        searchSource = intent?.getIntExtra("fromSearch", 0) ?: 0
        fromOrderSuccess = intent?.getBooleanExtra("fromOrderSuccess", false)
        vendorSuccessType = intent?.getStringExtra("fromVendorSuccess")
        // Order-success intents return here, so any deep link or push extras in the same intent
        // are ignored.
        if (fromOrderSuccess == true) {
            // Selects Home with listener false, so onTabSelected does not run, then shows Home
            // directly.
            if (vendorSuccessType == "STORE") {
                selectedTab = 0
                binding?.bottomNavigation?.selectTab(0, false)
                showHomeFragment(false)
            } else {
                // reload shop
                homeFragment?.binding?.rcyShopList?.post(HomeFragmentRunnable(homeFragment!!, 0))
                // Refreshes the existing Home instance in place; when no HomeFragment was created
                // yet, both the post above and these calls are skipped.
                if (homeFragment != null) {
                    homeFragment!!.setupViews()
                    homeFragment!!.initRecyclerView()
                }
            }
            return
        }

        if (intent != null && intent.hasExtra("INTENT_DEEPLINK")) {
            deepLink = intent.getParcelableExtra("INTENT_DEEPLINK")
        }

        // Returning with fromSuccess shows Home with city change first, then selects the cart tab
        // with listener enabled and shows the cart screen.
        if (intent != null && intent.hasExtra("fromSuccess")) {
            // we have to refresh shop list, open cart
            showHomeFragment(true)
            selectBottomTab(cartTab)
            showShoppingCart()

        } else if (intent != null && intent.hasExtra("fromSearch")) {
            // open the tab the search was started from
             if (searchSource == storeTab) {
                selectBottomTab(storeTab)
                showStoreDetail()
            } else if (searchSource == notificationTab) {
                selectBottomTab(notificationTab)
                showNotificationScreen()
            } else if (searchSource == cartTab) {
                selectBottomTab(cartTab)
                showShoppingCart()
            } else if (searchSource == accountTab) {
                selectBottomTab(accountTab)
                showAccount()
            } else if (searchSource == moreTab) {
                selectBottomTab(moreTab)
                replaceFragment(MoreFragment())
            }
        } else {
            // open home or others
            if (targetView == null || targetView.isEmpty()) {
                showHomeFragment(true)

            // Local copy of the field so the let block below works on one fixed value.
            val deepLink = this.deepLink
                // Only the Layout branch reads this; an absent link or name yields "".
                val layoutName = deepLink?.layoutName ?: ""
                deepLink?.let {

                    // Starts as a "push" log entry; branches fill actionTo and actionToId, and it
                    // is logged after dispatch for every deep link, including branches that fill
                    // nothing (App, App-Content, url).
                    val action = LogAction("push")

                    if (it.action.equals("Direct", true)) {
                        if (it.type.equals("App", true)) {
                            LinkObjectHelper.openHome(this)
                        } else if (it.type.equals("App-Content", true)) {
                            LinkObjectHelper.openNotifications(this)
                        } else if (it.type.equals("Vendor", true) ||
                            it.type.equals("Food", true) ||
                            it.type.equals("MenuCategory", true) ||
                            it.type.equals("FoodCategory", true)
                        ) {
                            // MenuCategory and FoodCategory are logged as Category while Vendor
                            // and Food keep their own name; the id logged is menuCategoryId for
                            // both category types, vendorId for Vendor and menuId for Food.
                            action.actionTo = if (it.type == "MenuCategory" || it.type == "FoodCategory") {
                                "Category"
                            } else it.type
                            action.actionToId =
                                when (it.type) {
                                    "FoodCategory" -> it.menuCategoryId
                                    "Vendor" -> it.vendorId
                                    "MenuCategory" -> it.menuCategoryId
                                    "Food" -> it.menuId
                                    else -> it.vendorId
                                }
                            // All four types open the same vendor-type checker with vendor, menu
                            // and menu category ids; the type only changes what is logged.
                            LinkObjectHelper.openVendorTypeChecker(this, it.vendorId.toString(), it.menuId, it.menuCategoryId)
                        } else if (it.type.equals("Menu", true)) {
                            // Menu links are logged as Food and pass productId in the menu id
                            // slot.
                            action.actionTo = "Food"
                            action.actionToId = it.productId
                            LinkObjectHelper.openVendorTypeChecker(this, it.vendorId.toString(), it.productId, it.menuCategoryId)
                        } else if (it.type.equals("VendorCategory", true)) {
                            // Logs categoryId but opens the detail screen by layoutCategoryId.
                            action.actionTo = "Category"
                            action.actionToId = it.categoryId
                            LinkObjectHelper.openCategoryDetail(this, it.layoutCategoryId)
                        } else if (it.type.equals("Category", true)) {
                            action.actionTo = "Category"
                            action.actionToId = it.categoryId
                            LinkObjectHelper.openCategoryTarget(this, it.categoryId)
                        } else if (it.type.equals("Layout", true)) {
                            // layoutName serves both as the HomeCategoryItems lookup key for the
                            // title and, parsed with toLong, as the category id, so it must be
                            // numeric and known there or the !! or toLong throws. The fragment is
                            // added, not replaced.
                            val fragment = CategoryDetailFragmentNew()
                            val categoryArgs = Bundle()
                            categoryArgs.putString("homeCategoryTitle", HomeCategoryItems.getCategoryByType(layoutName)!!.title)
                            categoryArgs.putLong("categoryId", it.layoutName!!.toLong())
                            categoryArgs.putBoolean("see_more", true)
                            fragment.arguments = categoryArgs
                            Routes.addFragment(R.id.fragmentContainer, this, fragment, true)
                        } else if (it.type.equals("url", true)) {
                            // Web view opens with an empty title.
                            Routes.openWebViewWithUrl(this, MenuType.URL, it.url, "")
                        } else if (it.type.equals("Order", true)) {
                            action.actionTo = "Order"
                            action.actionToId = it.orderId
                            Routes.openOrderHistoryDetail(this, it.orderId.toString())
                        } else if (!it.type.equals("FoodFest", true) && it.type.equals("OrderList", true)) {
                            // OrderList links open the order history list.
                            LinkObjectHelper.openOrderHistory(this)
                        }
                    } else if (it.action.equals("Search", true)) {
                        // Vendor-Search and Vendor types, in any case, open the universal search
                        // in vendor mode with the link keyword.
                        val vendorSearch = (it.type.equals("Vendor-Search", true) || it.type.equals("Vendor",true))
                        if (it.type == "Vendor-Search" || it.type == "Vendor") {
                            action.actionTo = "Vendor"
                        } else {
                            action.actionTo = it.type
                        }

                        LinkObjectHelper.openUniversalSearch(this,it.keyword, vendorSearch)
                    }
                    // Logged once per deep link after its screen was started.
                    presenter.logAction(action)
                }
            } else {
                // Push payload path: every branch except App and App-Content shows Home without
                // city change before opening its target, so Home remains when a branch returns
                // early.
                if (targetView == appType) {
                    showHomeFragment(false)
                } else if (targetView == appContentType) {
                    showNotificationScreen()
                    selectBottomTab(notificationTab)
                    // Stores the id before requesting notifications, since showNotifications
                    // matches the presenter's reply against it.
                    targetNotificationId = bundle?.getString("targetId")
                    presenter.getNotifications()
                } else if (targetView == vendorCategoryType) {
                    showHomeFragment(false)
                    // Missing or empty targetId gives null and nothing opens; a non-numeric id
                    // makes toLong throw NumberFormatException.
                    val categoryId: Long? = when (val fromIntent = bundle?.getString("targetId")) {
                        null, "" -> null
                        else -> fromIntent.toLong()
                    }
                    if (categoryId != null) {
                        // openCategoryDetail can silently do nothing (unknown id or offline) while
                        // the action below is still logged.
                        openCategoryDetail(categoryId)
                        val action = LogAction("push", actionTo = "Category", actionToId = categoryId)
                        presenter.logAction(action)
                    }
                } else if (targetView == categoryType) {
                    showHomeFragment(false)
                    val categoryId: Long? = when (val fromIntent = bundle?.getString("targetId")) {
                        null, "" -> null
                        else -> fromIntent.toLong()
                    }
                    if (categoryId != null) {
                        openCategoryDetail(categoryId)
                        val action = LogAction("push", actionTo = "Category", actionToId = categoryId)
                        presenter.logAction(action)
                    }
                } else if (targetView == foodCategoryType || targetView == menuCategoryType) {
                    showHomeFragment(false)
                    val vendorId = bundle?.getString("targetId")

                    // Returning leaves handleLaunchIntent entirely, with Home already shown.
                    if(vendorId.isNullOrEmpty()) return
                    val categoryId: Long = when (val fromIntent = bundle?.getString("subTargetId")) {
                        null, "" -> 0L
                        else -> fromIntent.toLong()
                    }
                    val action = LogAction("push", actionTo = "Category", actionToId = categoryId)
                    openVendorTypeChecker(vendorId, null, categoryId)
                    presenter.logAction(action)

                } else if (targetView == menuType) {
                    showHomeFragment(false)
                    // Offline does nothing beyond Home; online, a logged-in user needs both ids,
                    // with subTargetId parsed as the food id, e.g. "17" becomes 17L.
                    if (Util.isNetworkConnected(this)) {
                        if (Util.isLoggedIn()) {
                            val vendorId = bundle?.getString("targetId")

                            if(vendorId.isNullOrEmpty()) return
                            val subTargetId = bundle?.getString("subTargetId")

                            if(subTargetId.isNullOrEmpty()) return
                            val foodId: Long = subTargetId.toLong()
                            val action = LogAction("push", actionTo = "Food", actionToId = foodId)
                            openVendorTypeChecker(vendorId, foodId, null)
                            presenter.logAction(action)
                        } else if (!Util.isLoggedIn()) {
                            // Logged-out users get the confirmation dialog that can add
                            // LoginFragment.
                            showLoginPrompt()
                        }
                    }

                } else if (targetView == vendorSearchType) {
                    // targetId carries the search keyword; HostActivity is started for result 1002
                    // in vendor mode with a slide-up transition.
                    showHomeFragment(false)
                    val keyword = bundle?.getString("targetId")

                    if(keyword.isNullOrEmpty()) return
                    val action = LogAction("push", actionTo = "Vendor")
                    // The shared sessionExpired flag is raised before leaving, as
                    // openVendorTypeChecker and the order branch also do.
                    BaseMvpActivity.sessionExpired = true
                    val i = Intent(this, HostActivity::class.java)
                    if (keyword.length > 0) i.putExtra("intent_search_keyword", keyword)
                    i.putExtra("intent_is_vendor", true)
                    startActivityForResult(i, 1002)
                    overridePendingTransition(R.anim.stay_there, R.anim.slide_in_up)
                    presenter.logAction(action)
                }

                else if (targetView == vendorType) {
                    showHomeFragment(false)
                    val targetId = bundle?.getString("targetId")

                    if(targetId.isNullOrEmpty()) return
                    // Parsed only for the log entry; the original string goes to the checker, and
                    // a non-numeric id throws here before anything opens.
                    val vendorId: Long = targetId.toLong()
                    val action = LogAction("push", actionTo = "Vendor", actionToId = vendorId)
                    openVendorTypeChecker(targetId, null, null)
                    presenter.logAction(action)

                } else if (targetView == urlType) {
                    // targetId is the URL and intent_custom_title an optional title; empty values
                    // are not put as extras, and this branch logs nothing.
                    showHomeFragment(false)
                    val url = bundle?.getString("targetId","") ?: ""
                    if(url.isEmpty()) return
                    val title = bundle?.getString("intent_custom_title","") ?: ""
                    val i = Intent(this, WebViewActivity::class.java)
                    if (url.length > 0) i.putExtra("intent_url", url)
                    if (title.length > 0) i.putExtra("intent_custom_title", title)
                    i.putExtra("intent_menu_type", MenuType.URL)
                    i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                    startActivity(i)

                } else if (targetView == orderType) {
                    showHomeFragment(false)
                    // A missing or empty id returns from the whole method; unlike Menu, this
                    // branch does not check the network.
                    val orderId = when (val fromIntent = bundle?.getString("targetId")) {
                        null, "" -> return
                        else -> fromIntent
                    }
                    if (Util.isLoggedIn()) {
                        val i = Intent(this, OrderHistoryDetailNewActivity::class.java)
                        BaseMvpActivity.sessionExpired = true
                        if (orderId.length > 0) i.putExtra("intent_order_id", orderId)
                        startActivity(i)

                    } else if (!Util.isLoggedIn()) {
                        showLoginPrompt()
                    }
                }

            }
        }
    }

    /**
     * Opens a category only when the id is non-null, known to CategoryItem and the device is
     * online; title and icon come from the same CategoryItem lookup, repeated per field. The
     * from-inbox flag is reset and the container replaced with a fade transition.
     */
    private fun openCategoryDetail(categoryId: Long?) {
        if (categoryId == null) return
        if (CategoryItem.getById(categoryId) == null) return
        if (Util.isNetworkConnected(this)) {
            val fragment = CategoryDetailFragmentNew()
            val bundle = Bundle()
            bundle.putString("homeCategoryTitle", CategoryItem.getById(categoryId)!!.title)
            bundle.putLong("categoryId", categoryId)
            bundle.putString("categoryIcon", CategoryItem.getById(categoryId)!!.icon)
            fragment.arguments = bundle
            PrefUtils.setFromInbox(false)
            Routes.replaceFragment(R.id.fragmentContainer, this, fragment, true)
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        }

    }


    /**
     * Tab position a search started from, filled by handleLaunchIntent.
     */
    private var searchSource: Int = 0

    /**
     * Offline does nothing; logged-out users get the login prompt instead of the list.
     */
    private fun showNotificationScreen() {
        if (Util.isNetworkConnected(this)) {
            if (Util.isLoggedIn()) {
                PrefUtils.setFromInbox(false)
                replaceFragment(NotificationFragment())
            } else if (!Util.isLoggedIn()) {
                showLoginPrompt()
            }
        }
    }

    /**
     * On confirm, LoginFragment is added on top of the container and kept in loginFragment.
     */
    private fun showLoginPrompt() {
        DialogUtil.showConfirmDialog(this,getString(R.string.login_prompt), getString(R.string.login_msg), getString(R.string.cancel),
            getString(R.string.log_in)) {
            loginFragment = LoginFragment()
            Routes.addFragment(R.id.fragmentContainer, this, loginFragment, true)
        }
    }

    /**
     * All tab screens go through this single container replacement.
     */
    private fun replaceFragment(fragment: Fragment?) {
        Routes.replaceFragment(R.id.fragmentContainer, this, fragment, true)
    }

    /**
     * Presenter callback after app info is stored, so the badge reflects the new count.
     */
    override fun onAppInfoSaved() {
        updateNotificationBadge()
    }



    /**
     * Uses only the first AppInfo row: no rows set the count to 0 and hide the badge; a count of 5
     * shows "5", while 0 or less hides it.
     */
    fun updateNotificationBadge() {
        val appInfoList = AppInfo.getAll()
        if (appInfoList == null || appInfoList.isEmpty()) {
            notificationCount = 0
            notificationBadge.hide()
            return
        }
        val appInfo = appInfoList[0]
        notificationCount = appInfo.notificationCount
        if (notificationCount > 0) {
            notificationBadge.setText(notificationCount.toString())
            notificationBadge.show()
        } else {
            notificationBadge.hide()
        }
    }


    /**
     * Stored before rebuilding because setupBottomNav reads it for store-tab visibility and tab
     * indexes, and showStoreDetail passes it on as outOfServiceData.
     */
    override fun showStoreConfig(storeConfig: StoreConfig) {
        this.storeConfig = storeConfig
        setupBottomNav()
    }

    /**
     * Adds extras only when meaningful: an empty vendor id is omitted, and null or -1 ids are
     * omitted, so ("12", null, 0L) sends vendorId and menuCategoryId 0.
     */
    private fun openVendorTypeChecker(vendorId: String, foodId: Long?, menuCategoryId: Long?) {
        BaseMvpActivity.sessionExpired = true
        val i = Intent(this, VendorTypeCheckerActivity::class.java)
        if (vendorId.length > 0) i.putExtra("vendorId", vendorId)
        if (foodId != null && foodId != -1L) i.putExtra("foodId", foodId)
        if (menuCategoryId != null && menuCategoryId != -1L) i.putExtra("menuCategoryId", menuCategoryId)
        i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        startActivity(i)
    }

    /**
     * Nulling the binding turns later binding?. calls into no-ops, and removing hideNavRunnable
     * stops a pending post from running after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding = null
        showHideBottomNavHandler.removeCallbacks(hideNavRunnable)
    }

    /**
     * Rebuilds the bar from scratch on each call, so it can run repeatedly from showVersionUpdate
     * and showStoreConfig. The addItem order below defines the positions that the tab index fields
     * must match.
     */
    private fun setupBottomNav() {
        // clear the tabs that were added before
        binding?.bottomNavigation?.clearAll()
        val bottomNavigation = binding?.bottomNavigation
        if (bottomNavigation != null) {
            bottomNavigation.setMode(BottomNavigationBar.MODE_FIXED)
            bottomNavigation.setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_STATIC)
            bottomNavigation.setActiveColor(R.color.bottom_nav_active)
            bottomNavigation.setInActiveColor(R.color.bottom_nav_inactive)
        }

        bottomNavigation?.setBackgroundColor(ContextCompat.getColor(this, android.R.color.white))

        // Both badges stay visible when their tab is selected.
        cartBadge.setHideOnSelect(false)
        cartBadge.setGravity(Gravity.TOP or Gravity.END)

        notificationBadge.setHideOnSelect(false)
        notificationBadge.setGravity(Gravity.TOP or Gravity.END)

        binding?.bottomNavigation?.let { bar ->
            val item = BottomNavigationItem(
                R.drawable.ic_tabbar_home_selected,
                getString(R.string.home)
            )
            item.setInactiveIcon(ContextCompat.getDrawable(this, R.drawable.ic_tabbar_home_normal))
            bar.addItem(item)
        }
        // based on store config we have to hide or show store tab icon
        if (storeConfig?.showStoreMenu == true) {
            binding?.bottomNavigation?.let { bar ->
                val item = BottomNavigationItem(
                    R.drawable.ic_tabbar_store_selected,
                    R.string.more_store
                )
                item.setInactiveIcon(ContextCompat.getDrawable(this, R.drawable.ic_tabbar_store_normal))
                bar.addItem(item)
            }
        }
        binding?.bottomNavigation?.let { bar ->
            val item = BottomNavigationItem(
                R.drawable.ic_tabbar_notification_selected,
                getString(R.string.notification)
            )
            item.setInactiveIcon(ContextCompat.getDrawable(this, R.drawable.ic_tabbar_notification_normal))
            // Reuses the shared badge, so counts set earlier survive the rebuild.
            item.setBadgeItem(notificationBadge)
            bar.addItem(item)
        }

        binding?.bottomNavigation?.let { bar ->
            val item = BottomNavigationItem(
                R.drawable.ic_tabbar_cart_selected,
                getString(R.string.cart)
            )
            item.setInactiveIcon(ContextCompat.getDrawable(this, R.drawable.ic_tabbar_cart_normal))
            item.setBadgeItem(cartBadge)
            bar.addItem(item)
        }
        binding?.bottomNavigation?.let { bar ->
            val item = BottomNavigationItem(R.drawable.ic_tabbar_account_selected, R.string.my_account)
            item.setInactiveIcon(ContextCompat.getDrawable(this, R.drawable.ic_tabbar_account_normal))
            bar.addItem(item)
        }
        binding?.bottomNavigation?.let { bar ->
            val item = BottomNavigationItem(
                R.drawable.ic_tabbar_more_selected,
                getString(R.string.more)
            )
            item.setInactiveIcon(ContextCompat.getDrawable(this, R.drawable.ic_tabbar_more_normal))
            bar.addItem(item)
        }
        // Must come after every addItem so the bar lays out all items.
        binding?.bottomNavigation?.initialise()


        binding?.bottomNavigation?.setAutoHideEnabled(true)

        // Shown without animation and forced visible after each rebuild.
        binding?.bottomNavigation?.show(false)
        binding?.bottomNavigation?.visibility = View.VISIBLE

        // Indexes must follow the addItem order: with store, Home 0, Store 1, Notification 2, Cart
        // 3, Account 4, More 5; without it, Home 0, Notification 1, Cart 2, Account 3, More 4, and
        // storeTab -1 matches no position.
        storeTab = if (storeConfig?.showStoreMenu == true) 1 else -1
        notificationTab = if (storeConfig?.showStoreMenu == true) 2 else 1
        cartTab = if (storeConfig?.showStoreMenu == true) 3 else 2
        accountTab = if (storeConfig?.showStoreMenu == true) 4 else 3
        moreTab = if (storeConfig?.showStoreMenu == true) 5 else 4

        // Restores the highlighted tab from whichever tab fragment the manager still holds by tag,
        // so a rebuild keeps the current screen's tab; the first matching check wins, and
        // LoginFragment maps to the account tab.
        selectedTab = if (supportFragmentManager.findFragmentByTag("MoreFragment") is MoreFragment) {
            moreTab
        } else if (supportFragmentManager.findFragmentByTag("LoginFragment") is LoginFragment || supportFragmentManager.findFragmentByTag("AccountFragment") is AccountFragment) {
            accountTab
        } else if (supportFragmentManager.findFragmentByTag("ShoppingCartFragment") is ShoppingCartFragment) {
            cartTab
        } else if (supportFragmentManager.findFragmentByTag("NotificationFragment") is NotificationFragment) {
            notificationTab
        } else if (supportFragmentManager.findFragmentByTag("StoreDetailRevampFragment") is StoreDetailRevampFragment) {
            storeTab
        } else {
            0
        }


        // After an order success only a "STORE" vendor type moves the selection to Home; other
        // types keep the current highlight.
        if (fromOrderSuccess == true) {
            if (vendorSuccessType == "STORE") {
                binding?.bottomNavigation?.selectTab(0, false)
            }
        } else {
            // The flag is reset and the restored tab selected with listener false, so no fragment
            // is swapped by the rebuild.
            fromOrderSuccess = false
            binding?.bottomNavigation?.selectTab(selectedTab, false)

        }
    }

    /**
     * A fresh fragment on every call, receiving storeConfig, which is null until the presenter
     * delivers it.
     */
    private fun showStoreDetail() {
        storeDetailFragment = StoreDetailRevampFragment()
        val bundle = Bundle()
        bundle.putSerializable("outOfServiceData", storeConfig)
        storeDetailFragment!!.arguments = bundle
        replaceFragment(storeDetailFragment)
    }


    /**
     * Listener enabled, so onTabSelected or onTabReselected runs and shows the tab's screen.
     */
    fun selectBottomTab(tab: Int) {
        binding?.bottomNavigation?.selectTab(tab, true)
    }
    /**
     * Offline does nothing; logged-out users get the login prompt.
     */
    private fun showShoppingCart() {
        if (Util.isNetworkConnected(this)) {
            if (Util.isLoggedIn()) {
                val bundle = Bundle()
                replaceFragment(ShoppingCartFragment())
            } else if (!Util.isLoggedIn()) {
                showLoginPrompt()
            }
        }
    }
    /**
     * Unlike the other tabs, a logged-out user gets a toast and LoginFragment added directly,
     * without a confirmation dialog.
     */
    private fun showAccount() {
        if (Util.isNetworkConnected(this)) {
            if (Util.isLoggedIn()) {
                replaceFragment(AccountFragment())
            } else if (!Util.isLoggedIn()) {
                Toast.makeText(this, getString(R.string.login_to_continue), Toast.LENGTH_SHORT).show()
                loginFragment = LoginFragment()
                Routes.addFragment(R.id.fragmentContainer, this, loginFragment, true)
            }
        }
    }

    /**
     * Looks for the notification whose id string equals the stored push id, e.g. "42" matches id
     * 42. The detail screen opens only when its link content and message title are non-empty and
     * the user is online and logged in; no match or empty fields fall back to the notification
     * list.
     */
    override fun showNotifications(response: NotificationResponse?) {
        // the notification the push message pointed at
        val notification = response?.notifications?.firstOrNull {
            it?.id?.toString() == targetNotificationId
        }
        if (notification != null) {
            val content = notification.link?.content
            if (!content.isNullOrEmpty()) {
                val messageTitle = notification.messageTitle
                if (!messageTitle.isNullOrEmpty()) {
                    val linkContent = notification.link?.content
                    val url = notification.link?.url
                    val title = notification.messageTitle
                    if (Util.isNetworkConnected(this)) {
                        if (Util.isLoggedIn()) {
                            val i = Intent(this, NotificationDetailActivity::class.java)
                            if (linkContent != null && linkContent.length > 0) i.putExtra("content", linkContent)
                            if (url != null) i.putExtra("url", url)
                            if (title != null) i.putExtra("title", title)
                            startActivity(i)
                            return
                        }
                        // Reached only when online but logged out.
                        showLoginPrompt()
                    }
                    // Offline with a matching notification returns without showing anything.
                    return
                }
            }
        }
        showNotificationScreen()
    }

    /**
     * Intents arriving while the activity exists go through the same routing as the launch intent.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleLaunchIntent(intent)
    }


    /**
     * Registration is guarded against repeats; the cart badge is reloaded because the cart may
     * have changed while away.
     */
    public override fun onResume() {
        super.onResume()
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)


        loadFoodList()
        if (reloadHomeOnResume == true) {
            showHomeFragment(false)
        }

    }

    public override fun onPause() {
        super.onPause()
        // Pairs with onResume, so events reach this activity only while it is resumed.
        EventBus.getDefault().unregister(this)
    }

    override fun onStart() {
        super.onStart()
        // Listens for local "MyData" broadcasts only between onStart and onStop.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, IntentFilter("MyData"))
    }

    override fun onStop() {
        super.onStop()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver)
    }

    @Subscribe
    fun onEvent(e: CartChangeEvent?) {
        loadFoodList()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar up arrow follows the same back logic as the system back.
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else super.onOptionsItemSelected(item)
    }


    @Subscribe
    fun onNotificationEvent(appInfoEvent: AppInfoEvent) {
        updateNotificationBadge()
        // The home's shake icon follows the shake game of the app info just stored.
        (supportFragmentManager.findFragmentById(R.id.fragmentContainer) as? HomeFragment)?.updateShakeIcon()
    }

    /**
     * Raises sessionExpired on every back. Secondary screens are popped; tab roots pop when
     * FROM_INBOX is true, otherwise return to Home without firing the listener; Home asks before
     * finishing. findFragmentByTag also searches the back stack, so a fragment held there can
     * match, and the order of checks sets priority.
     */
    override fun onBackPressed() {
        sessionExpired = true
        if (supportFragmentManager.findFragmentByTag("SendFeedbackFragment") is SendFeedbackFragment)
            supportFragmentManager.popBackStack()
        else if (supportFragmentManager.findFragmentByTag("UpdateProfileFragment") is UpdateProfileFragment)
            supportFragmentManager.popBackStack()
        else if (supportFragmentManager.findFragmentByTag("FavoritesFragment") is FavoritesFragment)
            supportFragmentManager.popBackStack()
        else if (supportFragmentManager.findFragmentByTag("OrderHistoryFragmentNew") is OrderHistoryFragmentNew)
            supportFragmentManager.popBackStack()
        else if (supportFragmentManager.findFragmentByTag("ManageDeliveryAddressFragment") is ManageDeliveryAddressFragment)
            supportFragmentManager.popBackStack()
        else if (supportFragmentManager.findFragmentByTag("CartDeliverToFragment") is CartDeliverToFragment)
            supportFragmentManager.popBackStack()
        else if (supportFragmentManager.findFragmentByTag("ChangePasswordFragment") is ChangePasswordFragment)
            supportFragmentManager.popBackStack()
        else if (supportFragmentManager.findFragmentByTag("NotificationFragment") is NotificationFragment ||
            supportFragmentManager.findFragmentByTag("ShoppingCartFragment") is ShoppingCartFragment ||
            supportFragmentManager.findFragmentByTag("AccountFragment") is AccountFragment ||
            supportFragmentManager.findFragmentByTag("MoreFragment") is MoreFragment ||
            supportFragmentManager.findFragmentByTag("LoginFragment") is LoginFragment ||
            supportFragmentManager.findFragmentByTag("CategoryDetailFragmentNew") is CategoryDetailFragmentNew ||
            supportFragmentManager.findFragmentByTag("StoreDetailRevampFragment") is StoreDetailRevampFragment
        )
            if (Prefs.getBoolean("FROM_INBOX", false)) {
                supportFragmentManager.popBackStack()
            } else {
                selectedTab = DEFAULT_TAB
                binding?.bottomNavigation?.selectTab(DEFAULT_TAB, false)
                showHomeFragment(false)
            }
        else if (supportFragmentManager.findFragmentByTag("HomeFragment") is HomeFragment) {
            // Confirming finishes the activity; declining leaves Home shown.
            DialogUtil.showConfirmDialog(this,"Confirm", "Do you want to exit Foodmandu?", "No", "Yes") {
                finish()
            }

        } else {
            super.onBackPressed()
        }
    }

    /**
     * Pending transactions are executed first so the tag lookups and replacements see committed
     * fragments; the keyboard is hidden and zero-count badges hidden.
     */
    override fun onTabSelected(position: Int) {
        // hide keyboard
        supportFragmentManager.executePendingTransactions()

        val keyboardUtils = KeyboardUtils(this)
        keyboardUtils.hideKeyboard(binding?.contentLayout)

        if (cartCount == 0) cartBadge.hide()
        if (notificationCount == 0) notificationBadge.hide()


        // Without location permission, Home opens only for a usable saved address. No address, a
        // latitude below 1.0 (0.0 when missing) or one fixed coordinate pair instead show a dialog
        // leading to location settings, leaving selectedTab and the screen unchanged.
        if (position == DEFAULT_TAB) {
            if (!PermissionUtil.hasLocationPermission(this)) {
                val storedAddress = SavedAddressId.getAll()
                val lat: Double = storedAddress?.locationLat ?: 0.0
                if (storedAddress == null || lat < 1.0 || (lat == 27.707823 && (storedAddress.locationLang == 85.315407))) {
                    Util.showAlertDialog(this, getString(R.string.find_location), getString(R.string.locate_local)) {
                        startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                    }
                } else {
                    selectedTab = position
                    showHomeFragment(false)
                }

            } else {
                selectedTab = position
                showHomeFragment(false)
            }
        } else if (position == storeTab) {
            selectedTab = position
            showStoreDetail()
        } else if (position == notificationTab) {
            selectedTab = position
            showNotificationScreen()
        } else if (position == cartTab) {
            selectedTab = position
            showShoppingCart()
        } else if (position == accountTab) {
            selectedTab = position
            showAccount()
        } else if (position == moreTab) {
            selectedTab = position
            replaceFragment(MoreFragment())
        }
    }

    override fun onTabUnselected(position: Int) {}

    /**
     * Reselecting Home posts a HomeFragmentRunnable with 0 to the shop list when Home is present
     * and its list exists, otherwise shows Home; the other tabs build their screen again as on
     * first selection.
     */
    override fun onTabReselected(position: Int) {
        if (position == DEFAULT_TAB) {
            selectedTab = position
            if (supportFragmentManager.findFragmentByTag("HomeFragment") is HomeFragment) {
                if (homeFragment != null) {
                    if(homeFragment!!.binding?.rcyShopList!= null && homeFragment!!.binding != null )
                    homeFragment!!.binding?.rcyShopList?.post(HomeFragmentRunnable(homeFragment!!, 0))
                }
            } else {
                showHomeFragment(false)
            }
        } else if (position == storeTab) {
            selectedTab = position
            showStoreDetail()
        } else if (position == notificationTab) {
            selectedTab = position
            showNotificationScreen()
        } else if (position == cartTab) {
            selectedTab = position
            showShoppingCart()
        } else if (position == accountTab) {
            selectedTab = position
            showAccount()
        } else if (position == moreTab) {
            selectedTab = position
            replaceFragment(MoreFragment())
        }
    }

    /**
     * Handles request 1004 by checking the camera permission: granted with a Home instance clears
     * PREF_HELP_CRUNCH_NOTIFICATION and opens the SyneVik chat; refused permanently (no rationale)
     * shows a dialog; refused with rationale does nothing.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 1004) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    if (homeFragment != null) {
                        Prefs.putBoolean("PREF_HELP_CRUNCH_NOTIFICATION", false)
                        SyneVik.showChatScreen()
                    }

            } else if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {

                var sTitle = getString(R.string.enable_location)
                var sBody = getString(R.string.locate_local)
                var sMessage = "If you enable Camera, we can use your camera while this app is in use."

                // Opens this app's details page in system settings, built from the package name.
                val onSettingsClick: () -> Unit = {
                    startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null)))
                }

                val sweetDialog = SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE)
                sweetDialog.setContentText(sMessage)


                sweetDialog.setCancelText(sBody)
                sweetDialog.setConfirmText(sTitle)
                sweetDialog.showCancelButton()
                sweetDialog.showContentText()
                // Both buttons wrap the same lambda, so either one leads to settings.
                sweetDialog.cancelClickListener = MultiModeCallback(onSettingsClick)
                sweetDialog.confirmClickListener = DialogClickListener(onSettingsClick, 1)
                sweetDialog.show()
            }
        }
    }


    // bottom navigation animation
    val showHideBottomNavHandler by lazy {
        // Main-thread handler, created on first use, which includes the removeCallbacks in
        // onDestroy.
        Handler(Looper.getMainLooper())
    }

    /**
     * Milliseconds for the hide animation.
     */
    val hideAnimationDuration = 200L
    /**
     * Hiding only runs while this is true; it is set false as the animation starts, not when it
     * ends.
     */
    var navbarVisible = true
    /**
     * Removed from the handler before each hide and in onDestroy.
     */
    val hideNavRunnable: java.lang.Runnable = BottomNavRevealRunnable(this, 0)

    /**
     * Cancels a pending hideNavRunnable, then, only if visible, animates a value from 1 to 0 over
     * 200 ms, passing the bar and its current height to the update listener.
     */
    fun hideBottomNavbarWithTransition() {
        showHideBottomNavHandler.removeCallbacks(hideNavRunnable)
        if (navbarVisible) {
            // Returns when the binding is already gone, leaving navbarVisible unchanged.
            val bottomNavBar: BottomNavigationBar = binding?.bottomNavigation ?: return
            val height = bottomNavBar.height
            val animator = ValueAnimator.ofFloat(1f, 0f)
            animator.duration = hideAnimationDuration
            animator.addUpdateListener(MultiIndicatorAnimationListener(bottomNavBar, height, 2))
            animator.doOnEnd { }
            animator.start()
            navbarVisible = false
        }
    }

    // Broadcast Receiver
    private val mMessageReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        // Any "MyData" broadcast re-requests the version code, as onCreate does.
        override fun onReceive(context: Context, intent: Intent) {
            presenter.getVersionCode(this@MainActivity)
        }
    }
    companion object {
        /**
         * Home's position, identical with or without the store tab.
         */
        private const val DEFAULT_TAB = 0
    }
}
