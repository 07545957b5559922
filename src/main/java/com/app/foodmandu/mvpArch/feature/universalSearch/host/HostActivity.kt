/*
 * Runs the universal search screen: a toolbar search field, a vendor/item toggle, a
 * SuggestionFragment that lists suggestions and results, and a bottom navigation bar that hands
 * off to MainActivity. onCreate reads intent extras to pick the search mode and keyword, attaches
 * the fragment, starts a version check and a trending fetch, and wires text, editor-action and
 * click listeners. The companion fields searchMode and searchKeyword are static state shared by
 * the activity, the nested SearchTextTask and searchWithText. Presenter callbacks build the bottom
 * bar, whose tab positions shift depending on whether the store tab is added. EventBus events and
 * onResume refresh the cart and notification badges.
 */
package com.app.foodmandu.mvpArch.feature.universalSearch.host

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.core.content.ContextCompat
import com.app.foodmandu.R
import com.app.foodmandu.apiInterface.AsyncHttpResponseHandler
import com.app.foodmandu.databinding.ActivityUsHostBinding
import com.app.foodmandu.feature.base.BaseMvpActivity
import com.app.foodmandu.feature.bottomNav.MainActivity
import com.app.foodmandu.feature.http.TrendingHttpService
import com.app.foodmandu.model.AppInfo
import com.app.foodmandu.model.ShoppingCart
import com.app.foodmandu.model.StoreConfig
import com.app.foodmandu.model.SuggestCategoryModel
import com.app.foodmandu.model.event.AppInfoEvent
import com.app.foodmandu.model.event.CartChangeEvent
import com.app.foodmandu.model.listener.OnDialogClickListener
import com.app.foodmandu.model.listener.TrendingDataListener
import com.app.foodmandu.mvpArch.feature.universalSearch.suggestion.SuggestionFragment
import com.app.foodmandu.util.DialogUtil
import com.app.foodmandu.util.KeyboardUtils
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.extensions.applyInsets
import com.app.foodmandu.util.extensions.subscribeClick
import com.app.foodmandu.util.prefs.Prefs
import com.ashokvarma.bottomnavigation.BottomNavigationBar
import com.ashokvarma.bottomnavigation.BottomNavigationItem
import com.ashokvarma.bottomnavigation.TextBadgeItem
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.net.URLEncoder
import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask

/* This class is responsible for showing the suggestion screen for vendors and items when user types the keyword in the search field */
class HostActivity : BaseMvpActivity<HostActivityView, HostActivityPresenter>(), HostActivityView,
    View.OnTouchListener, SuggestionFragment.OnFragmentReady, TrendingDataListener,
    BottomNavigationBar.OnTabSelectedListener {
    /**
     * Created in onCreate, then replaced in loadSuggestions and searchWithText by a lookup under
     * the tag "SuggestionFragment". That lookup can return null, so every use is null-checked.
     */
    var suggestionFragment: SuggestionFragment? = null

    // this variable is used to check whether user has typed anything
    var hasUserInput = false

    // set when the screen is opened with the vendor flag in its intent
    var vendorIntent = false
    var binding: ActivityUsHostBinding? = null
    /**
     * Cart size as last written by updateCartBadge; onTabSelected hides the cart badge while it is
     * 0.
     */
    var cartCount = 0
    var notificationCount = 0
    /**
     * Attached to the cart tab in setupBottomNavigation. It is shown or hidden only by
     * updateCartBadge and onTabSelected.
     */
    val cartBadge = TextBadgeItem()
    /**
     * Attached to the favorites tab in setupBottomNavigation and driven by
     * updateNotificationBadge.
     */
    val notificationBadge = TextBadgeItem()
    /**
     * Stays null until the presenter calls showStoreConfig. When showStoreMenu is true, a store
     * tab is added and every later tab index moves up by one.
     */
    var storeConfig: StoreConfig? = null
    var pendingFlag = false
    /**
     * Bottom-bar positions that the tab callbacks compare against (position 0 is handled
     * separately). The defaults assume the store tab is present; setupBottomNavigation recomputes
     * them.
     */
    var firstTabIndex = 1
    var secondTabIndex = 2
    var thirdTabIndex = 3
    var fourthTabIndex = 4
    var fifthTabIndex = 5
    /**
     * binding must be inflated before setContentView and every toolbar access. searchMode is reset
     * to 0 early so that a value left from an earlier screen is overwritten before the intent
     * extras are applied.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val layoutInflater = layoutInflater
        binding = ActivityUsHostBinding.inflate(layoutInflater)
        enableEdgeToEdge()
        setContentView(binding!!.root)
        binding!!.root.applyInsets()
        //solve the keyboard covering the view issue
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        // setup custom toolbar
        setupToolbar()

        // set the global searchMode variable to display suggestion
        searchMode = 0

        (presenter as HostActivityPresenter).runAction(
            VersionCheckViewAction(presenter as HostActivityPresenter, this)
        )

        this.findViewById<ImageView>(R.id.controlLayout).visibility = View.INVISIBLE
        binding?.bottomNavigationBar?.setTabSelectedListener(this)
        // When the toolbar layout starts with the search field hidden, the field is shown, the end
        // icon and subtitle are hidden, and the keyboard is kept closed on entry.
        if (binding?.toolbar?.searchField?.visibility == View.GONE) {
            binding?.toolbar?.searchField?.visibility = View.VISIBLE
            binding?.toolbar?.endIcon?.visibility = View.GONE
            binding?.toolbar?.subtitleText?.visibility = View.GONE
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        }
        // searchMode was reset just above, so this normally selects vendor. The selection is
        // applied again at the end of onCreate, after the intent extras have been read.
        if (searchMode == 0) {
            updateRadioSelection(true)
        } else {
            updateRadioSelection(false)
        }
        subscribeClick(
            this.findViewById(R.id.vendorLayout),
            object : com.app.foodmandu.model.listener.OnClickListener {
                override fun onClicked() {
                    // A tap on the tab that is already selected does nothing, so the mode is not
                    // toggled twice.
                    if (this@HostActivity.findViewById<LinearLayout>(R.id.vendorLayout).isSelected) return
                    updateRadioSelection(true)
                    // This toggles rather than assigns: coming from item mode (1) it becomes 0.
                    searchMode = if (searchMode == 1) 0 else 1
                    binding?.toolbar?.searchField?.setHint(getString(R.string.str_search_pick_up_delivery))
                    // Suggestions are hidden and the handler returns, except when the user has
                    // typed something and the field is now empty. Only in that case are
                    // suggestions shown.
                    if (!hasUserInput || binding?.toolbar?.searchField?.text.toString().length != 0) {
                        if (suggestionFragment != null) {
                            suggestionFragment!!.showSuggestions(false)
                        }
                        return
                    }
                    if (suggestionFragment != null) {
                        suggestionFragment!!.showSuggestions(hasUserInput)
                    }
                }
            })
        subscribeClick(
            this.findViewById(R.id.itemLayout),
            object : com.app.foodmandu.model.listener.OnClickListener {
                override fun onClicked() {
                    // Tapping the item tab does not change searchMode here. It runs a manual
                    // search with the current mode and the field's text.
                    if (this@HostActivity.findViewById<LinearLayout>(R.id.itemLayout).isSelected) return
                    searchWithText(this@HostActivity, true)
                }
            })
        binding?.toolbar?.searchField?.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Only the keyboard's search action is consumed (true). Any other action returns
                // false so the default handling runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchWithText(this@HostActivity, false)
                    return true
                }
                return false
            }
        })
        binding?.toolbar?.searchField?.addTextChangedListener(SearchTextWatcher(this))

        // The fragment is attached before the intent extras are read, so the showTrending call
        // below and the later performSearch or showSuggestions calls have a target.
        suggestionFragment = SuggestionFragment()
        replaceFragmentWithBackStack(suggestionFragment!!)
        // The empty argument is not used. The call fetches trending data only when nothing is
        // cached, then asks the fragment to show trending.
        onTrendingDataFetch("")
        vendorIntent = false
        searchKeyword = ""
        // searchKeyword is static, so it is cleared first and stale text from an earlier screen
        // cannot leak into this one.
        if (intent.hasExtra("intent_search_keyword")) {
            searchKeyword = intent.getStringExtra("intent_search_keyword") ?: ""
        }

        // check whether search is item search or vendor search
        if (intent.hasExtra("intent_is_vendor") || intent.hasExtra("intent_search_keyword")) {
            // With only a keyword extra, the vendor flag defaults to true. searchMode is the flag
            // xor 1: true gives 1 xor 1 = 0 (vendor), false gives 0 xor 1 = 1 (item). Exactly one
            // of the two branches below runs. vendorIntent is set only when the vendor extra was
            // given explicitly.
            val isVendor = if (intent.getBooleanExtra("intent_is_vendor", true)) 1 else 0
            searchMode = isVendor xor 1
            if (isVendor != 0) {
                binding?.toolbar?.searchField?.setText(searchKeyword)

                if (intent.hasExtra("intent_is_vendor")) {
                    vendorIntent = true
                }
            }
            if (searchMode == 1) {
                searchKeyword = intent.getStringExtra("intent_search_keyword") ?: ""
                // Populate search field with the search keyword
                binding?.toolbar?.searchField?.setText(searchKeyword)
                if (intent.hasExtra("intent_is_vendor")) {
                    vendorIntent = true
                }
            }
            // The "fromUni" extra also puts focus in the search field.
            if (intent.hasExtra("fromUni")) {
                binding?.toolbar?.searchField?.requestFocus()
            }
        } else {
            // this is vendor search, hence default search mode
            searchMode = 0
        }
        // Applies the final toggle state for whichever mode the extras produced.
        updateRadioSelection(searchMode == 0)
        binding?.root?.viewTreeObserver?.addOnGlobalLayoutListener(KeyboardVisibilityListener(this))
    }

    /**
     * The selected flag marks the active toggle, and the click handlers read it to ignore a repeat
     * tap.
     */
    fun updateRadioSelection(isVendorSelected: Boolean) {
        this.findViewById<LinearLayout>(R.id.vendorLayout).isSelected = isVendorSelected
        findViewById<LinearLayout>(R.id.itemLayout).isSelected = !isVendorSelected
        if (isVendorSelected) {
            binding?.vendorItemTab?.secondTabView?.visibility = View.VISIBLE
            binding?.vendorItemTab?.secondTabView?.visibility = View.INVISIBLE
        } else {
            binding?.vendorItemTab?.secondTabView?.visibility = View.INVISIBLE
            binding?.vendorItemTab?.secondTabView?.visibility = View.VISIBLE
        }
    }

    /**
     * This returns false on every path, so touches still reach the field's default handling for
     * cursor and keyboard.
     */
    override fun onTouch(v: View, e: MotionEvent): Boolean {
        if (binding != null && v.id == binding?.toolbar?.searchField?.id) {
            if (e.action == MotionEvent.ACTION_DOWN) {
                if (binding?.toolbar?.searchField?.text.toString().length == 0) {
                    if (binding?.toolbar?.searchField?.text != null && binding?.toolbar?.searchField?.text.toString()
                            .trim().length != 0
                    ) {
                        hasUserInput = true
                        if (searchMode == 0) {
                            binding?.toolbar?.searchField?.setHint(getString(R.string.str_search_pick_up_delivery))
                        } else {
                            binding?.toolbar?.searchField?.setHint(getString(R.string.str_search_menu))
                        }
                        if (suggestionFragment != null) {
                            suggestionFragment!!.showSuggestions(true)
                        }
                    }
                }
            }
            return false
        }
        return false
    }

    /**
     * Position 0. Navigation happens only when a location is known. Otherwise a location request
     * is issued and the screen stays open.
     */
    fun openMainTab() {
        // Each open…Tab method sets sessionExpired, starts MainActivity with "fromSearch" holding
        // the tab index, and finishes the activity that Util reports as current.
        if (isLocationReady) {
            sessionExpired = true
            val intent = Intent(Util.getCurrentActivity(), MainActivity::class.java)
            intent.putExtra("fromSearch", 0)
            startActivity(intent)
            Util.getCurrentActivity()?.finish()
        } else {
            Util.requestLocation(Util.getCurrentActivity())
        }
    }

    /**
     * The last tab has no network, location or login check.
     */
    fun openFifthTab() {
        sessionExpired = true
        val intent = Intent(Util.getCurrentActivity(), MainActivity::class.java)
        intent.putExtra("fromSearch", fifthTabIndex)
        startActivity(intent)
        Util.getCurrentActivity()?.finish()
    }

    /**
     * This needs only a network connection. Offline, the tap does nothing.
     */
    fun openFourthTab() {
        if (Util.isNetworkAvailable(this)) {
            sessionExpired = true
            val intent = Intent(Util.getCurrentActivity(), MainActivity::class.java)
            intent.putExtra("fromSearch", fourthTabIndex)
            startActivity(intent)
            Util.getCurrentActivity()?.finish()
        }
    }

    /**
     * This needs network and a known location. A guest user then gets the login prompt instead of
     * navigation.
     */
    fun openThirdTab() {
        if (Util.isNetworkAvailable(this)) {
            if (isLocationReady) {
                if (Util.isLoggedIn()) {
                    sessionExpired = true
                    val intent = Intent(Util.getCurrentActivity(), MainActivity::class.java)
                    intent.putExtra("fromSearch", thirdTabIndex)
                    startActivity(intent)
                    Util.getCurrentActivity()?.finish()
                } else if (!Util.isLoggedIn()) {
                    showLoginPrompt()
                }
            }
        }
    }

    /**
     * Reached only when the store tab exists, because otherwise firstTabIndex is -1 and no
     * position matches it.
     */
    fun openFirstVendorTab() {
        if (Util.isNetworkAvailable(this)) {
            if (isLocationReady) {
                sessionExpired = true
                val intent = Intent(Util.getCurrentActivity(), MainActivity::class.java)
                intent.putExtra("fromSearch", firstTabIndex)
                startActivity(intent)
                Util.getCurrentActivity()?.finish()
            }
        }
    }

    /**
     * This checks network and login but not location.
     */
    fun openSecondVendorTab() {
        if (Util.isNetworkAvailable(this)) {
            if (Util.isLoggedIn()) {
                sessionExpired = true
                val intent = Intent(Util.getCurrentActivity(), MainActivity::class.java)
                intent.putExtra("fromSearch", secondTabIndex)
                startActivity(intent)
                Util.getCurrentActivity()?.finish()
            } else if (!Util.isLoggedIn()) {
                showLoginPrompt()
            }
        }
    }

    /**
     * The positive button goes to the fourth-index tab, and the negative button only closes the
     * dialog.
     */
    fun showLoginPrompt() {
        DialogUtil.showConfirmDialog(
            this,
            getString(R.string.str_welcome),
            getString(R.string.sign_through_facebook_text),
            getString(R.string.str_cancel),
            getString(R.string.str_go_to_learn_more), object : OnDialogClickListener<Void?> {
                override fun onPosClicked() {
                    searchKeyword
                    openFourthTab()
                }

                override fun onNegClicked() {}
            })
    }

    /**
     * The order of the addItem calls sets the tab positions, so the index assignments at the end
     * of this method must match it.
     */
    fun setupBottomNavigation() {
        if (binding != null) {
            binding!!.bottomNavigationBar
                .setMode(BottomNavigationBar.MODE_FIXED)
                .setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_STATIC)
                .setActiveColor(R.color.colorAccent)
                .setInActiveColor(R.color.white)
        }
        if (binding != null) binding?.bottomNavigationBar?.setBackgroundColor(
            ContextCompat.getColor(this, android.R.color.white)
        )
        cartBadge.setHideOnSelect(false)
        cartBadge.setGravity(Gravity.TOP or Gravity.END)
        notificationBadge.setHideOnSelect(false)
        notificationBadge.setGravity(Gravity.TOP or Gravity.END)
        if (binding != null) binding?.bottomNavigationBar?.addItem(
            BottomNavigationItem(R.drawable.tab_home, getString(R.string.str_delivery)).setInactiveIcon(
                ContextCompat.getDrawable(
                    this, R.drawable.tab_bg_home
                )
            )
        )
        // The store item is inserted at position 1 only when the config asks for it.
        if (storeConfig != null && storeConfig?.showStoreMenu == true) {
            if (binding != null) binding?.bottomNavigationBar?.addItem(
                BottomNavigationItem(R.drawable.ic_us_tab_list, R.string.str_store).setInactiveIcon(
                    ContextCompat.getDrawable(this, R.drawable.tab_store_bg_list)
                )
            )
        }
        if (binding != null) binding?.bottomNavigationBar?.addItem(
            BottomNavigationItem(R.drawable.tab_favorites, getString(R.string.str_favorites)).setInactiveIcon(
                ContextCompat.getDrawable(this, R.drawable.tab_bg_favourites)
            ).setBadgeItem(notificationBadge)
        )
        if (binding != null) binding?.bottomNavigationBar?.addItem(
            BottomNavigationItem(R.drawable.tab_cart, getString(R.string.str_cart)).setInactiveIcon(
                ContextCompat.getDrawable(this, R.drawable.tab_bg_cart)
            ).setBadgeItem(cartBadge)
        )
        if (binding != null) binding?.bottomNavigationBar?.addItem(
            BottomNavigationItem(R.drawable.tab_orders, R.string.str_orders).setInactiveIcon(
                ContextCompat.getDrawable(
                    this, R.drawable.tab_bg_orders
                )
            )
        )
        if (binding != null) binding?.bottomNavigationBar?.addItem(
            BottomNavigationItem(R.drawable.tab_profile, getString(R.string.more)).setInactiveIcon(
                ContextCompat.getDrawable(
                    this, R.drawable.tab_bg_more
                )
            )
        )
        // initialise() builds the tabs from the items added above, so it must come after every
        // addItem.
        if (binding != null) binding?.bottomNavigationBar?.initialise()
        binding?.bottomNavigationBar?.setAutoHideEnabled(true)
        if (binding != null) {
            binding?.bottomNavigationBar?.show(false)
        }
        if (binding != null) binding?.bottomNavigationBar?.visibility = View.VISIBLE
        // Example with showStoreMenu true: Delivery 0, Store 1, Favorites 2, Cart 3, Orders 4,
        // More 5. With false or a null config: Delivery 0, Favorites 1, Cart 2, Orders 3, More 4,
        // and firstTabIndex -1 matches no position.
        firstTabIndex = if (storeConfig?.showStoreMenu == true) 1 else -1
        secondTabIndex = if (storeConfig?.showStoreMenu == true) 2 else 1
        thirdTabIndex = if (storeConfig?.showStoreMenu == true) 3 else 2
        fourthTabIndex = if (storeConfig?.showStoreMenu == true) 4 else 3
        fifthTabIndex = if (storeConfig?.showStoreMenu == true) 5 else 4
    }

    /**
     * The bar is still built when the store config fails to load. It uses whatever storeConfig
     * already holds, which is null if none ever arrived, so no store tab is added.
     */
    override fun showStoreLoadError() {
        setupBottomNavigation()
    }

    override fun showStoreConfig(storeConfig: StoreConfig) {
        this.storeConfig = storeConfig
        setupBottomNavigation()
    }

    /**
     * Entries whose value is the literal text "null" (any case) are dropped. A null entry or null
     * value is kept, because the null-safe equals returns false. Any cast failure is caught and
     * logged, and the fragment is left unchanged.
     */
    override fun showTagSuggestions(data: List<*>) {
        try {
            val removeNull: MutableList<Any?> = ArrayList()
            for (i in data.indices) {
                val tagObject =
                    data[i] as SuggestCategoryModel?
                if (!tagObject?.value.equals("null", ignoreCase = true)) {
                    removeNull.add(data[i])
                }
            }
            if (suggestionFragment != null) {
                suggestionFragment!!.setTagSuggestions(removeNull)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun showTagLoadError() {
        Util.hideProgress()
    }

    override fun hideCartButton() {
        if (binding?.toolbar?.startIcon != null) {
            binding?.toolbar?.startIcon?.visibility = View.GONE
        }
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right)
    }

    /**
     * When the screen was opened with the vendor flag, this runs a full search on the field's
     * text. Otherwise item mode just shows suggestions, and vendor mode requests auto-suggest with
     * an empty keyword.
     */
    override fun loadSuggestions() {
        if (vendorIntent) {
            if (suggestionFragment != null) {
                suggestionFragment!!.performSearch(
                    binding?.toolbar?.searchField?.text.toString(),
                    -1,
                    searchMode == 0,
                    false
                )
            }
        } else {
            if (searchMode == 1) {
                if (suggestionFragment != null) {
                    suggestionFragment!!.showSuggestions(true)
                }
                return
            }
            suggestionFragment =
                supportFragmentManager.findFragmentByTag("SuggestionFragment") as SuggestionFragment?
            // Cancels any suggestion request still in flight before issuing a new one, so only the
            // latest request's answer reaches the list.
            (presenter as HostActivityPresenter?)?.disposables?.clear()
            if (presenter != null) {
                (presenter as HostActivityPresenter).runAction(
                    TagSearchViewAction(
                        this,
                        presenter as HostActivityPresenter,
                        "vendor/AutoSuggest?Keyword="
                    )
                )
            }
        }
    }

    /**
     * The static mode is reset after finishing so that the next opening starts in vendor mode.
     * sessionExpired is set the same way the tab navigation sets it.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
        searchMode = 0
        sessionExpired = true
    }

    /**
     * The hint follows the mode that is current when the screen returns. In item mode the
     * suggestions are shown again as well.
     */
    override fun onResume() {
        super.onResume()
        if (searchMode == 0) {
            if (binding != null) binding?.toolbar?.searchField?.setHint(getString(R.string.str_search_pick_up_delivery))
        } else {
            if (suggestionFragment != null) {
                suggestionFragment!!.showSuggestions(true)
            }
            if (binding != null) binding?.toolbar?.searchField?.setHint(getString(R.string.str_search_menu))
        }
        hideCartButton()
        // EventBus throws if a subscriber registers twice. Unregistering first makes repeated
        // onResume calls harmless.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        EventBus.getDefault().register(this)
        // Badges are recomputed from stored data rather than relying only on events.
        updateCartBadge()
        updateNotificationBadge()
    }

    class SearchResponseHandler : AsyncHttpResponseHandler {
        override fun onSuccess(statusCode: Int, responseBody: ByteArray) {
            throw NullPointerException()
        }

        override fun onServiceUnavailable(headers: String) {
            throw IllegalStateException(headers.toString())
        }

        override fun onFailure(statusCode: Int, response: String, error: Throwable) {
            throw NullPointerException()
        }

        override fun onFinish() {}
    }

    /*when user lift the hand after typing the input, this class actually performs the web service operations */
    class SearchTextTask(
        private val activity: HostActivity,
        private val query: CharSequence,
        private val timer: Timer
    ) :
        TimerTask() {
        /**
         * TimerTask.run executes on the Timer's background thread, so the fragment and presenter
         * work is posted to the UI thread. The timer is cancelled after this single run.
         */
        override fun run() {
            activity.runOnUiThread {
                if (activity.suggestionFragment != null) {
                    activity.suggestionFragment!!.showSuggestions(false)
                }
                // In vendor mode the query is stored and sent URL-encoded as UTF-8; for example
                // "chicken momo" becomes "chicken+momo". In item mode the query is only stored and
                // the suggestions are shown.
                if (searchMode == 0) {
                    searchKeyword = query.toString()
                    if (activity.presenter != null) {
                        (activity.presenter as HostActivityPresenter).runAction(
                            TagSearchViewAction(
                                activity,
                                activity.presenter as HostActivityPresenter,
                                "vendor/AutoSuggest?Keyword=" + URLEncoder.encode(query.toString(), "UTF-8")
                            )
                        )
                    }
                } else if (searchMode == 1) {
                    searchKeyword = query.toString()
                    if (activity.suggestionFragment != null) {
                        activity.suggestionFragment!!.showSuggestions(true)
                    }
                }
            }
            timer.cancel()
        }
    }

    /**
     * Reselecting a tab uses the same dispatch as selecting it, so tapping the current tab still
     * navigates. Position 0 is checked first, and a -1 index matches nothing.
     */
    override fun onTabReselected(position: Int) {
        if (position == 0) {
            openMainTab()
        } else if (position ==
            firstTabIndex
        ) {
            openFirstVendorTab()
        } else if (position ==
            secondTabIndex
        ) {
            openSecondVendorTab()
        } else if (position ==
            thirdTabIndex
        ) {
            openThirdTab()
        } else if (position ==
            fourthTabIndex
        ) {
            openFourthTab()
        } else if (position ==
            fifthTabIndex
        ) {
            openFifthTab()
        }
    }

    /**
     * The keyboard is hidden and badges with a zero count are hidden before dispatching on the
     * tapped position.
     */
    override fun onTabSelected(position: Int) {
        val keyboardUtils = KeyboardUtils(this)
        keyboardUtils.hideKeyboard(binding?.rootLayout)
        if (cartCount == 0) cartBadge.hide()
        if (notificationCount == 0) notificationBadge.hide()
        if (position == 0) {
            openMainTab()
        } else if (position ==
            firstTabIndex
        ) {
            openFirstVendorTab()
        } else if (position ==
            secondTabIndex
        ) {
            openSecondVendorTab()
        } else if (position ==
            thirdTabIndex
        ) {
            openThirdTab()
        } else if (position ==
            fourthTabIndex
        ) {
            openFourthTab()
        } else if (position ==
            fifthTabIndex
        ) {
            openFifthTab()
        }
    }

    override fun onTabUnselected(position: Int) {
    }

    override fun onTrendingDataFetch(dataItem: String) {
        // An empty cached "ItemJsonData" triggers a network fetch. showTrending is called either
        // way, using the cache when it exists.
        if (Prefs.getString("ItemJsonData", "") == "") {
            TrendingHttpService.fetchTrending(this, this)
        }
        suggestionFragment?.showTrending()
    }

    override fun onTrendingDataFailed(headers: String?) {
        Util.hideProgress()
    }

    override fun createPresenter(): HostActivityPresenter {
        return HostActivityPresenter()
    }

    /**
     * This subscriber has no thread mode set, so EventBus uses its default mode and calls it on
     * the posting thread.
     */
    @Subscribe
    fun onEvent(cartChangeEvent: CartChangeEvent?) {
        updateCartBadge()
    }


    /**
     * The badge text is the number of ShoppingCart records; for example 3 records show "3". With
     * none, the count is 0 and the badge is hidden.
     */
    fun updateCartBadge() {
        val carts = ShoppingCart.getAll()
        if (!carts.isEmpty() || carts.size > 0) {
            cartCount = carts.size
            cartBadge.setText("" + carts.size)
            cartBadge.show()
        } else {
            cartCount = 0
            cartBadge.setText("0")
            cartBadge.hide()
        }
    }

    @Subscribe
    fun onNotificationEvent(appInfoEvent: AppInfoEvent) {
        updateNotificationBadge()
    }

    /**
     * Only the first AppInfo record's notificationCount is used. A count of 0 or less, or no
     * records at all, hides the badge.
     */
    fun updateNotificationBadge() {
        val appInfoList = AppInfo.getAll()
        if (appInfoList != null && !appInfoList.isEmpty()) {
            notificationCount = appInfoList[0].notificationCount
            if (notificationCount > 0) {
                notificationBadge.setText("" + notificationCount)
                notificationBadge.show()
            } else {
                notificationBadge.hide()
            }
        } else {
            notificationCount = 0
            notificationBadge.hide()
        }
    }

    /**
     * The toolbar home button resets the static mode and leaves the screen like the back button.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            searchMode = 0
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        /* this global variable holds the state of current search {Vendor, Item} */
        @JvmField
        var searchMode = 0 // 0 := Vendor, 1 := Item

        /* checks for the user location and requests it when it is missing */
        val isLocationReady: Boolean
            get() {
                // Reading this property has a side effect: when no location is stored, it requests
                // one and returns false.
                if (Util.hasLocation(Util.getCurrentActivity())) {
                    return true
                }
                Util.requestLocation(Util.getCurrentActivity())
                return false
            }

        /**
         * Written by onCreate from the intent and by SearchTextTask on each debounced query.
         */
        @JvmField
        var searchKeyword = ""

        /**
         * When the user click of the done button of the keyboard, we perform this operation
         */
        fun searchWithText(activity: HostActivity, isManualEnter: Boolean) {
            // When the field is null, the fragment is looked up again by tag. If none is found,
            // the search is skipped without feedback.
            if (activity.suggestionFragment == null) {
                activity.suggestionFragment =
                    activity.supportFragmentManager.findFragmentByTag("SuggestionFragment") as SuggestionFragment?
            }
            if (activity.suggestionFragment != null) {
                // The text, a fixed -1, whether vendor mode is active and the manual-entry flag
                // are passed to the fragment, which runs the search.
                activity.suggestionFragment!!.performSearch(
                    activity.binding?.toolbar?.searchField?.text.toString(),
                    -1,
                    searchMode == 0,
                    isManualEnter
                )
            }
        }
    }
}
