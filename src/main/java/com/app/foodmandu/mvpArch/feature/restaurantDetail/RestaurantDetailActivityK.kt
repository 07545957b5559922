/*
 * Shows one vendor's detail screen and menu. onCreate reads the vendor id and an optional focus
 * food or menu category from the intent, then asks the presenter for the vendor detail, using the
 * last known location when permission allows. The presenter answers through the view callbacks in
 * a fixed chain: showRestaurantDetail fills the header and, for a non-null vendor, requests
 * timings and then food menus. showFoodMenu turns the menu DTOs into categories and FoodMenu
 * objects and hands them to the pager through applyFoodMenuSelection. The cart bar is rebuilt from
 * the local cart database on resume, after a delay, and on every CartChangeEvent. The activity and
 * the pager instance are registered with EventBus in onCreate and unregistered in onDestroy.
 */
package com.app.foodmandu.mvpArch.feature.restaurantDetail

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.view.MenuItem
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.foodmandu.R
import com.app.foodmandu.databinding.ActivityRestaurantDetailNewBinding
import com.app.foodmandu.feature.analytics.FirebaseAnalyticsHelper
import com.app.foodmandu.feature.augmentedReality.ArActivity
import com.app.foodmandu.feature.base.BaseMvpActivity
import com.app.foodmandu.model.Category
import com.app.foodmandu.model.Food
import com.app.foodmandu.model.FoodMenu
import com.app.foodmandu.model.Restaurant
import com.app.foodmandu.model.TimeTable
import com.app.foodmandu.model.ar.ARPreResult
import com.app.foodmandu.model.event.CartChangeEvent
import com.app.foodmandu.model.listener.FabListener
import com.app.foodmandu.model.restaurant.FoodMenuDto
import com.app.foodmandu.model.restaurant.VendorDetailDto
import com.app.foodmandu.model.restaurant.VendorTimingDto
import com.app.foodmandu.model.viewModel.foodMenu.FoodMenuVM
import com.app.foodmandu.mvpArch.database.DeliveryScheduleDbManager
import com.app.foodmandu.mvpArch.database.FoodDbManager
import com.app.foodmandu.mvpArch.database.ShoppingCartDbManager
import com.app.foodmandu.mvpArch.feature.login.LoginActivity
import com.app.foodmandu.mvpArch.feature.restaurantDetail.menuSearch.RestaurantMenuSearchActivity
import com.app.foodmandu.mvpArch.feature.shared.adapter.TimeTableAdapter
import com.app.foodmandu.mvpArch.feature.shared.viewPager.RestaurantDetailViewPager
import com.app.foodmandu.util.ArDeviceSupportUtils
import com.app.foodmandu.util.DataResult
import com.app.foodmandu.util.DialogUtil
import com.app.foodmandu.util.DialogUtils
import com.app.foodmandu.util.LocationPreference
import com.app.foodmandu.util.PermissionUtil
import com.app.foodmandu.util.SlideViewAnimation
import com.app.foodmandu.util.UIUtil
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.customView.HorizontalDividerItemDecoration
import com.app.foodmandu.util.customView.spannnableString.SpannableStringBuilders
import com.app.foodmandu.util.extensions.applyInsetter
import com.app.foodmandu.util.extensions.hide
import com.app.foodmandu.util.extensions.loadImage
import com.app.foodmandu.util.extensions.onClick
import com.app.foodmandu.util.extensions.onLoggedInClick
import com.app.foodmandu.util.extensions.show
import com.app.foodmandu.util.routes.Routes
import com.bumptech.glide.Glide
import com.google.android.gms.location.LocationServices
import com.google.android.material.appbar.AppBarLayout
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONException
import java.util.Calendar
import java.util.Locale

/**
 * Acts as the presenter's view and as the FabListener for the menu pages. Most click handlers are
 * small listener classes that receive this activity and read or change its public fields.
 */
class RestaurantDetailActivityK : BaseMvpActivity<RestaurantDetailView, RestaurantDetailPresenter>(), RestaurantDetailView, FabListener {
    /**
     * Set in onCreate before any other use. Every view access goes through ?. so calls made while
     * it is null do nothing.
     */
    var binding: ActivityRestaurantDetailNewBinding? = null
    /**
     * Read from the "foodId" extra and -1 when that extra is missing. applyFoodMenuSelection
     * compares it with each menu's food id.
     */
    var focusFoodId: Long = 0L
    /**
     * Set to -1 when no category was requested. Any other value overrides the focused food's
     * category during selection.
     */
    var menuCategoryId: Long = 0L
    /**
     * Used for the detail, timing and menu requests, the cart lookups and the analytics screen
     * name.
     */
    var vendorId: String? = null
    var position: Int? = null
    /**
     * Set only by showRestaurantDetail when the detail is non-null. The call, AR and search
     * actions read it later.
     */
    var restaurant: Restaurant? = null
    /**
     * These three lists are cleared and refilled together on each showFoodMenu call. A favourite
     * FoodMenu is the same object that also appears in the full list.
     */
    val allFoodMenus = ArrayList<FoodMenu>()
    val categoryList = ArrayList<Category>()
    val favouriteFoodMenus = ArrayList<FoodMenu>()
    var viewPager: RestaurantDetailViewPager? = null
    /**
     * Starts collapsed. toggleInfoPanel reads it to choose the icon and animation, then flips it.
     */
    var isInfoExpanded = false
    /**
     * Holds the last timing entry marked as today, or null before any timings arrive.
     */
    var todayTimeTable: TimeTable? = null
    /**
     * These keep 0.0 until a real location arrives. The retry dialog and the AR coupon request
     * reuse them.
     */
    var userLatitude = 0.0
    var userLongitude = 0.0
    var isResumeHandled = false
    var isRefreshing = false
    /**
     * Stays -1 until showArPreResult stores the first coupon, and becomes 0 when that coupon has
     * no id. onResume sends it with arCouponCode after an AR win.
     */
    var arCouponId = -1
    var arCouponCode: String? = null
    /**
     * Filled in showVendorTimings and passed to the time table adapter.
     */
    val timeTableList = ArrayList<TimeTable?>()
    /**
     * True from onCreate until the first showFoodMenu call, so only the first menu load passes
     * shouldScroll = true to the pager.
     */
    var isInitialLoad = false
    /**
     * Forwarded to the pager's setup and set back to false after every applyFoodMenuSelection
     * call.
     */
    var isSelectionPending = false
    /**
     * Request code passed when the AR activity is started.
     */
    val arRequestCode: Int = 333
    /**
     * Sent with every food menu request in showRestaurantDetail.
     */
    var sortOrder = "CATEGORY"

    /**
     * Primary and tertiary are the white back and share icons used while the app bar is expanded.
     * Secondary and quaternary are used once it is fully collapsed.
     */
    var navIconPrimary: Drawable? = null
    var navIconSecondary: Drawable? = null
    var navIconTertiary: Drawable? = null
    var navIconQuaternary: Drawable? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before setContentView and before initListeners, because both read
        // its views.
        binding = ActivityRestaurantDetailNewBinding.inflate(getLayoutInflater())
        enableEdgeToEdge()
        val view = binding?.root
        setContentView(view)
        view?.applyInsetter()

        // Each extra falls back to -1 when it is missing.
        focusFoodId = getIntent().getLongExtra("foodId", -1L)
        menuCategoryId = getIntent().getLongExtra("menuCategoryId", -1L)
        vendorId = getIntent().getStringExtra("vendorId")
        position = getIntent().getIntExtra("position", -1)
        getIntent().getStringExtra("vendorLocation")

        // A RestaurantDetailViewPager is built only so its instance field can be read. When that
        // field is null, a second object becomes the instance and is registered with EventBus.
        // onDestroy unregisters whatever instance is held.
        val pagerHolder = RestaurantDetailViewPager()
        if (pagerHolder.instance == null) {
            pagerHolder.instance = RestaurantDetailViewPager()
            EventBus.getDefault().register(pagerHolder.instance)
        }
        viewPager = pagerHolder.instance

        if (binding?.viewPager != null) {
            // Links the tab strip to the pager, passing false for auto-refresh.
            binding?.tabLayout?.setupWithViewPager(binding?.viewPager, false)
        }

        initListeners()

        // The cover is sized to half the screen width. For example, a 1080 px wide device gives a
        // 540 px tall cover. The cast needs the cover's parent to be a LinearLayout.
        val deviceWidth = getResources().getDisplayMetrics().widthPixels
        val desiredHeight = deviceWidth.toFloat() / 2

        val la = binding?.layoutCover?.getLayoutParams() as LinearLayout.LayoutParams
        la.height = desiredHeight.toInt()
        binding?.layoutCover?.setLayoutParams(la)

        val decorView = getWindow().getDecorView()
        // A light status bar flag makes the system draw dark status bar icons over the light
        // background.
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR

        // Registers for CartChangeEvent delivery to onEvent. onDestroy undoes this.
        EventBus.getDefault().register(this)

        // A fresh screen scrolls to its focus item on the first menu load, and no selection is
        // pending yet.
        isInitialLoad = true
        isSelectionPending = false

        // Used only when a real location is available. It stores the coordinates first so later
        // retries and AR requests can reuse them.
        val onLocationReceived: (Double, Double) -> Unit = { latitude, longitude ->
            userLatitude = latitude
            userLongitude = longitude
            presenter.getRestaurantDetail(vendorId, latitude, longitude)
        }

        val locationClient = LocationServices.getFusedLocationProviderClient(this)
        // Without location permission, with no last known location, or when the lookup fails, the
        // detail is requested at 0.0, 0.0. When the last location is null or the lookup fails, the
        // stored coordinates keep their default of 0.0.
        if (PermissionUtil.hasLocationPermission(this)) {
            // The Task listeners are tied to this activity, so Play Services drops them when the
            // activity stops.
            locationClient.lastLocation.addOnSuccessListener(this) { location: Location? ->
                if (location != null) {
                    onLocationReceived(location.latitude, location.longitude)
                } else {
                    presenter.getRestaurantDetail(vendorId, 0.0, 0.0)
                }
            }.addOnFailureListener(this) {
                presenter.getRestaurantDetail(vendorId, 0.0, 0.0)
            }
        } else {
            userLatitude = 0.0
            userLongitude = 0.0
            presenter.getRestaurantDetail(vendorId, 0.0, 0.0)
        }

        // Switches the toolbar icons between their expanded and collapsed look
        binding?.appBar?.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val isCollapsed = Math.abs(verticalOffset) >= appBarLayout.totalScrollRange
            // The app bar counts as collapsed once the offset reaches the full scroll range. For
            // example, with a range of 400 an offset of -400 switches to the secondary icons,
            // while -399 keeps the primary ones.
            binding?.imgBack?.setImageDrawable(if (isCollapsed) navIconSecondary else navIconPrimary)
            binding?.imgShare?.setImageDrawable(if (isCollapsed) navIconQuaternary else navIconTertiary)
        })

        // These drawables are read when the offset listener fires, not when it is registered.
        navIconPrimary = ContextCompat.getDrawable(this, R.drawable.ic_arrow_back_white)
        navIconSecondary = ContextCompat.getDrawable(this, R.drawable.ic_arrow_back_secondary)
        navIconQuaternary = ContextCompat.getDrawable(this, R.drawable.ic_share_secondary)
        navIconTertiary = ContextCompat.getDrawable(this, R.drawable.ic_share_white)
    }


    /**
     * Wires every clickable view once. Most handlers build a new listener object on each click,
     * passing this activity.
     */
    private fun initListeners() {
        binding?.ratingLayout?.setOnClickListener { onReviewClicked() }

        binding?.restaurantInfo?.imgCall.onClick {
            // Request code 10001 is handled in onRequestPermissionsResult, which offers the
            // vendor's phone numbers once the permission is granted.
            requestPermissions(arrayOf(Manifest.permission.CALL_PHONE), 10001)
        }
        binding?.restaurantInfo?.imgFavourite.onLoggedInClick(this) { FavouriteClickListener(this).onClicked(this) }
        binding?.fabGridList.onClick { ToggleGridClickListener(this).onClicked() }
        binding?.openingHours?.imgExpand.onClick { toggleInfoPanel() }
        binding?.openingHours?.txtTodayTiming.onClick { toggleInfoPanel() }
        // Opens the cart for this vendor only.
        binding?.cartBar?.cartLayout.onClick { Routes.openCart(this, vendorId, null) }
        binding?.imgAr.onClick { ArGameClickListener(this).onClicked() }

        binding?.imgShareCollapsed.onClick { ShareClickListener(this).onClicked() }
        binding?.imgShare.onClick { ShareClickListener(this).onClicked() }
        binding?.txtSortByName.onClick { VendorTabClickListener(this).onClicked() }
        binding?.txtSortByCategory.onClick { CategoryTabClickListener(this).onClicked() }

        binding?.imgBackCollapsed.onClick { onBackPressed() }
        binding?.restaurantInfo?.imgLocation.onClick { OpenLocationClickListener(this).onClicked() }
        binding?.restaurantInfo?.imgInfo.onClick { WebsiteClickListener(this).onClicked() }
        binding?.imgBack.onClick { onBackPressed() }
        binding?.fabMenu.onClick { SubCategoryFilterClickListener(this).onClicked() }
        binding?.categorySheetOverlay.onClick { HideFilterClickListener(this).onClicked() }
        binding?.layoutSearch.onClick { launchMenuSearch() }
        // Registers a second offset listener in addition to the icon switcher added in onCreate.
        binding?.appBar?.addOnOffsetChangedListener(AppBarOffsetListener(this))

    }

    /**
     * Has no thread mode, so EventBus calls it on the thread that posted the event. Any cart
     * change rebuilds the bar for this vendor.
     */
    @Subscribe
    fun onEvent(event: CartChangeEvent?) {
        updateCartBar()
    }

    override fun createPresenter(): RestaurantDetailPresenter {
        return RestaurantDetailPresenter()
    }

    /**
     * Chooses what the pager should focus on, then rebuilds the pager from categoryList. The first
     * loop finds the menu whose food id equals focusFoodId and takes its category. The second loop
     * can replace only that category. For example, food 42 in category 7 with menuCategoryId 9
     * gives category 9 as the selected category and food 42's menu as the selected menu.
     */
    fun applyFoodMenuSelection(shouldScroll: Boolean) {
        var selectedFoodMenu: FoodMenu? = null
        var selectedCategory: Category? = null

        for (menu in allFoodMenus) {
            if (menu.food.foodId.toLong() == focusFoodId) {
                selectedFoodMenu = menu
                selectedCategory = menu.category
                break
            }
        }

        // A requested menu category takes precedence over the category of the focused food
        if (menuCategoryId != -1L) {
            // Stops at the first menu in category 9, for example, and takes its Category object.
            for (menu in allFoodMenus) {
                if (menu.category.id.toLong() == menuCategoryId) {
                    selectedCategory = menu.category
                    break
                }
            }
        }

        // The pager gets a reference to this activity before it is set up.
        viewPager?.activity = this

        if (selectedCategory != null || selectedFoodMenu != null) {
            // Collapses the header only when there is something to focus on. With both ids at -1
            // and no matching food, the header stays as it is.
            binding?.appBar?.setExpanded(false)
        }

        // The pager is rebuilt only when both the binding and the pager exist. The pending flag is
        // still cleared otherwise.
        binding?.let {
            viewPager?.let { pager ->
                // Update indicator icons for all menus before passing to viewPager
                for (category in categoryList) {
                    // Only menus reachable through categoryList get an icon. The icon is null when
                    // no delivery schedule matches the product's delivery target id.
                    for (menu in category.foodMenus) {
                        val populatedDelivery =
                            presenter.restaurantInteractor.deliveryScheduleDbManager.getScheduleByTargetId(menu.food.productDeliveryTargetId)
                        menu.food.setDeliveryScheduleIcon(
                            if (populatedDelivery != null) populatedDelivery.targetIcon else null
                        )
                    }
                }

                pager.setupViewPager(
                    it.viewPager,
                    getSupportFragmentManager(),
                    categoryList,
                    restaurant,
                    favouriteFoodMenus,
                    selectedCategory,
                    selectedFoodMenu,
                    shouldScroll,
                    isSelectionPending
                )
            }
        }
        isSelectionPending = false
    }

    override fun setFabGridListIcon(defaultView: String?) {
        // Matches "List" or "Grid" without regard to case. A null value or any other text leaves
        // the current icon unchanged.
        if (defaultView.orEmpty().equals("List", ignoreCase = true)) {
            binding?.fabGridList?.setImageResource(R.drawable.ic_list_view)
        } else if (defaultView.orEmpty().equals("Grid", ignoreCase = true)) {
            binding?.fabGridList?.setImageResource(R.drawable.ic_grid_view)
        }
    }

    /**
     * Converts the DTO response into new lists first, then swaps them into the fields, so an empty
     * response clears all three lists.
     */
    override fun showFoodMenu(response: MutableList<FoodMenuDto>) {
        val menus = ArrayList<FoodMenu>()
        val categories = ArrayList<Category>()
        val favouriteFoods = ArrayList<FoodMenu>()

        if (response.isNotEmpty()) {
            for (i in response.indices) {
                val tempFoodMenus = ArrayList<FoodMenu>()
                val foodMenuDto = response[i]
                // A Category is built only when both totalItems and hidden are present. When it is
                // null, that DTO's items still go into the full and favourite lists with a null
                // category, but they belong to no category's foodMenus.
                val category =
                    if (foodMenuDto?.totalItems != null) foodMenuDto?.hidden?.let {
                        Category(
                            foodMenuDto.categoryId.toString(),
                            foodMenuDto.category,
                            foodMenuDto.totalItems!!.toInt(),
                            true,
                            it,
                            foodMenuDto.categoryDesc,
                            foodMenuDto.icon,
                            foodMenuDto.url
                        )
                    } else {
                        null
                    }

                category?.setGridViewAvailable(foodMenuDto?.gridViewAvailable ?: false)
                category?.setDefaultView(foodMenuDto?.defaultView)

                if (category != null) {
                    categories.add(category)
                }

                val foodItems = foodMenuDto?.items
                if (foodItems != null &&
                    foodItems.size > 0
                ) {
                    val count = foodItems.size
                    for (j in 0..<count) {
                        val foodItemsDto = foodItems[j]
                        // Missing numbers default to 0 or 0.0, and missing flags default to false.
                        val food = Food(
                            foodMenuDto.categoryId.toString(),
                            foodItemsDto.productId ?: 0,
                            foodItemsDto.name,
                            foodItemsDto.price ?: 0.0,
                            foodItemsDto.productDesc,
                            foodItemsDto.isFavouriteProduct ?: false,
                            foodItemsDto.oldPrice ?: 0.0,
                            foodItemsDto.productDeliveryTargetId ?: 0,
                            foodItemsDto.available ?: false,
                            foodItemsDto.showItemImage ?: false
                        )
                        food.setFoodImage(foodItemsDto.productImage)
                        food.setFoodgridImage(foodItemsDto.productGridImage)
                        food.setOldprice(foodItemsDto.oldPrice ?: 0.0)
                        food.setType(foodItemsDto.type)
                        food.setCategoryTree(foodItemsDto.tags)
                        food.setQuantityInfo(foodItemsDto.quantityInfo)
                        food.setItemDisplayTag(foodItemsDto.itemDisplayTag)
                        food.setKeyword(foodItemsDto.keyword)

                        val foodMenu = FoodMenu(category, food)
                        // Only items flagged true are added. A null flag counts as not favourite.
                        if (foodItemsDto.isFavouriteProduct == true) {
                            favouriteFoods.add(foodMenu)
                        }
                        tempFoodMenus.add(foodMenu)
                        menus.add(foodMenu)
                    }
                    // Replaces the category's menus with this DTO's items, so each Category holds
                    // exactly the items from its own DTO.
                    category?.setFoodMenus(tempFoodMenus)
                }
            }
        }

        val vm: FoodMenuVM = FoodMenuVM(menus, categories, favouriteFoods)
        allFoodMenus.clear()
        categoryList.clear()
        favouriteFoodMenus.clear()

        // Each view-model list is copied in only when it is non-null. Otherwise the matching field
        // stays empty after the clear.
        if (vm.foodMenuListAll != null) {
            allFoodMenus.addAll(vm.foodMenuListAll!!)
        }
        if (vm.foodCategoryList != null) {
            categoryList.addAll(vm.foodCategoryList!!)
        }
        if (vm.foodMenuListFavourite != null) {
            favouriteFoodMenus.addAll(vm.foodMenuListFavourite!!)
        }
        // Skips the pager rebuild while the activity is finishing. isInitialLoad is still cleared,
        // so later loads do not scroll.
        if (!isFinishing) {
            applyFoodMenuSelection(isInitialLoad)
        }
        isInitialLoad = false
    }

    /**
     * Shows or hides each header row based on whether its value is present. The distance and
     * duration blocks both set dividerDistance and the duration block runs second, so its result
     * wins. For example, a distance with an empty duration leaves that divider hidden.
     */
    override fun showVendorDetail(detail: VendorDetailDto) {
        if (!detail.deliveryDistanceString.isNullOrEmpty()) {
            binding?.imgDistance?.setVisibility(View.VISIBLE)
            binding?.txtDistance?.setVisibility(View.VISIBLE)
            binding?.dividerDistance?.setVisibility(View.VISIBLE)

            binding?.txtDistance?.setText(detail.deliveryDistanceString)
        } else {
            binding?.imgDistance?.setVisibility(View.GONE)
            binding?.txtDistance?.setVisibility(View.GONE)
            binding?.dividerDistance?.setVisibility(View.GONE)
        }

        if (!detail.deliveryDuration.isNullOrEmpty()) {
            binding?.imgDeliveryTime?.setVisibility(View.VISIBLE)
            binding?.txtDeliveryTime?.setVisibility(View.VISIBLE)
            binding?.dividerDistance?.setVisibility(View.VISIBLE)
            binding?.dividerTime?.setVisibility(View.VISIBLE)

            binding?.txtDeliveryTime?.setText(detail.deliveryDuration)
        } else {
            binding?.imgDeliveryTime?.setVisibility(View.GONE)
            binding?.txtDeliveryTime?.setVisibility(View.GONE)
            binding?.dividerDistance?.setVisibility(View.GONE)
            binding?.dividerTime?.setVisibility(View.GONE)
        }

        if (!detail.deliveryCharge?.charge.isNullOrEmpty()) {
            binding?.imgDeliveryCharge?.setVisibility(View.VISIBLE)
            binding?.txtDeliveryCharge?.setVisibility(View.VISIBLE)

            // The charge text is parsed as HTML in legacy mode before display.
            binding?.txtDeliveryCharge?.setText(
                Html.fromHtml(
                    detail.deliveryCharge?.charge,
                    Html.FROM_HTML_MODE_LEGACY
                )
            )
        } else {
            binding?.imgDeliveryCharge?.setVisibility(View.GONE)
            binding?.txtDeliveryCharge?.setVisibility(View.GONE)
        }

        // A null color passes the first test but fails the length check. Only a seven-character
        // value such as "#1A2B3C" is parsed.
        if (!(detail.deliveryCharge?.color == "")) {
            val color = detail.deliveryCharge?.color
            if (color != null && color.length == 7) {
                binding?.txtDeliveryCharge?.setTextColor(Color.parseColor(detail.deliveryCharge?.color))
            }
        }

        val fontSize = detail.deliveryCharge?.fontSize
        // The size is truncated before the zero check, so 0.5 counts as zero and leaves the size
        // unchanged. Other values are applied in sp.
        if (fontSize != null && fontSize.toInt() != 0) {
            binding?.txtDeliveryCharge?.setTextSize(fontSize.toFloat())
        }

        if (detail.hasRating == true) {
            binding?.ratingLayout?.setEnabled(true)
            binding?.ratingLayout?.setVisibility(View.VISIBLE)
            binding?.txtRating?.setText(detail.vendorRating.toString())
            // With a totalReview of 12, this shows "(12 ratings)".
            binding?.txtRatingCount?.setText("(" + detail.totalReview + " ratings)")
        } else {
            binding?.ratingLayout?.setEnabled(false)
            binding?.ratingLayout?.setVisibility(View.GONE)
            binding?.txtRating?.setVisibility(View.GONE)
            binding?.imgRating?.setVisibility(View.GONE)

            // Without a rating, the count view either shows the no-review message or is hidden.
            if (detail.noReviewMessage.isNullOrEmpty()) {
                binding?.txtRatingCount?.setVisibility(View.GONE)
            } else {
                binding?.txtRatingCount?.setText(detail.noReviewMessage)
            }
        }
    }


    /**
     * Loads this vendor's cart and sums the totalPrice of the foods stored under the cart's
     * restaurant id. With no cart, the lookup uses "-1". totalItems is the number of food rows
     * returned. For example, three rows priced 150, 200 and 50 give "Rs. 400.00/-" and "Total
     * Items: 3 ".
     */
    override fun updateCartBar() {
        val shoppingCart = ShoppingCartDbManager.getCartByRestaurantId(vendorId.orEmpty())
        val totalItems: Int
        var totalAmount = 0.0
        val restaurantId =
            if (shoppingCart != null) "" + shoppingCart.mRestaurantId else ""
        val foodList = FoodDbManager.getFoodsByRestaurantId(if (restaurantId == "") "-1" else restaurantId)
        totalItems = foodList.size
        val foodCount = foodList.size
        for (i in 0..<foodCount) {
            val food = foodList.get(i) as Food?
            totalAmount += if (food != null) food.totalPrice else 0.0
        }
        // Stays empty unless the cart has foods, so an empty cart never matches vendorId.
        val cartRestaurantId =
            if (foodList.isNotEmpty() && shoppingCart?.mRestaurantId != null) shoppingCart.mRestaurantId else ""

        // The bar opens only when the cart's restaurant id exactly equals vendorId and the sum is
        // positive. One of the two animations plays on every call, even when the visibility does
        // not change.
        if (vendorId.equals(cartRestaurantId, ignoreCase = false) && totalAmount > 0) {
            val animOpen: Animation =
                AnimationUtils.loadAnimation(this, R.anim.anim_slide_in_up)
            binding?.cartBar?.root?.startAnimation(animOpen)
            binding?.cartBar?.cartContainer?.setVisibility(View.VISIBLE)
        } else {
            val animClose: Animation =
                AnimationUtils.loadAnimation(this, R.anim.anim_slide_out_down)

            binding?.cartBar?.root?.startAnimation(animClose)
            binding?.cartBar?.cartContainer?.setVisibility(View.GONE)
        }
        // Uses the default locale, so the decimal separator follows the device settings.
        binding?.cartBar?.txtTotalPrice?.setText(
            String.format(
                Locale.getDefault(),
                "Rs. %.2f/-",
                totalAmount
            )
        )
        binding?.cartBar?.txtTotalItems?.setText(
            if (totalItems > 1) "Total Items: " + totalItems + " " else "Total Item: $totalItems"
        )
    }

    public override fun onDestroy() {
        super.onDestroy()
        val pager = viewPager
        // Mirrors the registrations made in onCreate.
        if (pager != null && pager.instance != null) {
            EventBus.getDefault().unregister(pager.instance)
        }
        EventBus.getDefault().unregister(this)
    }

    /**
     * Chooses the icon and animation from the state before the toggle, then flips the flag.
     */
    fun toggleInfoPanel() {
        if (isInfoExpanded) {
            binding?.openingHours?.imgExpand?.setImageResource(R.drawable.ic_expand_more_black_24dp)
            SlideViewAnimation.collapse(binding?.openingHours?.rvTimeTable)
        } else {
            binding?.openingHours?.imgExpand?.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.ic_expand_less_black_24dp
                )
            )
            SlideViewAnimation.expand(binding?.openingHours?.rvTimeTable)
        }

        isInfoExpanded = !isInfoExpanded
    }

    override fun showError(message: String?) {
        // The AR button is hidden along with the error message.
        Util.showMessage(this, message)
        binding?.imgAr?.setVisibility(View.GONE)
    }

    override fun showVendorTimings(vendorTimingModelList: MutableList<VendorTimingDto?>) {
        try {
            if (vendorTimingModelList.isNotEmpty()) {
                for (i in vendorTimingModelList.indices) {
                    val vendorTimingDto = vendorTimingModelList[i]
                    // An entry is marked as today when its dayOfWeek equals java.util.Calendar's
                    // DAY_OF_WEEK, which runs from 1 for Sunday to 7 for Saturday. On a Tuesday,
                    // for example, an entry with dayOfWeek 3 is today. A missing dayOfWeek becomes
                    // 0 and never counts as today.
                    val TimeTable = TimeTable(
                        vendorTimingDto?.day,
                        vendorTimingDto?.dayOfWeek ?: 0,
                        vendorTimingDto?.openingTime,
                        vendorTimingDto?.closingTime,
                        (vendorTimingDto?.dayOfWeek != null) && (Calendar.getInstance()
                            .get(Calendar.DAY_OF_WEEK) == vendorTimingDto.dayOfWeek),
                        vendorTimingDto?.isVendorClosed ?: false
                    )
                    timeTableList.add(TimeTable)
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // An empty result still gets an adapter, built on a new empty list.
        if (timeTableList.size > 0) {
            showTimeTables(timeTableList)
        } else {
            showTimeTables(ArrayList<TimeTable?>())
        }
    }

    /**
     * Sets the adapter, then picks today's entry for the collapsed summary line. If several
     * entries are marked as today, the last one wins. If none is, the value from an earlier call
     * stays in place.
     */
    fun showTimeTables(timeTables: ArrayList<TimeTable?>) {
        val adapter = TimeTableAdapter(this, timeTables)
        binding?.openingHours?.rvTimeTable?.setAdapter(adapter)

        for (timeTable in timeTables) {
            if (timeTable != null &&
                timeTable.isToday
            ) {
                todayTimeTable = timeTable
            }
        }

        // A closed day shows the holiday string. Otherwise the line reads, for example, "10:00 -
        // 22:00", or is empty when no entry is today.
        if (todayTimeTable != null &&
            todayTimeTable!!.isVendorClosed
        ) {
            binding?.openingHours?.txtTodayTiming?.setText(
                UIUtil.fromHtml(
                    getString(
                        R.string.text_ii_holiday
                    )
                )
            )
        } else {
            binding?.openingHours?.txtTodayTiming?.setText(
                UIUtil.fromHtml(
                    todayTimeTable?.let {
                        it.openingTime.toString() + " - " + it.closingTime
                    } ?: ""
                )
            )
        }
    }

    /**
     * For a non-null vendor, timings are requested first and the header is filled. Menus are
     * requested last, so restaurant is already set when applyFoodMenuSelection passes it to the
     * pager. A null vendor hides the content and shows the message with a retry.
     */
    override fun showRestaurantDetail(details: Restaurant?, message: String?) {
        binding?.layoutContent?.setVisibility(View.VISIBLE)
        binding?.layoutDetail?.setVisibility(View.VISIBLE)

        if (details != null) {
            presenter.getVendorTimings(vendorId)
            binding?.openingHours?.rvTimeTable?.setNestedScrollingEnabled(false)

            // The layout manager and divider are set up each time a non-null detail arrives.
            binding?.openingHours?.rvTimeTable?.setLayoutManager(LinearLayoutManager(this))
            binding?.openingHours?.rvTimeTable
                ?.addItemDecoration(HorizontalDividerItemDecoration(this))

            restaurant = details

            binding?.txtToolbarTitle?.setText(details.name)

            // When sorting is allowed, the sort controls are shown and the title only wraps its
            // text. Otherwise the title takes the full width.
            if (restaurant?.isAllowSortByCategory == true) {
                binding?.layoutSort?.setVisibility(View.VISIBLE)
                binding?.txtMenuTitle?.setLayoutParams(
                    RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                    )
                )
            } else {
                binding?.layoutSort?.setVisibility(View.GONE)
                binding?.txtMenuTitle?.setLayoutParams(
                    RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                    )
                )
            }


            if (restaurant != null &&
                restaurant?.ifIsVendorClosed() == true
            ) {
                binding?.layoutClosed?.setVisibility(View.VISIBLE)
                binding?.layoutClosed?.setBackgroundResource(R.drawable.circular_red_stroke_rectangle_shape)

                // The warning icon replaces the first three characters of text_identifier followed
                // by the close notice. That string therefore needs at least three characters for
                // setSpan's range.
                val builder = SpannableString(
                    (getString(R.string.text_identifier) + restaurant?.closeNotice)
                )

                val image = ContextCompat.getDrawable(this, R.drawable.ic_warning)

                if (image != null) {
                    image.setBounds(0, 0, image.getIntrinsicWidth(), image.getIntrinsicHeight())
                }
                builder.setSpan(
                    if (image != null) ImageSpan(image, ImageSpan.ALIGN_BASELINE) else null,
                    0,
                    3,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                binding?.txtClosedNotice?.setText(builder)
            } else {
                binding?.layoutClosed?.setVisibility(View.GONE)
            }


            // The literal text "null" counts as no promotion.
            if (!restaurant?.promoTitle.isNullOrEmpty() &&
                !restaurant?.promoTitle.equals("null", ignoreCase = false)
            ) {
                binding?.layoutPromo?.visibility = View.VISIBLE
                binding?.txtPromoTitle?.setText(restaurant?.promoTitle)
                binding?.txtPromoText?.setText(restaurant?.promoText ?: "")
            } else {
                binding?.layoutPromo?.visibility = View.GONE
            }

            // A vendor that is not delivering keeps its message hidden unless one is given
            if (restaurant?.isDelivering == false) {
                val notDeliveryMessage = restaurant?.notDeliveryMessage
                if (notDeliveryMessage != null && notDeliveryMessage.length > 0) {
                    binding?.txtNotDelivering?.setText(restaurant?.notDeliveryMessage)
                    val notDeliveryMessageColor = restaurant?.notDeliveryMessageColor
                    if (notDeliveryMessageColor != null && notDeliveryMessageColor.length > 0) {
                        // Color.parseColor throws IllegalArgumentException when the stored color
                        // is not a recognised format.
                        binding?.txtNotDelivering
                            ?.setTextColor(Color.parseColor(restaurant?.notDeliveryMessageColor))
                    }
                    binding?.txtNotDelivering?.visibility = View.VISIBLE
                }
            } else {
                binding?.txtNotDelivering?.visibility = View.GONE
            }

            binding?.txtName?.setText(restaurant?.name)
            binding?.txtCuisine?.setText(restaurant?.cuisine)

            if (!restaurant?.minimumOrderAmount.isNullOrEmpty() &&
                restaurant?.minimumOrderAmount != "0"
            ) {
                binding?.txtMinOrder.show()

                binding?.txtMinOrder?.setText(
                    String.format(
                        Locale.getDefault(),
                        "Min Order Rs. %.2f",
                        restaurant?.minimumOrderAmount?.toDouble()
                    )
                )
            } else {
                binding?.txtMinOrder.hide()
            }

            val spannableStringBuilder = SpannableStringBuilder()
            // The address line starts with address1.
            spannableStringBuilder.append(SpannableString(restaurant?.address1))

            if (LocationPreference.currentLocation != null &&
                restaurant?.isMultivendor == false
            ) {
                val meters: SpannableString = SpannableString("")
                meters.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorPrimary)),
                    0,
                    meters.length,
                    0
                )
                spannableStringBuilder.append(" $meters")
            }
            binding?.txtAddress?.setText(spannableStringBuilder)

            if (restaurant?.description.isNullOrEmpty()) {
                binding?.txtDescriptionLabel?.visibility = View.GONE
                binding?.txtDescription?.visibility = View.GONE
            } else {
                binding?.txtDescriptionLabel?.visibility = View.VISIBLE
                binding?.txtDescription?.visibility = View.VISIBLE
                binding?.txtDescription?.setText(restaurant?.description)
                SpannableStringBuilders.makeTextViewResizable(
                    binding?.txtDescription,
                    3,
                    "Read More",
                    true
                )
            }


            // The AR button needs both a vendor that allows AR and a logged-in user. The favourite
            // icon is updated only for logged-in users.
            if (restaurant?.isAllowAR == true && Util.isLoggedIn()) {
                binding?.imgAr?.visibility = View.VISIBLE
            } else {
                binding?.imgAr?.visibility = View.GONE
            }
            if (Util.isLoggedIn()) {
                binding?.restaurantInfo?.imgFavourite?.setImageResource(if (restaurant?.isFavouriteVendor == true) R.drawable.ic_ellipese_heart_fill else R.drawable.ic_ellipse_heart)
            }

            val imageUrl = restaurant?.vendorImage
            // A null or blank URL loads the placeholder drawable itself. Otherwise the placeholder
            // is shown while loading and again on error. Both paths need the binding to be
            // non-null because of the !! casts.
            if (imageUrl == null || imageUrl.isBlank()) {
                Glide.with(binding?.imgCover?.context!!)
                    .load(R.drawable.ic_dummy_food)
                    .placeholder(R.drawable.ic_dummy_food)
                    .into(binding?.imgCover!!)
            } else {
                Glide.with(binding?.imgCover?.context!!)
                    .load(imageUrl)
                    .placeholder(R.drawable.ic_dummy_food)
                    .error(R.drawable.ic_dummy_food)
                    .into(binding?.imgCover!!)
            }

            binding?.let {
                // Recomputes the cover height at half the screen width. For example, a 720 px wide
                // screen gives 360 px.
                val desiredHeight = getResources().getDisplayMetrics().widthPixels * 0.5f
                val la = it.layoutCover.getLayoutParams()
                la.height = desiredHeight.toInt()
                it.layoutCover.setLayoutParams(la)
            }

            // Multivendor listings show no logo. A single vendor's logo is loaded into imgLogo.
            if (restaurant?.isMultivendor == true) {
                binding?.layoutLogo?.visibility = View.GONE
            } else {
                binding?.layoutLogo?.visibility = View.VISIBLE
                binding?.imgLogo?.loadImage(restaurant?.vendorLogo)
            }
            if (!restaurant?.beyoundHoursWarning.isNullOrEmpty()) {
                binding?.openingHours?.txtBeyondHoursWarning?.setText(restaurant?.beyoundHoursWarning)
                binding?.openingHours?.txtBeyondHoursWarning?.setVisibility(View.VISIBLE)
            } else {
                binding?.openingHours?.txtBeyondHoursWarning?.setVisibility(View.GONE)
            }

            Util.hideProgressDialog()
            binding?.layoutDetail?.setVisibility(View.VISIBLE)

            // Sends no menu request when vendorId is null.
            vendorId?.let { presenter.getFoodMenus(it, sortOrder) }
        } else {
            binding?.layoutContent?.setVisibility(View.GONE)
            Util.hideProgressDialog()
            // The retry reloads this vendor with the coordinates stored when the location arrived,
            // which are 0.0 without a location.
            Util.showAlertDialog(this, null, message) {
                this@RestaurantDetailActivityK.presenter.getRestaurantDetail(
                    vendorId, userLatitude,
                    userLongitude
                )
            }
        }
    }

    public override fun onBackPressed() {
        Handler(Looper.getMainLooper()).postDelayed({ }, 1000L)

        super.onBackPressed()
        // The shared sessionExpired flag is set here, and also before opening the AR and menu
        // search screens.
        BaseMvpActivity.sessionExpired = true
    }

    override fun finish() {
        super.finish()
        // The exit animation is set right after finishing, so it applies to this close.
        overridePendingTransition(R.anim.stay, R.anim.slide_out_right)
    }

    public override fun onResume() {
        super.onResume()
        // For a vendorId of "15", the screen name is "RESTAURANT-15". A null vendorId gives
        // "RESTAURANT-null".
        val screenName = ("RESTAURANT-" + vendorId)
        if (analyticsHelper == null) {
            analyticsHelper = FirebaseAnalyticsHelper(this)
        }
        analyticsHelper?.logScreenView(screenName)

        isResumeHandled = false

        val sharedPref = getSharedPreferences("winArStatus", MODE_PRIVATE)
        val hasWon = sharedPref.getBoolean("winAr", false)

        // After an AR win, the stored coupon is applied once with the saved coordinates, and the
        // flag is then cleared so the next resume does not apply it again.
        if (hasWon) {
            presenter?.getApplyARCoupons(
                arCouponId,
                arCouponCode,
                userLatitude,
                userLongitude
            )
            val editor = getSharedPreferences("winArStatus", MODE_PRIVATE).edit()
            editor.putBoolean("winAr", false)
            editor.apply()
        }

        // The bar is hidden at once when there is no cart. The full rebuild runs two seconds
        // later.
        if (ShoppingCartDbManager.getCartByRestaurantId(vendorId.orEmpty()) == null) {
            binding?.cartBar?.cartContainer?.setVisibility(View.GONE)
        }

        Handler(Looper.getMainLooper()).postDelayed({ updateCartBar() }, 2000L)
    }

    public override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Only code 10001, from the call button, is handled here. All other codes go to the
        // superclass, and a denied permission does nothing.
        if (requestCode == 10001) {
            if (PermissionUtil.hasCallPermission(this)) {
                // Returns early when both numbers are empty. This guarantees at least one entry in
                // phones, so phones[0] below always exists.
                if (restaurant?.phone1.isNullOrEmpty()) {
                    if (restaurant?.phone2.isNullOrEmpty()) {
                        return
                    }
                }

                val phones = ArrayList<String>()
                if (!restaurant?.phone1.isNullOrEmpty()) {
                    restaurant?.phone1?.let { phones.add(it) }
                }

                val phone = restaurant?.phone2
                if (phone != null && !phone.isEmpty()) {
                    restaurant?.phone2?.let { phones.add(it) }
                }

                if (!phones.isEmpty() && !PermissionUtil.hasCallPermission(this)) {
                    requestPermissions(
                        arrayOf(Manifest.permission.CALL_PHONE),
                        10001
                    )
                } else if (phones.size > 1) {
                    // With two numbers, the user picks one from a list before the call
                    // confirmation appears.
                    DialogUtil.showPhoneNumbersDialog(this, phones) { position ->
                        DialogUtils.showCallConfirmationDialog(this@RestaurantDetailActivityK, phones[position])
                    }
                } else {
                    DialogUtils.showCallConfirmationDialog(this, phones[0])
                }
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    public override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar home button behaves like the system back action.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Saves the first coupon's id and code for onResume to apply after an AR win. It then starts
     * ArActivity with the result and the vendor's AR radius, through ArDeviceSupportUtils and
     * arRequestCode.
     */
    override fun showArPreResult(result: ARPreResult?) {
        if (result?.coupons != null &&
            !result.coupons!!.isEmpty()
        ) {
            result.coupons?.get(0)?.title
            arCouponId = result.coupons?.get(0)?.id ?: 0
            arCouponCode = result.coupons?.get(0)?.code
        }

        val currentRestaurant = restaurant
        BaseMvpActivity.sessionExpired = true
        val intent = Intent(this, ArActivity::class.java)
        intent.putExtra("INTENT_AR_RESULT", result)
        intent.putExtra(
            "INTENT_RADIUS",
            currentRestaurant?.radiusAR
        )
        ArDeviceSupportUtils.startArActivityIfSupported(this@RestaurantDetailActivityK, intent, arRequestCode)
    }

    /**
     * These FabListener callbacks let the menu pages hide and show the grid or list toggle.
     */
    override fun onHideFab() {
        binding?.fabGridList?.hide()
    }

    override fun onShowFab() {
        binding?.fabGridList?.show()
    }

    override fun onReviewClicked() {
        // When the screen was opened with the "review_and_add" extra, tapping the rating returns
        // to the previous screen. Otherwise, with no network, nothing happens.
        if (getIntent().hasExtra("review_and_add")) {
            onBackPressed()
        } else {
            if (Util.isNetworkAvailable(this)) {
                if (Util.isLoggedIn()) {
                    VendorRatingClickListener(this).onClick(binding?.ratingLayout)
                } else {
                    Toast.makeText(
                        this,
                        getString(R.string.text_please_login_here),
                        Toast.LENGTH_SHORT
                    ).show()
                    // Users who are not logged in see a toast and are sent to login.
                    startActivity(Intent(this, LoginActivity::class.java))
                }
            }
        }
    }

    fun launchMenuSearch() {
        // Does nothing until a menu has loaded.
        if (allFoodMenus.isEmpty()) return

        val foodMenus = allFoodMenus
        val currentRestaurant = this.restaurant

        // The menu list is passed through the DataResult singleton, and only the restaurant goes
        // in the intent.
        DataResult.getInstance().data = foodMenus

        BaseMvpActivity.sessionExpired = true
        val intent = Intent(this, RestaurantMenuSearchActivity::class.java)
        intent.putExtra(
            "intent_restaurant",
            currentRestaurant
        )
        startActivity(intent)

        overridePendingTransition(R.anim.anim_slide_in_up, R.anim.slide_out_left)
    }
}
