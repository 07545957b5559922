/*
 * Shows one store's detail screen: a header built from the vendor data passed in the launching
 * intent, a cart bar totalled from the local food database, and menu pages grouped by category.
 * onCreate fills the header from a Restaurant built from that vendor data, wires the buttons and
 * asks the presenter to run an action. The presenter answers through the StoreDetailView
 * callbacks. Filter options lead to a vendor-timing request, timings lead to loadStoreData, and
 * categories set up the pager and jump to a requested item. The sort, brand and sold-out fields
 * are shared by the filter sheet, each store load and the pager setup. EventBus cart and login
 * events refresh the cart bar or reload the store.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.app.foodmandu.R
import com.app.foodmandu.databinding.ActivityStoreDetailBinding
import com.app.foodmandu.feature.analytics.FirebaseAnalyticsHelper
import com.app.foodmandu.feature.base.BaseMvpActivity
import com.app.foodmandu.model.Restaurant
import com.app.foodmandu.model.StoreConfig
import com.app.foodmandu.model.TimeTable
import com.app.foodmandu.model.event.CartChangeEvent
import com.app.foodmandu.model.event.LoginEvent
import com.app.foodmandu.model.listener.OnClickListener
import com.app.foodmandu.model.restaurant.RestaurantLayout
import com.app.foodmandu.model.restaurant.VendorDetailDto
import com.app.foodmandu.model.restaurant.VendorTimingDto
import com.app.foodmandu.model.restaurant.storeCategory.StoreCategoryResponseItem
import com.app.foodmandu.model.restaurant.storeProduct.filterOption.FilterOptionResponse
import com.app.foodmandu.mvpArch.database.FoodDbManager
import com.app.foodmandu.mvpArch.feature.login.LoginActivity
import com.app.foodmandu.mvpArch.feature.shared.viewPager.StoreDetailViewPager
import com.app.foodmandu.mvpArch.feature.storeCartDialog.StoreFilterBottomSheet
import com.app.foodmandu.mvpArch.feature.storeCartDialog.StoreSubCategoryBottomSheet
import com.app.foodmandu.mvpArch.feature.storeDetail.storeFavouriteFragment.StoreMenuFavouriteFragment
import com.app.foodmandu.mvpArch.feature.storeDetail.storeMenuFragment.StoreMenuFragment
import com.app.foodmandu.util.UIUtil
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.extensions.applyInsets
import com.app.foodmandu.util.extensions.hide
import com.app.foodmandu.util.extensions.loadImageWithPlaceholder
import com.app.foodmandu.util.extensions.show
import com.app.foodmandu.util.extensions.subscribeClick
import com.app.foodmandu.util.routes.Routes
import com.hannesdorfmann.mosby3.mvp.MvpPresenter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONException
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

/**
 * Acts as both the Mosby view and the screen, so the presenter's results arrive as calls to the
 * overridden StoreDetailView methods below.
 */
class StoreDetailActivity : BaseMvpActivity<StoreDetailView, StoreDetailPresenter>(), StoreDetailView {

    companion object {
        /**
         * Page index used when a requested menu category id is not found among the pager's
         * categories.
         */
        const val defaultIndex = 0
    }

    /**
     * Holds the pager helper that builds the category pages in showCategories and selects a
     * category from the sub-category sheet.
     */
    var viewPager: StoreDetailViewPager? = null
    var filterBottomSheet: StoreFilterBottomSheet? = null
    /**
     * Stays null until the presenter delivers filter options; until then the filter button does
     * nothing.
     */
    var filterOptions: FilterOptionResponse? = null
    var categoryBottomSheet: StoreSubCategoryBottomSheet? = null
    var vendorDetail: VendorDetailDto? = null
    lateinit var binding: ActivityStoreDetailBinding

    var todayTimeTable: TimeTable? = null
    var restaurant: Restaurant? = null
    var vendorId: String? = null
    /**
     * "REL" is the starting sort code, and the filter badge does not count a sort equal to it.
     */
    var sortType: String? = "REL"
    /**
     * Passed to setupViewPager as the starting position and not reassigned in this class.
     */
    var startPosition: Int? = -1
    /**
     * Both ids stay -1 unless the intent supplies them; -1 means no specific item or category was
     * requested.
     */
    var foodId: Long = -1
    var menuCategoryId: Long = -1
    /**
     * Mutated in place (cleared and refilled) rather than replaced, so the same list object goes
     * to each StoreDetailAction and to the pager setup.
     */
    val brandIds = ArrayList<Int>()
    /**
     * Filled in showSubCategories and searched there for today's entry; entries are appended
     * without clearing first.
     */
    val timeTables = ArrayList<TimeTable?>()
    val categories = ArrayList<StoreCategoryResponseItem?>()
    var showSoldOutAtBottom = true
    val timingList = ArrayList<VendorTimingDto?>()


    /**
     * Any cart change only recalculates the cart bar; the menu is not reloaded.
     */
    @Subscribe
    fun onEvent(event: CartChangeEvent?) {
        updateCartSummary()
    }

    /**
     * After a login the store data is requested again with the current filter state.
     */
    @Subscribe
    fun onEvent(event: LoginEvent?) {
        loadStoreData()
    }


    /**
     * Receives the vendor's weekly timings, keeps a copy in timingList and turns each entry into a
     * TimeTable. An entry is flagged as today when its dayOfWeek equals Calendar.DAY_OF_WEEK,
     * which runs 1 for Sunday to 7 for Saturday. On a Monday, for example, Calendar gives 2, so
     * only an entry with dayOfWeek 2 matches. A null entry becomes a TimeTable with dayOfWeek 0,
     * which never matches. The method ends by loading the store's products, so product loading
     * waits for the timing response.
     */
    override fun showSubCategories(list: List<VendorTimingDto?>) {
        timingList.clear()
        timingList.addAll(list)
        try {
            if (!list.isEmpty()) {
                for (vendor in list) {
                    val today = Calendar.getInstance()
                    val isToday =
                        vendor != null && vendor.dayOfWeek != null && today[Calendar.DAY_OF_WEEK] == vendor.dayOfWeek
                    timeTables.add(
                        TimeTable(
                            vendor?.day,
                            vendor?.dayOfWeek ?: 0,
                            vendor?.openingTime,
                            vendor?.closingTime,
                            isToday,
                            vendor?.isVendorClosed ?: false
                        )
                    )
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // When several entries are flagged as today, the last one in list order becomes
        // todayTimeTable.
        if (!timeTables.isEmpty()) {
            for (timeTable in timeTables) {
                if (timeTable != null && timeTable.isToday) {
                    todayTimeTable = timeTable
                }
            }
        } else {
            for (timeTable in ArrayList<TimeTable?>()) {
                if (timeTable != null && timeTable.isToday) {
                    todayTimeTable = timeTable
                }
            }
        }
        // show closed if the vendor is closed today
        if (todayTimeTable != null && todayTimeTable!!.isVendorClosed) {
            binding.storeOpeningLayout.secondText.text = UIUtil.formatStatus(getString(R.string.closed_today))
        }
        loadStoreData()
    }

    /**
     * Reads the saved foods for this vendor, using "-1" as the id when vendorId is null or empty.
     * It sums their totalPrice values, counting a null price as 0. For example, two foods priced
     * 250.0 and 120.5 give "Rs. 370.50/-" and "2 Items". The bar slides up and is shown when the
     * sum is above zero; otherwise it slides down and is removed from layout.
     */
    fun updateCartSummary() {
        val foodList = FoodDbManager.getFoodsByRestaurantId(vendorId.takeUnless { it.isNullOrEmpty() } ?: "-1")
        val totalNumberOfItem = foodList.size
        var totalItem = 0.0
        for (food in foodList) {
            totalItem += food?.totalPrice ?: 0.0

        }
        binding.cartBar.firstText.text = String.format(Locale.getDefault(), "Rs. %.2f/-", totalItem)


        // Only a count above 1 uses the plural, so 0 and 1 both read "Item".
        binding.cartBar.secondText.text =
            if (totalNumberOfItem > 1) "$totalNumberOfItem Items" else "$totalNumberOfItem Item"
        if (vendorId.equals(vendorId, false) && totalItem > 0) {
            val shown = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_up_fast)
            binding.cartBar.root.startAnimation(shown)
            binding.cartBar.container.visibility = View.VISIBLE
            // Sets companion flags shared with the menu and favourite fragments so that they know
            // whether the cart bar covers the bottom of the screen.
            StoreMenuFragment.Companion.showBottomPadding = true
            StoreMenuFavouriteFragment.Companion.hasBottomPadding = true
        } else {
            val hide = AnimationUtils.loadAnimation(this, R.anim.slide_bottomdown_fast)
            binding.cartBar.root.startAnimation(hide)
            binding.cartBar.container.visibility = View.GONE
            StoreMenuFragment.Companion.showBottomPadding = false
            StoreMenuFavouriteFragment.Companion.hasBottomPadding = false
        }
    }

    /**
     * Requests the store's products with the current sort, brand and sold-out choices and a
     * trailing 0. vendorId must be numeric text, because toInt throws on anything else; a null
     * vendorId skips the request. It also assumes the presenter is attached, through the !! below.
     */
    fun loadStoreData() {
        // loadData
        val storeId = vendorId?.toInt()
        val detailPresenter = presenter!!
        if (storeId != null) {
            detailPresenter.execute(
                StoreDetailAction(
                    detailPresenter,
                    storeId, sortType, brandIds, showSoldOutAtBottom, 0
                )
            )
        }
    }

    /**
     * Store config is accepted but not used by this screen.
     */
    override fun showStoreConfig(storeConfig: StoreConfig) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before anything touches the views, including presenter callbacks
        // and EventBus events.
        binding = ActivityStoreDetailBinding.inflate(layoutInflater)
        enableEdgeToEdge()
        setContentView(binding.root)

        binding.root.applyInsets()

        // Posts StoreDetailRunnable with argument 0 to the main thread, to run 1500 ms after
        // creation.
        Handler(Looper.getMainLooper()).postDelayed(StoreDetailRunnable(this, 0), 1500)
        foodId = intent.getLongExtra("foodId", -1)
        menuCategoryId = intent.getLongExtra("menuCategoryId", -1)
        // Missing vendorData leaves vendorDetail null, and every header field below then falls
        // back to its default or to the text "null".
        vendorDetail = getIntent().getParcelableExtra("vendorData")
        vendorId = intent.getStringExtra("vendorId")
        getIntent().getIntExtra("position", -1)

        viewPager = StoreDetailViewPager().instance
        // Links the tabs to the pager before any adapter exists; the pages are added later in
        // showCategories.
        binding.tabs.setupWithViewPager(binding.viewpager)

        val window = window
        WindowCompat.setDecorFitsSystemWindows(
            window,
            true
        ) // Prevent content from being drawn under system bars
        val decorView = window.decorView
        val controller = WindowInsetsControllerCompat(window, decorView)
        // Asks for dark status-bar icons, suited to a light status-bar background.
        controller.isAppearanceLightStatusBars = true

        // Registered here and unregistered in onDestroy, so cart and login events reach only a
        // live screen.
        EventBus.getDefault().register(this)
        binding.backBtn.subscribeClick(OnClickListener {
            onBackPressed()
        })
        binding.searchBtn.subscribeClick(OnClickListener {
            sessionExpired = true
            if (Util.isNetworkAvailable(this)) {
                // Opens store search only when the network is available; otherwise the tap has no
                // visible effect.
                Routes.openStoreSearch(this, vendorId, restaurant)
            }
        })
        binding.cartBar.container.subscribeClick(OnClickListener {
            val detailPresenter = presenter
            // Tapping the cart bar runs StoreDetailViewAction with 0; the presenter's answer comes
            // back through proceedToCart.
            detailPresenter?.execute(StoreDetailViewAction(detailPresenter, 0))
        })

        binding.filterSubCategoryBtn.subscribeClick(OnClickListener {
            // Builds a new sheet on every tap over the shared categories list. Picking a category
            // closes the sheet, collapses the app bar and moves the pager to that category.
            categoryBottomSheet =
                StoreSubCategoryBottomSheet(categories, { categoryId: Int?, categoryName: Int? ->
                    sessionExpired = true
                    categoryBottomSheet?.dismiss()
                    binding.appBarLayout.setExpanded(false)
                    viewPager?.selectCategory(binding.viewpager, categoryId, categoryName)
                })
            categoryBottomSheet!!.show(
                supportFragmentManager,
                "storeFilterCategoryBottomSheet"
            )
        })

        binding.filterBtn.subscribeClick(OnClickListener {

            // Filter options arrive asynchronously from the presenter, so the sheet can only open
            // after showFilterOptions has run.
            if (filterOptions != null) {
                filterBottomSheet =
                    StoreFilterBottomSheet(
                        filterOptions!!,
                        { filterBottomSheet?.dismiss() },
                        { sortType: String?, brandIds: List<Int>?, showSoldOutAtBottom1: Boolean?, showKitchenOption: Boolean ->
                            sessionExpired = true
                            filterBottomSheet?.dismiss()
                            // Copies the sheet's choices into the activity's fields, with a null
                            // brand list becoming empty and a null sold-out flag becoming false.
                            // The lambda parameters share names with the fields, hence the
                            // qualified this.
                            this@StoreDetailActivity.brandIds.clear()
                            this@StoreDetailActivity.sortType = sortType
                            this@StoreDetailActivity.brandIds.addAll(brandIds ?: ArrayList())
                            this@StoreDetailActivity.showSoldOutAtBottom =
                                showSoldOutAtBottom1 ?: false
                            // The badge counts the selected brands plus one for any sort other
                            // than "REL". For example, two brands and a non-default sort show 3,
                            // while no brands with "REL" hide the badge.
                            var selectedSize = if (brandIds != null) brandIds.size else 0
                            if (sortType != null && sortType != "REL") {
                                selectedSize++
                            }
                            if (selectedSize >= 1) {
                                binding.filterCountTv.visibility = View.VISIBLE
                                binding.filterCountTv.text = selectedSize.toString()
                            } else {
                                binding.filterCountTv.visibility = View.GONE
                            }

                            // load store products with new filters
                            loadStoreData()
                        })
                filterBottomSheet!!.show(supportFragmentManager, "storeFilterBottomSheet")

                // Update sorting list.
                filterOptions!!.sortingOptions.forEach {
                    it.isSelected = it.shortCode == sortType
                }
                filterOptions!!.showSoldOutItemsAtBottom = showSoldOutAtBottom
                // Brands found in brandIds are marked selected; this loop never unselects a brand.
                filterOptions!!.brandList.forEach {
                    brandIds.forEach { i ->
                        if (it.id == i) {
                            it.isSelected = true
                        }
                    }
                }
            }
        })
        // Queues StoreDetailRunnable with argument 1 on the pager's message queue, so it runs
        // after the current pass finishes.
        binding.viewpager.post(StoreDetailRunnable(this, 1));

        // The restaurant is created with an empty layout list.
        val listRestaurantLayout: MutableList<RestaurantLayout> = ArrayList()

        // Maps the intent's vendor data onto a Restaurant used by the header, search, pager and
        // cart. Values passed through toString become the text "null" when missing. For example, a
        // missing vendorDetail gives an id of "null". Numeric and boolean fields fall back to 0,
        // 0.0 or false.
        restaurant = Restaurant(vendorDetail?.id.toString(),
            vendorDetail?.name,
            vendorDetail?.shortName,
            vendorDetail?.address1,
            vendorDetail?.cuisine,
            vendorDetail?.vendorCoverImageName,
            vendorDetail?.vendorLogoImageName,
            vendorDetail?.minimumOrderAmount.toString(),
            vendorDetail?.isVendorClosed.toString(),
            vendorDetail?.closeNotice,
            vendorDetail?.hasDeal.toString(),
            vendorDetail?.dealDescription,
            vendorDetail?.locationLat ?: 0.0,
            vendorDetail?.locationLng ?: 0.0,
            vendorDetail?.description,
            vendorDetail?.isFavouriteVendor ?: 0,
            vendorDetail?.openingTime,
            vendorDetail?.closingTime,
            0,
            vendorDetail?.maxRecurringOrderDate,
            vendorDetail?.recurringOrderAvailableDays,
            vendorDetail?.allowAR ?: false,
            vendorDetail?.radiusAR ?: 0,
            vendorDetail?.multiVendor ?: false,
            vendorDetail?.phoneNumber1.toString(),
            vendorDetail?.phoneNumber2.toString(),
            listRestaurantLayout,
            vendorDetail?.vendorWebSite,
            vendorDetail?.vendorShareLink,
            vendorDetail?.itemAddWarning,
            vendorDetail?.promoTitle,
            vendorDetail?.promoText,
            vendorDetail?.delivering ?: false,
            vendorDetail?.notDeliveryMessage,
            vendorDetail?.notDeliveryMessageColor,
            vendorDetail?.allowSortByCategory ?: false,
            vendorDetail?.beyoundHoursWarning,
            vendorDetail?.distance,
            vendorDetail?.deliveryDistanceString,
            vendorDetail?.subMenuVisibility.toString()
            , vendorDetail?.deliveryTimeInfo
        )
        // set data in views
        binding.storeInfoLayout.visibility = View.VISIBLE
        // Multi-vendor stores show no logo; the others load the vendor logo with a placeholder.
        if (restaurant != null && restaurant!!.isMultivendor) {
            binding.logoIv.visibility = View.GONE
        } else {
            binding.logoIv.visibility = View.VISIBLE
            binding.logoIv.loadImageWithPlaceholder(restaurant?.vendorLogo)
        }

        // delivery charge
        if (!vendorDetail?.deliveryCharge?.charge.isNullOrEmpty()) {
            binding.storeOpeningLayout.firstText.visibility = View.VISIBLE
            binding.storeOpeningLayout.firstText.text = vendorDetail?.deliveryCharge?.charge
        } else {
            binding.storeOpeningLayout.firstText.visibility = View.GONE
        }
        if (vendorDetail?.deliveryCharge?.color != "") {
            // A color is applied only when it is seven characters long, such as "#FF6600", which
            // Color.parseColor accepts as #RRGGBB.
            if (vendorDetail?.deliveryCharge?.color?.length == 7) {
                binding.storeOpeningLayout.firstText.setTextColor(Color.parseColor(vendorDetail?.deliveryCharge?.color))
            }
        }

        //Closed now
        if (vendorDetail?.beyoundHoursWarning?.lowercase() == "closed now") {
            // The lowercase comparison means "Closed Now" or "CLOSED NOW" also shrink the three
            // opening-layout texts.
            binding.storeOpeningLayout.firstText.textSize = 12f
            binding.storeOpeningLayout.thirdText.textSize = 11f
            binding.storeOpeningLayout.secondText.textSize = 12f
        }

        // For a closed vendor the notice bar shows the closed label followed by the close notice,
        // on a dark orange background.
        if (restaurant != null && restaurant!!.ifIsVendorClosed()) {
            binding.noticeLayout.noticeContainer.visibility = View.VISIBLE
            binding.noticeLayout.noticeContainer.setBackgroundResource(R.drawable.bg_round_dark_orange)
            val stringBuilder = StringBuilder()
            stringBuilder.append(getString(R.string.closed))
            stringBuilder.append(restaurant?.closeNotice)
            // clock icon over the first three characters
            val priceText = SpannableString(stringBuilder.toString())
            val drawable = ContextCompat.getDrawable(
                this,
                R.drawable.ic_clock
            )
            // The drawable needs bounds before it goes into ImageSpan, because the span draws at
            // the drawable's bounds.
            drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            priceText.setSpan(
                drawable?.let {
                    ImageSpan(
                        it,
                        DynamicDrawableSpan.ALIGN_BASELINE
                    )
                },
                0,
                3,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            binding.noticeLayout.noticeText.text = priceText
        } else {
            binding.noticeLayout.noticeContainer.visibility = View.GONE
        }
        val promoTitle = restaurant?.promoTitle
        // The promo is hidden when the title is null, empty or exactly the text "null"; the
        // comparison is case-sensitive.
        if (!promoTitle.isNullOrEmpty() && !restaurant?.promoTitle.equals("null", false)) {
            binding.promoLayout.root.visibility = View.VISIBLE
            binding.promoLayout.mediumText.text = restaurant?.promoTitle
            binding.promoLayout.regularText.text = restaurant?.promoText ?: ""
        } else {
            binding.promoLayout.root.visibility = View.GONE
        }

        // The message appears only for a restaurant that is not delivering and has a non-empty
        // message. Otherwise the view keeps whatever visibility it had, unless the restaurant is
        // delivering, which hides it. The color string must be in a form Color.parseColor accepts.
        if (restaurant == null || restaurant!!.isDelivering) {
            binding.notDeliveryMessageTv.visibility = View.GONE
        } else {
            if (!restaurant!!.notDeliveryMessage.isNullOrEmpty()) {
                binding.notDeliveryMessageTv.text = restaurant!!.notDeliveryMessage
                if (!restaurant!!.notDeliveryMessageColor.isNullOrEmpty()) {
                    binding.notDeliveryMessageTv.setTextColor(
                        Color.parseColor(
                            restaurant!!.notDeliveryMessageColor
                        )
                    )
                }
                binding.notDeliveryMessageTv.visibility = View.VISIBLE
            }
        }
        //show delivery time info
        if (!restaurant?.deliveryTimeInfo.isNullOrEmpty()) {
            binding.deliveryTimeInfoTv.show()
            binding.deliveryTimeInfoTv.text = restaurant?.deliveryTimeInfo
        } else {
            binding.deliveryTimeInfoTv.hide()
        }

        binding.storeOpeningLayout.root.show()

        // show closed if the vendor is closed today
        if (todayTimeTable != null && todayTimeTable!!.isVendorClosed) {
            binding.storeOpeningLayout.secondText.text = UIUtil.formatStatus(getString(R.string.closed_today))
        } else {

            // else show operating hours text

            binding.storeOpeningLayout.secondText.text = UIUtil.formatOpeningHours(restaurant?.openingHours)
        }

        // notice.
        if (!restaurant?.beyoundHoursWarning.isNullOrEmpty()) {
            binding.storeOpeningLayout.thirdText.setBackgroundResource(R.drawable.border_orange_less_curve)
            binding.storeOpeningLayout.thirdText.text = restaurant?.beyoundHoursWarning
            binding.storeOpeningLayout.thirdText.show()
        } else {
            binding.storeOpeningLayout.thirdText.hide()
        }

        // Runs StoreDetailViewAction with 2 once the header is filled.
        val detailPresenter = presenter!!
        detailPresenter.execute(StoreDetailViewAction(detailPresenter, 2))
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // Logs the screen as "RESTAURANT-" plus the vendor id, for example "RESTAURANT-42", or
        // "RESTAURANT-null" without an id. The analytics helper is created the first time it is
        // needed.
        val vendorUuid = "RESTAURANT-$vendorId"
        if (analyticsHelper == null) {
            analyticsHelper = FirebaseAnalyticsHelper(this)
        }
        analyticsHelper?.logScreenView(vendorUuid)
    }


    /**
     * When the screen was opened with the "review_and_add" extra, it just goes back to the caller.
     * Otherwise, with network available, a logged-in user goes to the cart for this vendor with
     * the "STORE" type. A user who is not logged in sees a toast and goes to login, and the
     * LoginEvent that follows reloads this store. Without network nothing happens.
     */
    override fun proceedToCart() {
        if (intent.hasExtra("review_and_add")) {
            sessionExpired = true
            onBackPressed()
        } else {
            if (Util.isNetworkAvailable(this)) {
                if (Util.isLoggedIn()) {
                    Routes.openCart(this, vendorId, "STORE")
                } else {
                    Toast.makeText(
                        this,
                        getString(R.string.errorMsgLoginFirst),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                    val intent = Intent(
                        this,
                        LoginActivity::class.java
                    )
                    startActivity(intent)
                }
            }
        }
    }

    override fun createPresenter(): StoreDetailPresenter {
        return StoreDetailPresenter()
    }

    /**
     * Keeps the options for the filter sheet, then requests the vendor timings. The timings arrive
     * in showSubCategories, which then loads the store data.
     */
    override fun showFilterOptions(filterOptionResponse: FilterOptionResponse) {
        filterOptions = filterOptionResponse

        val detailPresenter = presenter!!
        detailPresenter.execute(VendorTimingViewAction(detailPresenter, vendorId))
    }

    /**
     * Replaces the category list and rebuilds the pager with the current filter state. It then
     * opens the page requested by the intent.
     */
    override fun showCategories(response: List<StoreCategoryResponseItem>) {
        categories.clear()
        categories.addAll(response)

        viewPager?.setupViewPager(
            binding.viewpager,
            supportFragmentManager,
            categories,
            restaurant,
            sortType,
            brandIds,
            showSoldOutAtBottom,
            startPosition
        )

        if (binding != null && binding.viewpager != null) {

            // open the requested category and food item
            if (foodId != -1L || menuCategoryId != -1L) {
                // Both ids positive means the user asked for a food inside a category; a category
                // id alone takes the else branch. The page index is the category's position in the
                // pager's list, or defaultIndex when it is not found, plus one for a logged-in
                // user. For example, with category ids 10, 20, 30 and menuCategoryId 20, the index
                // is 1, or 2 when logged in.
                if (foodId.toInt() > 0 && menuCategoryId.toInt() > 0) {
                    val storeViewPager = viewPager
                    if (storeViewPager != null) {
                        val list = storeViewPager.categories
                        val foundItem =
                            list.firstOrNull { category -> category?.categoryId == menuCategoryId.toInt() }
                        var index = if (foundItem == null) defaultIndex else list.indexOf(foundItem)
                        if (Util.isLoggedIn()) {
                            index += 1
                        }

                        // set selected page

                        binding.viewpager.currentItem = index


                        ///get current page.
                        val fragment =
                            storeViewPager.adapter?.fragments?.get(binding.viewpager.currentItem) as StoreMenuFragment

                        if (foodId != -1L) {
                            fragment.lastSelectedId = foodId
                        }
                    }
                } else if (menuCategoryId != -1L) {
                    if (menuCategoryId.toInt() > 0) {
                        val storeViewPager = viewPager
                        if (storeViewPager != null) {
                            val list = storeViewPager.categories
                            val foundItem =
                                list.firstOrNull { category -> category?.categoryId == menuCategoryId.toInt() }
                            var index = if (foundItem == null) defaultIndex else list.indexOf(foundItem)
                            if (Util.isLoggedIn()) {
                                index += 1
                            }

                            // set selected page
                            binding.viewpager.currentItem = index
                        }
                    }
                }
            }
        }

        // The no-items message depends only on whether the response had any categories.
        if (response.isNotEmpty()) {
            binding.noItemsTv.visibility = View.GONE
        } else {
            binding.noItemsTv.visibility = View.VISIBLE
        }
    }
}
