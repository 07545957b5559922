/*
 * Drives the home tab as the view half of an MVP pair: requests go to HomePresenter as action
 * objects, and results return through the overridden callbacks. initRecyclerView rebuilds the list
 * from the local HomeCategoryItems table on creation, after a layout download succeeds and when
 * the out-of-service flag flips. Item taps, banner taps, see-more cells and the notice action
 * funnel into openLink, which routes by the link's action and type and then logs a LogAction
 * through the presenter. View access goes through the nullable binding, which exists only between
 * onCreateView and onDestroyView.
 */
package com.app.foodmandu.feature.bottomNav.home

import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.activeandroid.query.Select
import com.app.foodmandu.Notice
import com.app.foodmandu.R
import com.app.foodmandu.databinding.FragmentHomeBinding
import com.app.foodmandu.enums.MenuType
import com.app.foodmandu.feature.base.BaseMvpActivity
import com.app.foodmandu.feature.http.HomeCategoriesHttpService
import com.app.foodmandu.feature.offersOnShake.OffersOnDeviceShakeActivity
import com.app.foodmandu.model.AppInfo
import com.app.foodmandu.model.DisplayPair
import com.app.foodmandu.model.FoodFest.shakeGame.ShakeGamePreResult
import com.app.foodmandu.model.HelpCrunchCredentials
import com.app.foodmandu.model.HomeCategoryItems
import com.app.foodmandu.model.Link
import com.app.foodmandu.model.SeeMoreSetting
import com.app.foodmandu.model.ShakeGameConfig
import com.app.foodmandu.model.cityStatus.CityStatus
import com.app.foodmandu.model.listener.CategoryItem
import com.app.foodmandu.model.request.LogAction
import com.app.foodmandu.model.response.HomeInfo
import com.app.foodmandu.model.response.homePageLayout.ActiveOrdersItem
import com.app.foodmandu.mvpArch.feature.base.MasterFragmentNew
import com.app.foodmandu.mvpArch.feature.categoryDetail.CategoryDetailFragmentNew
import com.app.foodmandu.mvpArch.feature.preferredLocation.PreferredLocationActivity
import com.app.foodmandu.mvpArch.feature.shared.adapter.homePageAdapter.HomePageLayoutAdapter
import com.app.foodmandu.mvpArch.feature.shared.helper.LinkObjectHelper
import com.app.foodmandu.util.DialogUtil
import com.app.foodmandu.util.DialogUtils
import com.app.foodmandu.util.LocationPreference
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.customView.SlideItem
import com.app.foodmandu.util.extensions.hideView
import com.app.foodmandu.util.prefs.PrefUtils
import com.app.foodmandu.util.routes.Routes

/**
 * The home tab: the home page layouts saved in the local tables (banners, categories and layouts A
 * to O) in their display order, or only the out-of-service rows while the service is out, with the
 * delivery location, the search bar, the shake game, the city status, the notice of the app info
 * and the user's active orders above them.
 *
 * Arguments: INTENT_CALL_API asks for the app info and version check when first shown,
 * INTENT_CALL_CITY_CHANGE for the city status of the delivery location.
 */
class HomeFragment : MasterFragmentNew<HomeView, HomePresenter>(), HomeView,
    SlideItem.VendorSliderClickListener, HomeCategoriesHttpService.HomeCategoriesListener {

    /**
     * Set in onCreateView and cleared in onDestroyView so the fragment holds no views past their
     * lifetime; null outside that span.
     */
    var binding: FragmentHomeBinding? = null
    /**
     * Starts false, so the first build shows the normal rows; only showHomeInfo changes it.
     */
    private var outOfService = false
    /**
     * Backs the adapter; initRecyclerView clears and refills it in place, then makes a new adapter
     * over it.
     */
    private val displayItems = ArrayList<DisplayPair>()
    /**
     * Filled by showActiveOrders; the active-orders click reads it at tap time, so the dialog
     * shows the latest list.
     */
    private val activeOrders = ArrayList<ActiveOrdersItem?>()

    val homePresenter: HomePresenter
        get() = presenter

    override fun createPresenter(): HomePresenter = HomePresenter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        logAnalyticsEvent("Home")
        setupViews()
        initRecyclerView()
        // The out-of-service flag, the chat credentials and the stored app info from the tables.
        homePresenter.runAction(HomeCredentialsAction(homePresenter, 1))
        homePresenter.runAction(HomeCredentialsAction(homePresenter, 0))
        homePresenter.runAction(HomeCredentialsAction(homePresenter, 2))
        // Missing arguments or a missing key both count as false, so these requests run only when
        // the caller asked for them.
        if (arguments?.getBoolean("INTENT_CALL_API", false) == true) {
            homePresenter.runAction(HomeShakeVersionAction(homePresenter, context, 1))
        }
        if (arguments?.getBoolean("INTENT_CALL_CITY_CHANGE", false) == true) {
            // Skipped when there is no saved address or its coordinates do not parse.
            deliveryLocation()?.let { homePresenter.runAction(HomeLogAndLocationAction(homePresenter, it, 1)) }
        }
        if (Util.isLoggedIn()) {
            homePresenter.runAction(ActiveOrdersAction(homePresenter, false))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /** The delivery location, the toolbar's actions and the retry button. */
    fun setupViews() {
        val binding = binding ?: return
        val address = LocationPreference.userAddress
        // Prefers a non-empty address title; an empty title falls back to address1, and no saved
        // address leaves the text null.
        binding.txtLocation.text = address?.addressTitle?.takeIf { it.isNotEmpty() } ?: address?.address1
        binding.txtLocation.setOnClickListener(HomeFragmentClickListener(this, 2))
        binding.txtSearch.setOnClickListener(HomeFragmentClickListener(this, 1))
        binding.imgShake.setOnClickListener(HomeFragmentClickListener(this, 0))
        binding.btnRetry.setOnClickListener(HomeFragmentClickListener(this, 3))
        binding.txtActiveOrders.setOnClickListener { DialogUtils.showLayoutDialog(context, activeOrders) }
        updateShakeIcon()
    }

    /**
     * Lists the saved home layouts in display order: only the out-of-service ones while the
     * service is out, all others otherwise.
     */
    fun initRecyclerView() {
        val binding = binding ?: return
        displayItems.clear()
        // Reads every saved layout sorted by the DisplayOrder column, the order the rows appear
        // in.
        val layouts = Select().from(HomeCategoryItems::class.java).orderBy("DisplayOrder").execute<HomeCategoryItems>()
        for (layout in layouts) {
            val isOutOfService = layout.type == OUT_OF_SERVICE
            // Keeps a row only when its out-of-service status matches the flag: with outOfService
            // false, OUT_OF_SERVICE rows are dropped; with true, only they remain.
            if (isOutOfService != outOfService) continue
            // Out-of-service rows are keyed "O" for the adapter; a null layoutId becomes 0.
            displayItems.add(DisplayPair(if (isOutOfService) "O" else layout.type, layout.layoutId ?: 0))
        }
        binding.rcyShopList.layoutManager = LinearLayoutManager(context)
        // The adapter gets four function references whose parameters are Any; each casts back and
        // skips on a wrong type.
        binding.rcyShopList.adapter = HomePageLayoutAdapter(
            displayItems, this, ::setEnclosingViewFunctionality, ::categoryClickController,
            ::setSeeMoreBehaviour, ::categoryClick
        )
        // An empty result, such as no saved layouts yet, shows the error panel with the no-content
        // text.
        binding.layoutError.visibility = if (displayItems.isEmpty()) View.VISIBLE else View.GONE
        binding.txtError.text = getString(R.string.no_home_content)
    }

    /** Downloads the home layout again and saves it; the list is rebuilt when it is saved. */
    fun fetchHomeInfo(showProgress: Boolean) {
        val binding = binding ?: return
        // Offline, the error panel shows the no-internet text and no request is made.
        if (!Util.isNetworkAvailable(context)) {
            binding.layoutError.visibility = View.VISIBLE
            binding.txtError.text = getString(R.string.no_internet)
            return
        }
        binding.layoutError.visibility = View.GONE
        if (showProgress) binding.progressBar.visibility = View.VISIBLE
        // The action needs the hosting activity; a detached fragment stops here after hiding the
        // error panel.
        val activity = activity ?: return
        homePresenter.runAction(HomeLayoutAction(homePresenter, activity, this))
    }

    fun openPreferredLocation(source: String?) {
        // Sets the shared static flag on BaseMvpActivity before launching, as showShakeGameResult
        // also does.
        BaseMvpActivity.sessionExpired = true
        val intent = Intent(context, PreferredLocationActivity::class.java)
        intent.putExtra("intent_source", source ?: "Home")
        startActivityForResult(intent, REQUEST_LOCATION)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A new delivery location (or a search) can change what home shows.
        if (requestCode == REQUEST_LOCATION) {
            setupViews()
            // Runs for any result code, with the progress bar shown.
            fetchHomeInfo(true)
        }
    }

    /**
     * Opens where a home link leads and logs the tap as coming from [from] (the home screen), with
     * the row's layout id; [actionType] tells what was tapped (an item, a banner, a see-more).
     */
    fun openLink(link: Link?, actionType: String, layoutId: Int?, from: String) {
        if (link == null) return
        val context = context ?: return
        // The log entry starts with the source and layout id; the branches below fill in what was
        // opened and its id.
        val action = LogAction(from, layoutId?.toLong())
        // A null type becomes "", which matches no type branch, so only a Search action still
        // opens something; the tap is logged either way.
        val type = link.type ?: ""
        // Search wins over every type; "Vendor-Search" and "Vendor" searches are logged as Vendor
        // and open the vendor search.
        if (link.action.equals("Search", true)) {
            val vendorSearch = type.equals("Vendor-Search", true) || type.equals("Vendor", true)
            action.actionTo = if (vendorSearch) "Vendor" else type
            LinkObjectHelper.openUniversalSearch(context, link.keyword, vendorSearch)
        } else if (type.equals("Vendor", true) || type.equals("Food", true) ||
            type.equals("MenuCategory", true) || type.equals("FoodCategory", true)
        ) {
            // Both category kinds are logged as Category; e.g. type "FoodCategory" logs actionTo
            // Category with menuCategoryId as its id.
            action.actionTo = if (type.equals("MenuCategory", true) || type.equals("FoodCategory", true)) "Category" else type
            action.actionToId = when {
                type.equals("Vendor", true) -> link.vendor_id
                type.equals("Food", true) -> link.menu_id
                else -> link.menuCategoryId
            }
            LinkObjectHelper.openVendorTypeChecker(context, link.vendor_id?.toString() ?: "", link.menu_id, link.menuCategoryId)
        } else if (type.equals("Menu", true)) {
            // A Menu link is logged as Food, and its productId takes the menu id's place when
            // opening.
            action.actionTo = "Food"
            action.actionToId = link.productId
            LinkObjectHelper.openVendorTypeChecker(context, link.vendor_id?.toString() ?: "", link.productId, link.menuCategoryId)
        } else if (type.equals("Category", true) || type.equals("VendorCategory", true)) {
            action.actionTo = "Category"
            action.actionToId = link.category_id
            openCategory(link.category_id)
        } else if (type.equals("Layout", true)) {
            // layoutName holds a numeric layout id; a non-number or unknown id returns early, so
            // this tap is not logged.
            val layout = link.layoutName?.toLongOrNull()?.let { HomeCategoryItems.getCategoryById(it) } ?: return
            val fragment = CategoryDetailFragmentNew()
            val bundle = Bundle()
            bundle.putString("homeCategoryTitle", layout.title)
            bundle.putLong("categoryId", layout.layoutId?.toLong() ?: 0L)
            bundle.putBoolean("see_more", true)
            fragment.arguments = bundle
            Routes.replaceFragment(R.id.fragmentContainer, context, fragment, true)
        } else if (type.equals("url", true)) {
            // The url, OrderList and App-Content branches leave actionTo unset, so their log
            // carries only the source and layout id.
            Routes.openWebViewWithUrl(context, MenuType.URL, link.url, "")
        } else if (type.equals("Order", true)) {
            action.actionTo = "Order"
            action.actionToId = link.orderId
            LinkObjectHelper.openOrderHistory(context)
        } else if (type.equals("OrderList", true)) {
            LinkObjectHelper.openOrderHistory(context)
        } else if (type.equals("App-Content", true)) {
            LinkObjectHelper.openNotifications(context)
        }
        // Logged after navigation in every branch except an unresolved Layout link, including
        // types that open nothing.
        homePresenter.runAction(HomeLogAndLocationAction(homePresenter, action, 0))
    }

    private fun openCategory(categoryId: Long?) {
        // Unknown category ids and offline devices both end here without opening anything.
        val category = categoryId?.let { CategoryItem.getById(it) } ?: return
        if (!Util.isNetworkConnected(context)) return
        val fragment = CategoryDetailFragmentNew()
        val bundle = Bundle()
        bundle.putString("homeCategoryTitle", category.title)
        bundle.putLong("categoryId", categoryId)
        bundle.putString("categoryIcon", category.icon)
        fragment.arguments = bundle
        PrefUtils.setFromInbox(false)
        Routes.replaceFragment(R.id.fragmentContainer, context, fragment, true)
    }

    /** A row's title: the layout's title, and its see-more link when the layout has one. */
    private fun setEnclosingViewFunctionality(titleView: Any?, layout: Any?, type: Any) {
        // The adapter passes views and layouts as Any; a wrong type skips the row's setup
        // silently.
        val view = titleView as? View ?: return
        val categoryItems = layout as? HomeCategoryItems ?: return
        val title = categoryItems.title
        // An empty or null title hides the whole header, though the see-more link is still set up
        // below.
        view.visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
        view.findViewById<TextView>(R.id.category_name)?.text = title
        val seeMore = view.findViewById<TextView>(R.id.category_see_more) ?: return
        val settings = HomeCategoryItems.getsettings(categoryItems.seeMoreSettingId)
        // A null or -1 linkId counts as no link; e.g. linkId 12 shows the see-more, -1 hides it.
        if (settings?.linkId != null && settings.linkId != -1L) {
            seeMore.visibility = View.VISIBLE
            seeMore.setOnClickListener(SeeMoreClickListener(this, categoryItems))
        } else {
            seeMore.visibility = View.GONE
        }
    }

    /** An item of a row: its link, the link's layout name and the item's layout id. */
    private fun categoryClickController(element: Any?, layoutName: Any?, position: Any) {
        // layoutName is ignored and position is logged as the layout id; a non-Int position logs
        // none.
        openLink(element as? Link, "Item", position as? Int, "home")
    }

    /** The see-more cell at the end of a row opens the row's see-more link. */
    private fun setSeeMoreBehaviour(header: Any?) {
        val categoryItems = header as? HomeCategoryItems ?: return
        val setting = HomeCategoryItems.getsettings(categoryItems.seeMoreSettingId) ?: return
        // A null link from getLinkInfo makes openLink return without logging.
        openLink(SeeMoreSetting.getLinkInfo(setting.linkId), "SeeMore", categoryItems.layoutId, "home")
    }

    /** A featured category of the categories row. */
    private fun categoryClick(category: Any?) {
        openCategory((category as? CategoryItem)?.categoryId)
    }

    override fun onSliderLinkClicked(link: Link?, position: Int) {
        openLink(link, "Banner", null, "home")
    }

    fun updateShakeIcon() {
        // Reads the single stored shake config; no row, or isShow not true, hides the icon.
        val config = Select().from(ShakeGameConfig::class.java).executeSingle<ShakeGameConfig>()
        binding?.imgShake?.visibility = if (config?.isShow == true) View.VISIBLE else View.GONE
    }

    private fun deliveryLocation(): Location? {
        val address = LocationPreference.userAddress ?: return null
        val location = Location("")
        // Coordinates are stored as strings; either one missing or unparsable yields null, so no
        // city-status request is made.
        location.latitude = address.locationLat?.toDoubleOrNull() ?: return null
        location.longitude = address.locationLng?.toDoubleOrNull() ?: return null
        return location
    }

    override fun showHomeInfo(homeInfo: HomeInfo?) {
        val outOfService = homeInfo?.outOfService == true
        // A null homeInfo counts as in service; the list is rebuilt only when the flag changes, so
        // false after false does nothing.
        if (outOfService != this.outOfService) {
            this.outOfService = outOfService
            initRecyclerView()
        }
    }

    /** A delivery location the service does not reach shows the server's message above the rows. */
    override fun showCityStatus(cityStatus: CityStatus) {
        val view = binding?.txtCityStatus ?: return
        // Only an explicit false shows the message; null availability hides it like true.
        if (cityStatus.isAvailable == false) {
            view.text = cityStatus.message ?: getString(R.string.location_not_served)
            view.visibility = View.VISIBLE
            // Tapping the message uses the same listener arguments as the location label.
            view.setOnClickListener(HomeFragmentClickListener(this, 2))
        } else {
            view.visibility = View.GONE
        }
    }

    override fun showActiveOrders(activeOrders: List<*>, showControls: Boolean) {
        this.activeOrders.clear()
        // Drops nulls and items of other types from the untyped list; showControls is not used
        // here.
        activeOrders.filterIsInstance<ActiveOrdersItem>().forEach { this.activeOrders.add(it) }
        // The list is refreshed even when the view is gone, so the dialog stays current.
        val view = binding?.txtActiveOrders ?: return
        if (this.activeOrders.isEmpty()) {
            view.visibility = View.GONE
        } else {
            // Plural form and count both come from the size; e.g. 2 orders picks the plural text
            // with 2 filled in.
            view.text = resources.getQuantityString(R.plurals.active_orders, this.activeOrders.size, this.activeOrders.size)
            view.visibility = View.VISIBLE
        }
    }

    override fun showSyneVikCredentials(syneVikCredentials: HelpCrunchCredentials?) {
        val context = context ?: return
        SynevikInitializerUtil.initializeSyneVik(context, syneVikCredentials, HashMap())
    }

    /** The app info's notice, once: its action opens the notice's link. */
    override fun showNotice(notice: Notice) {
        val text = notice.notice
        if (text.isNullOrEmpty()) return
        // Missing button titles fall back to the OK string; the lambda opens and logs the notice
        // link, with noticeId where the layout id goes.
        DialogUtil.showConfirmDialog(context, notice.title, text, notice.okTitle ?: getString(R.string.ok),
            notice.actionTitle ?: getString(R.string.ok)) {
            openLink(notice.link, "Notice", notice.noticeId, "home")
        }
    }

    override fun showShakeGameResult(shakeGamePreResult: ShakeGamePreResult) {
        BaseMvpActivity.sessionExpired = true
        val intent = Intent(context, OffersOnDeviceShakeActivity::class.java)
        intent.putExtra("INTENT_PRIZE", shakeGamePreResult.prize)
        intent.putExtra("INTENT_CODE", shakeGamePreResult.code)
        intent.putExtra("INTENT_RULES", shakeGamePreResult.rules)
        startActivity(intent)
    }

    override fun showAppInfo(appInfo: AppInfo?) {
        updateShakeIcon()
    }

    override fun onSuccess() {
        // The runnable is queued on the progress bar rather than run here; initRecyclerView then
        // rebuilds from the newly saved layouts.
        binding?.progressBar?.post(HomeFragmentRunnable(this, 1))
        initRecyclerView()
    }

    override fun onFailure(message: String?) {
        onError(message)
    }

    /** "503" is the maintenance answer; other failures show the message with the retry button. */
    override fun onError(message: String?) {
        hideView(binding?.progressBar)
        // An exact "503" goes to onServiceUnavailable and leaves the error panel hidden.
        if (message == "503") {
            onServiceUnavailable("")
            return
        }
        binding?.layoutError?.visibility = View.VISIBLE
        binding?.txtError?.text = message ?: getString(R.string.something_went_wrong)
    }

    override fun showLoading() {
        binding?.progressBar?.visibility = View.VISIBLE
    }

    override fun getActivityContext(): Context? = context

    companion object {
        /**
         * Layouts whose type equals this string are the out-of-service rows.
         */
        private const val OUT_OF_SERVICE = "OUT_OF_SERVICE"
        private const val REQUEST_LOCATION = 1003
    }
}
