/*
 * Shows one store's screen. It binds the layout by hand, then runs a chain of callbacks:
 * showStoreConfig asks for vendor detail, showVendorDetail asks for filter options,
 * showFilterOptions asks for vendor timings, and showCategories requests the category product list
 * that showProducts puts into the view pager. A store that is out of service, or has id 0, shows a
 * banner instead of the menu, or switches the host to its first bottom tab. The sort order, brand
 * ids and sold-out flag chosen in the filter sheet are kept in fields and sent with every product
 * reload. The cart bar is rebuilt from the local cart database and sets shared bottom-padding
 * flags on the two menu fragments.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.viewbinding.ViewBindings
import androidx.viewpager.widget.ViewPager
import com.app.foodmandu.R
import com.app.foodmandu.databinding.FragmentStoreDetailBinding
import com.app.foodmandu.databinding.RestaurantNoticeBinding
import com.app.foodmandu.databinding.RestaurantPromoBinding
import com.app.foodmandu.databinding.StoreCartBarBinding
import com.app.foodmandu.databinding.StoreOpeningBinding
import com.app.foodmandu.feature.analytics.FirebaseAnalyticsHelper
import com.app.foodmandu.feature.base.BaseMvpActivity
import com.app.foodmandu.feature.base.BaseMvpFragment
import com.app.foodmandu.feature.bottomNav.MainActivity
import com.app.foodmandu.feature.deliveryHours.DeliveryHoursBottomSheetFragment
import com.app.foodmandu.model.Food
import com.app.foodmandu.model.Restaurant
import com.app.foodmandu.model.ShoppingCart
import com.app.foodmandu.model.StoreConfig
import com.app.foodmandu.model.TimeTable
import com.app.foodmandu.model.event.CartChangeEvent
import com.app.foodmandu.model.event.LoginEvent
import com.app.foodmandu.model.listener.FinishListener
import com.app.foodmandu.model.listener.OnClickListener
import com.app.foodmandu.model.restaurant.RestaurantLayout
import com.app.foodmandu.model.restaurant.VendorDetailDto
import com.app.foodmandu.model.restaurant.storeCategory.StoreCategoryResponseItem
import com.app.foodmandu.model.restaurant.VendorTimingDto
import com.app.foodmandu.model.restaurant.storeProduct.filterOption.BrandListItem
import com.app.foodmandu.model.restaurant.storeProduct.filterOption.FilterOptionResponse
import com.app.foodmandu.model.restaurant.storeProduct.filterOption.SortingOptionsItem
import com.app.foodmandu.mvpArch.database.FoodDbManager
import com.app.foodmandu.mvpArch.database.ShoppingCartDbManager
import com.app.foodmandu.mvpArch.feature.login.LoginActivity
import com.app.foodmandu.mvpArch.feature.shared.viewPager.StoreDetailViewPager
import com.app.foodmandu.mvpArch.feature.storeCartDialog.StoreFilterBottomSheet
import com.app.foodmandu.mvpArch.feature.storeCartDialog.StoreSubCategoryBottomSheet
import com.app.foodmandu.mvpArch.feature.storeDetail.storeFavouriteFragment.StoreMenuFavouriteFragment
import com.app.foodmandu.mvpArch.feature.storeDetail.storeMenuFragment.StoreMenuFragment
import com.app.foodmandu.util.PermissionUtil
import com.app.foodmandu.util.UIUtil
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.customView.customFontView.bold.BoldTextView
import com.app.foodmandu.util.customView.customFontView.medium.MediumTextView
import com.app.foodmandu.util.customView.customFontView.regular.RegularTextView
import com.app.foodmandu.util.extensions.gone
import com.app.foodmandu.util.extensions.loadImage
import com.app.foodmandu.util.extensions.loadImageWithPlaceholder
import com.app.foodmandu.util.extensions.show
import com.app.foodmandu.util.extensions.subscribeClick
import com.app.foodmandu.util.routes.Routes
import com.google.android.gms.location.LocationServices
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.tabs.TabLayout
import com.makeramen.roundedimageview.RoundedImageView
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONException

/**
 * Casts its activity to MainActivity when showStoreMenu is false and for request code 2999, so
 * those paths need that host. Screen state lives in fields that persist across reloads started by
 * bus events.
 */
class StoreDetailFragment :
    BaseMvpFragment<StoreDetailFragmentView, StoreDetailFragmentPresenter>(),StoreDetailFragmentView {
    /**
     * Stays null unless onCreateView finds every required child. Later UI updates use safe calls
     * on it, so they do nothing while it is null.
     */
    internal var binding: FragmentStoreDetailBinding? = null
    private lateinit var analytics: FirebaseAnalyticsHelper
    /**
     * Set only in showCategories. When showVendorDetail reads it, it holds what an earlier timing
     * response left, or null before the first one.
     */
    private var todayTimeTable: TimeTable? = null
    private var restaurant: Restaurant? = null
    /**
     * Set from the store config. loadProducts parses it as an Int, and updateCartBar compares it
     * with the cart's restaurant id.
     */
    internal var storeId: String? = null
    /**
     * Both coordinates stay 0.0 when location permission is missing or no last location is known.
     * Their values are sent with the vendor detail request.
     */
    internal var userLatitude: Double = 0.0
    internal var userLongitude: Double = 0.0
    /**
     * Builds the category pages and jumps to a chosen category. It is taken from the holder's
     * instance in onViewCreated.
     */
    private var viewPager: StoreDetailViewPager? = null

    private var filterBottomSheet: StoreFilterBottomSheet? = null
    /**
     * Null until showFilterOptions runs; until then the filter icon does nothing.
     */
    private var filterOptionResponse: FilterOptionResponse? = null

    private var subCategoryBottomSheet : StoreSubCategoryBottomSheet? = null

    private var vendorDetail: VendorDetailDto? = null
    /**
     * Replaced by the filter sheet's choice and sent with each product request.
     */
    private var sortOrder:String? = "RELEVANCE"
    /**
     * Passed unchanged to setupViewPager; nothing in this class changes it from -1.
     */
    private var sortPosition:Int? = -1
    /**
     * Cleared and refilled in place each time filters are applied.
     */
    private var brandIds = ArrayList<Int>()

    /**
     * Latest category response. It feeds both the pager and the sub-category sheet.
     */
    private var categories = ArrayList<StoreCategoryResponseItem?>()
    /**
     * Each timing response appends to this list, and entries are never removed.
     */
    private var timeTables: java.util.ArrayList<TimeTable> = java.util.ArrayList()

    /**
     * Starts true. Applying filters with a null flag sets it to false.
     */
    private var showSoldOutAtBottom = true

    /**
     * Cleared and refilled from each timing response.
     */
    private var vendorTimings: java.util.ArrayList<VendorTimingDto> = java.util.ArrayList()

    /**
     * Any cart change posted on the bus recomputes the cart bar.
     */
    @Subscribe
    fun onEvent(cartChangeEvent: CartChangeEvent?) {
        updateCartBar()
    }

    /**
     * After a login, products are requested again with the current sort and filters.
     */
    @Subscribe
    fun onEvent(loginEvent: LoginEvent?) {
        loadProducts()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_store_detail, container, false)
        // Every required child is looked up in turn; the id of the first missing one is reported
        var missingId = R.id.app_bar_layout
        // Each step sets missingId before its lookup. A failed lookup leaves by return@run with
        // that id still set, and control falls through to the throw below.
        run {
            val appBarLayout = ViewBindings.findChildViewById<AppBarLayout>(view, missingId) ?: return@run
            missingId = R.id.action_button
            val actionButton = ViewBindings.findChildViewById<Button>(view, missingId) ?: return@run
            missingId = R.id.store_header
            // Some children are only checked for presence and are not kept in the binding.
            ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@run
            missingId = R.id.store_coordinator
            ViewBindings.findChildViewById<CoordinatorLayout>(view, missingId) ?: return@run
            missingId = R.id.collapsing_toolbar
            ViewBindings.findChildViewById<CollapsingToolbarLayout>(view, missingId) ?: return@run
            // The inflated root must be a FrameLayout. It is passed to the binding twice, once as
            // the root and once as its own field.
            val rootLayout = view as FrameLayout
            missingId = R.id.vendor_logo
            val vendorLogo = ViewBindings.findChildViewById<RoundedImageView>(view, missingId) ?: return@run
            missingId = R.id.search_icon
            val searchIcon = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
            missingId = R.id.category_icon
            val categoryIcon = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
            missingId = R.id.out_of_service_image
            val outOfServiceImage = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
            missingId = R.id.restaurant_notice
            val noticeView = ViewBindings.findChildViewById<View>(view, missingId) ?: return@run
            val restaurantNotice = RestaurantNoticeBinding.bind(noticeView)
            missingId = R.id.store_opening
            val openingView = ViewBindings.findChildViewById<View>(view, missingId) ?: return@run
            val storeOpening = StoreOpeningBinding.bind(openingView)
            missingId = R.id.restaurant_promo
            val promoView = ViewBindings.findChildViewById<View>(view, missingId) ?: return@run
            val restaurantPromo = RestaurantPromoBinding.bind(promoView)
            missingId = R.id.out_of_service_layout
            val outOfServiceLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@run
            missingId = R.id.store_cart_bar
            val cartBarView = ViewBindings.findChildViewById<View>(view, missingId) ?: return@run
            val storeCartBar = StoreCartBarBinding.bind(cartBarView)
            missingId = R.id.store_body
            ViewBindings.findChildViewById<RelativeLayout>(view, missingId) ?: return@run
            missingId = R.id.store_inner_layout
            ViewBindings.findChildViewById<RelativeLayout>(view, missingId) ?: return@run
            missingId = R.id.store_content_layout
            val storeContentLayout = ViewBindings.findChildViewById<RelativeLayout>(view, missingId) ?: return@run
            missingId = R.id.store_extra_layout
            ViewBindings.findChildViewById<RelativeLayout>(view, missingId) ?: return@run
            missingId = R.id.cart_bar_holder
            ViewBindings.findChildViewById<RelativeLayout>(view, missingId) ?: return@run
            missingId = R.id.tab_layout
            val tabLayout = ViewBindings.findChildViewById<TabLayout>(view, missingId) ?: return@run
            missingId = R.id.store_header_title
            ViewBindings.findChildViewById<MediumTextView>(view, missingId) ?: return@run
            missingId = R.id.out_of_service_subtitle
            val outOfServiceSubtitle = ViewBindings.findChildViewById<MediumTextView>(view, missingId) ?: return@run
            missingId = R.id.out_of_service_title
            val outOfServiceTitle = ViewBindings.findChildViewById<BoldTextView>(view, missingId) ?: return@run
            missingId = R.id.delivery_time_info
            val deliveryTimeInfo = ViewBindings.findChildViewById<MediumTextView>(view, missingId) ?: return@run
            missingId = R.id.filter_icon
            val filterIcon = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
            missingId = R.id.filter_count
            val filterCount = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.empty_products_text
            val emptyProductsText = ViewBindings.findChildViewById<RegularTextView>(view, missingId) ?: return@run
            missingId = R.id.not_delivery_message
            val notDeliveryMessage = ViewBindings.findChildViewById<RegularTextView>(view, missingId) ?: return@run
            missingId = R.id.view_pager
            val pager = ViewBindings.findChildViewById<ViewPager>(view, missingId) ?: return@run
            // The binding is assigned only after every lookup succeeds. Otherwise it stays null
            // and the method throws instead of returning a view.
            binding = FragmentStoreDetailBinding(
                rootLayout,
                appBarLayout,
                actionButton,
                rootLayout,
                vendorLogo,
                searchIcon,
                categoryIcon,
                outOfServiceImage,
                restaurantNotice,
                storeOpening,
                restaurantPromo,
                outOfServiceLayout,
                storeCartBar,
                storeContentLayout,
                tabLayout,
                outOfServiceSubtitle,
                outOfServiceTitle,
                deliveryTimeInfo,
                filterIcon,
                filterCount,
                emptyProductsText,
                notDeliveryMessage,
                pager
            )
            return rootLayout
        }
        // getResourceName gives the full package:type/entry name of the id for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * This pairs with the guarded register in onViewCreated. The fragment stays subscribed while
     * only its view is destroyed and recreated.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Receives cart and login events
        if (!EventBus.getDefault().isRegistered(this)) {
            // The guard is needed because a recreated view runs onViewCreated again while the
            // instance is still registered, and EventBus throws on a second register of the same
            // subscriber.
            EventBus.getDefault().register(this)
        }

        arguments?.getLong("foodId", -1L)
        arguments?.getLong("menuCategoryId", -1L)
        arguments?.getInt("position", -1)

        // The arguments must hold "outOfServiceData" as a StoreConfig; a missing value makes this
        // non-null cast throw.
        val storeConfig = arguments?.getSerializable("outOfServiceData") as StoreConfig

        val viewPagerHolder = StoreDetailViewPager()
        if (viewPagerHolder.instance == null) {
            viewPagerHolder.instance = StoreDetailViewPager()
        }
        viewPager = viewPagerHolder.instance
        // The tabs follow the pager's pages. Passing true for autoRefresh rebuilds the tabs when
        // the pager's adapter content changes.
        if (binding?.viewPager != null) {
            binding?.tabLayout?.setupWithViewPager(binding?.viewPager, true)
        }

        binding?.actionButton?.setOnClickListener {
            requireActivity().onBackPressed()
        }

        // First presenter request made once the view exists.
        presenter.getVersionCode(requireContext())


    }

    /**
     * The helper is created on the first call and reused after that.
     */
    override fun logAnalyticsEvent(screenName: String) {
        if (!::analytics.isInitialized) {
            analytics = FirebaseAnalyticsHelper(requireContext())
        }
        analytics.logScreenView(screenName)
    }

    /**
     * Example: the cart for store "12" holds two foods priced 150.0 and 200.5. The bar then reads
     * "Rs. 350.50/-" and "2 Items" and is shown. With one food it reads "1 Item".
     */
    internal fun updateCartBar() {
        // A null storeId is looked up as the empty-string id.
        val cart: ShoppingCart? =
            ShoppingCartDbManager.getCartByRestaurantId(storeId ?: "")
        var selectedRestaurantId: String = ""
        if (cart != null) {
            selectedRestaurantId =
                "" + cart.getmRestaurantId()
        }
        val items: List<Food?> =
            FoodDbManager.getFoodsByRestaurantId(if (selectedRestaurantId.equals("")) "-1" else selectedRestaurantId)
        // The count is the number of stored food rows, not the sum of their quantities.
        var totalQuantity: Int = items.size
        var totalAmount = 0.0
        for (i in 0 until items.size) {
            val item: Food? = items[i]
            totalAmount += item?.totalPrice ?: 0.0
        }

        // An empty food list clears the id, so the bar is hidden even if a cart row exists.
        var visibleRestaurantId: String
        if (items.isEmpty()) {
            visibleRestaurantId = ""
        } else {
            visibleRestaurantId =
                cart?.getmRestaurantId() ?: ""
        }

        binding?.storeCartBar?.firstText?.setText(String.format(Locale.getDefault(), "Rs. %.2f/-", totalAmount))
        binding?.storeCartBar?.secondText?.setText("$totalQuantity${if (totalQuantity > 1) " Items" else " Item"}")
        // The bar shows only when the cart belongs to the store on screen and the total is above
        // zero; a null storeId never matches. The static padding flags on both menu fragments
        // follow the same visibility.
        if (storeId.equals(visibleRestaurantId, false) && totalAmount > 0) {
            binding?.storeCartBar?.container?.visibility = View.VISIBLE
            StoreMenuFragment.showBottomPadding = true
            StoreMenuFavouriteFragment.hasBottomPadding = true
        } else {
            binding?.storeCartBar?.container?.visibility = View.GONE
            StoreMenuFragment.showBottomPadding = false
            StoreMenuFavouriteFragment.hasBottomPadding = false
        }
    }

    /**
     * When opened with review_and_add, it sets the shared sessionExpired flag and goes back
     * instead of opening the cart. Without network, nothing happens.
     */
    override fun proceedToCart() {
        val cachedReviewAndAdd = arguments?.getBoolean("review_and_add") ?: false
        if (cachedReviewAndAdd) {
            BaseMvpActivity.sessionExpired = true
            requireActivity().onBackPressed()
        } else if (Util.isNetworkAvailable(requireContext())) {

            // start cart activity perform order
            if (Util.isLoggedIn()) {
                Routes.openCart(requireContext(), storeId, "STORE")
            } else {
                // A user who is not logged in gets a toast and the login screen. The cart is not
                // opened from here after the login.
                val intent = Intent(requireContext(), LoginActivity::class.java)
                Toast.makeText(
                    requireContext(),
                    getString(R.string.errorMsgLoginFirst),
                    Toast.LENGTH_SHORT
                ).show()
                startActivity(intent)
            }
        }
    }

    /**
     * A null storeId skips the request, and a non-numeric one makes toInt throw. The current sort,
     * brand ids and sold-out flag go with every request.
     */
    fun loadProducts() {
        storeId?.let { presenter.getStoreCategory(it.toInt(),sortOrder,brandIds,showSoldOutAtBottom) }
    }

    /**
     * Replaces the categories and rebuilds the pages. restaurant is passed as it stands, which is
     * null if vendor detail has not arrived yet.
     */
    override fun showProducts(response: List<StoreCategoryResponseItem>) {
        categories.clear()
        categories.addAll(response)

        binding?.let {
            viewPager?.setupViewPager(it.viewPager, requireActivity().supportFragmentManager, categories, restaurant,sortOrder,brandIds,showSoldOutAtBottom,sortPosition)
        }

        // An empty response leaves an empty pager and shows the empty-products text instead.
        if (response.isNotEmpty()) {
            binding?.emptyProductsText?.visibility = View.GONE
        } else {
            binding?.emptyProductsText?.visibility = View.VISIBLE
        }
    }

    override fun createPresenter(): StoreDetailFragmentPresenter {
        return StoreDetailFragmentPresenter()
    }

    override fun showStoreConfig(storeConfig: StoreConfig) {
        storeId = storeConfig.storeId?.toString()
        // For store 12 this logs the screen "RESTAURANT-12". A null storeId logs
        // "RESTAURANT-null".
        this.logAnalyticsEvent("RESTAURANT-$storeId")
        // The cart bar refresh waits a fixed 2000 ms on the main looper.
        Handler(Looper.getMainLooper()).postDelayed({
            updateCartBar()
        }, 2000)

        // A null outOfService counts as in service, but a storeId of 0 never does. The menu is
        // skipped only when showStoreMenu is exactly false; null falls through to the
        // out-of-service view.
        if (storeConfig.outOfService != true && storeConfig.storeId != 0) {
            binding?.outOfServiceLayout?.visibility = View.GONE
            // Wraps the vendor request so that both location callbacks send whatever the
            // coordinate fields hold at that moment.
            val finishListener = object : FinishListener {
                override fun onFinish() {
                    presenter.getRestaurantDetails(storeId, userLatitude, userLongitude)
                }
            }
            val fusedLocationClient =
                LocationServices.getFusedLocationProviderClient(requireContext())
            // The vendor request is made from the success or failure callback. A null last location
            // or a failed lookup keeps the previous coordinates, which start at 0.0. Without
            // permission, 0.0, 0.0 is sent.
            if (PermissionUtil.isLocationPermissionGranted(requireContext())) {
                val locationTask = fusedLocationClient.lastLocation
                locationTask.addOnSuccessListener(requireActivity()) { location: Location? ->
                    if (location != null) {
                        userLatitude = location.latitude
                        userLongitude = location.longitude
                    }
                    finishListener.onFinish()
                }
                locationTask.addOnFailureListener(requireActivity()) {
                    finishListener.onFinish()
                }
            } else {
                // Without permission the fields are reset too, so they match the 0.0, 0.0 that is
                // sent.
                userLatitude = 0.0
                userLongitude = 0.0
                presenter.getRestaurantDetails(storeId, 0.0, 0.0)
            }
        } else if (storeConfig.showStoreMenu == false ){
            (activity as MainActivity).selectBottomTab(0)
        }else {
            // This branch is reached when the store is out of service or has id 0, and
            // showStoreMenu is not false. It hides the menu content and fills the banner from the
            // config.
            binding?.storeContentLayout?.visibility = View.GONE
            binding?.outOfServiceLayout?.visibility = View.VISIBLE
            binding?.let { it.outOfServiceImage.loadImage(storeConfig.image) }
            // Title and subtitle are each shown only when non-empty; an empty string hides its
            // view.
            if (storeConfig.title != null && storeConfig.title!!.length > 0) {
                binding?.outOfServiceTitle?.visibility = View.VISIBLE
                binding?.outOfServiceTitle?.text = storeConfig.title
            } else {
                binding?.outOfServiceTitle?.visibility = View.GONE
            }
            if (storeConfig.subTitle != null && storeConfig.subTitle!!.length > 0) {
                binding?.outOfServiceSubtitle?.visibility = View.VISIBLE
                binding?.outOfServiceSubtitle?.text = storeConfig.subTitle
            } else {
                binding?.outOfServiceSubtitle?.visibility = View.GONE
            }
        }
    }

    /**
     * Fills the header from vendor detail, wires the toolbar icons and ends by requesting filter
     * options. If w is null, the restaurant is built from nulls and the fallback values below.
     */
    override fun showVendorDetail(w: VendorDetailDto?) {

        this.vendorDetail = w

        val window: Window = requireActivity().getWindow()
        // Content is no longer drawn behind the system bars. A light status bar appearance gives
        // dark status bar icons.
        WindowCompat.setDecorFitsSystemWindows(window, true)
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = true

        ContextCompat.getDrawable(requireContext(), R.drawable.ic_plus_inactive)
        ContextCompat.getDrawable(requireContext(), R.drawable.ic_plus)
        ContextCompat.getDrawable(requireContext(), R.drawable.ic_minus_inactive)
        ContextCompat.getDrawable(requireContext(), R.drawable.ic_minus)

        DeliveryHoursBottomSheetFragment(vendorTimings)

        // Search sets the shared sessionExpired flag even when offline, but opens the store search
        // only with network.
        binding?.searchIcon?.subscribeClick(object : OnClickListener {
            override fun onClicked() {
                BaseMvpActivity.sessionExpired = true
                if (Util.isNetworkAvailable(requireContext())) {
                    Routes.openStoreSearch(requireContext(),storeId,restaurant)
                }
            }
        })

        // Tapping the cart bar asks the presenter for the shopping cart.
        binding?.storeCartBar?.container?.subscribeClick(object : OnClickListener {
            override fun onClicked() {
                presenter?.getShoppingCart()
            }
        })

        binding?.categoryIcon?.subscribeClick(object : OnClickListener {
            override fun onClicked() {
                // Each click builds a new sheet from the current categories. A pick dismisses the
                // sheet, collapses the app bar and passes both positions, which may be null, to
                // selectCategory.
                subCategoryBottomSheet = StoreSubCategoryBottomSheet(categories) { categoryPosition: Int?, subCategoryPosition: Int? ->
                    BaseMvpActivity.sessionExpired = true
                    subCategoryBottomSheet?.dismiss()
                    binding?.appBarLayout?.setExpanded(false)
                    viewPager?.selectCategory(binding?.viewPager,categoryPosition,subCategoryPosition)
                }
                // The !! holds because the sheet was assigned just above.
                subCategoryBottomSheet!!.show(requireActivity().supportFragmentManager,"storeFilterCategoryBottomSheet")
            }
        })

        binding?.filterIcon?.subscribeClick(object : OnClickListener {
            override fun onClicked() {
               if(filterOptionResponse != null) {
                   // The first callback only dismisses the sheet. The second replaces sort, brands
                   // and sold-out flag, updates the badge and reloads products; its fourth Boolean
                   // is ignored.
                   filterBottomSheet =  StoreFilterBottomSheet(filterOptionResponse!!, {
                       filterBottomSheet?.dismiss()
                   }, { sortOrder: String?, brandIds: List<Int>?, showSoldOutAtBottom: Boolean?, _: Boolean ->
                       BaseMvpActivity.sessionExpired = true

                       filterBottomSheet?.dismiss()
                       this@StoreDetailFragment.brandIds.clear()
                       this@StoreDetailFragment.sortOrder   = sortOrder
                       this@StoreDetailFragment.brandIds.addAll(brandIds?: ArrayList())
                       this@StoreDetailFragment.showSoldOutAtBottom = showSoldOutAtBottom ?: false

                       // The badge counts one per brand plus one for any sort code other than
                       // "REL". Two brands with a non-"REL" sort show "3"; no brands with "REL"
                       // hides the badge.
                       var numberOfFilterApplied = brandIds?.size ?: 0

                       // Increase the number of applied filters count if sorting is applied
                       if (sortOrder != null && sortOrder != "REL") {
                           numberOfFilterApplied++
                       }

                       if (numberOfFilterApplied >= 1) {
                           binding?.filterCount?.visibility = View.VISIBLE
                           binding?.filterCount?.text =  numberOfFilterApplied.toString()
                       } else {
                           binding?.filterCount?.visibility = View.GONE
                       }
                       loadProducts()
                   })
                   filterBottomSheet!!.show(requireActivity().supportFragmentManager,"storeFilterBottomSheet")

               // After show, the shared response's selection state is set from the fields. A
               // sorting option is selected when its code equals sortOrder, and a brand is marked
               // when its id is in brandIds.
               filterOptionResponse!!.sortingOptions.forEachIndexed(action = { index: Int, item: SortingOptionsItem ->
                   item.isSelected = item.shortCode == sortOrder
               })

                   filterOptionResponse!!.setShowSoldOutItemsAtBottom(showSoldOutAtBottom)

                   filterOptionResponse!!.brandList.forEachIndexed(action = { mainPosition: Int, item:BrandListItem ->
                        brandIds.forEachIndexed (action = { subPosition: Int, number: Int ->
                            if(item.id == number){
                                item.isSelected = true
                            }
                        })
                   })

               }
            }
        })

        // Posted to the pager's queue so the collapse runs after the current pass instead of
        // immediately.
        binding?.viewPager?.post {
            binding?.appBarLayout?.setExpanded(false)
        }

        // toString on a null gives the text "null". So a missing id, minimum amount, closed flag,
        // deal flag, phone number or sub-menu visibility reaches Restaurant as "null".
        val vendorId: String = w?.id.toString()
        var name = w?.name
        var shortName = w?.shortName
        var address = w?.address1
        var cuisine = w?.cuisine
        var coverPhoto = w?.vendorCoverImageName
        var logo = w?.vendorLogoImageName
        var minimumOrderAmount: String = w?.minimumOrderAmount.toString()
        var isClose: String = w?.isVendorClosed.toString()
        var closeNotice = w?.closeNotice
        var hasPromo: String = w?.hasDeal.toString()
        var promoNotice = w?.dealDescription
        var latitude = w?.locationLat ?: 0.0
        var longitude = w?.locationLng ?: 0.0
        var openingHours = w?.description
        var is_like = w?.isFavouriteVendor ?: 0
        var openTime = w?.openingTime
        var closeTime = w?.closingTime
        // recurringOrder is always 0 and levelHourList is always empty when built here.
        var recurringOrder: Int = 0
        var maxRecurringDate = w?.maxRecurringOrderDate
        var availableDays = w?.recurringOrderAvailableDays
        var isARFood: Boolean = w?.allowAR ?: false
        var radiusAR: Int = w?.radiusAR ?: 0
        var isMultiVendor: Boolean = w?.multiVendor ?: false
        var phoneNumber1: String = w?.phoneNumber1.toString()
        var phoneNumber2: String = w?.phoneNumber2.toString()
        var levelHourList = ArrayList<RestaurantLayout>()
        var vendorWebsite = w?.vendorWebSite
        var shareLink = w?.vendorShareLink
        var itemAddWarning = w?.itemAddWarning
        var promoTitle = w?.promoTitle
        var promoText = w?.promoText
        var isDelivering: Boolean = w?.delivering ?: false
        var notDeliveryMessage = w?.notDeliveryMessage
        var notDeliveryMessageColor = w?.notDeliveryMessageColor
        var allowSortByCategory: Boolean = w?.allowSortByCategory ?: false
        var beyoundHoursWarning = w?.beyoundHoursWarning
        var distance = w?.distance
        var deliveryDistanceString = w?.deliveryDistanceString
        var enableMenuFeature: String = w?.subMenuVisibility.toString()
        var deliveryTimeInfo  = w?.deliveryTimeInfo



        // The restaurant is rebuilt on every call. The arguments are positional, so their order
        // must match the constructor.
        restaurant = Restaurant(
            vendorId,
            name,
            shortName,
            address,
            cuisine,
            coverPhoto,
            logo,
            minimumOrderAmount,
            isClose,
            closeNotice,
            hasPromo,
            promoNotice,
            latitude,
            longitude,
            openingHours,
            is_like,
            openTime,
            closeTime,
            recurringOrder,
            maxRecurringDate,
            availableDays,
            isARFood,
            radiusAR,
            isMultiVendor,
            phoneNumber1,
            phoneNumber2,
            levelHourList,
            vendorWebsite,
            shareLink,
            itemAddWarning,
            promoTitle,
            promoText,
            isDelivering,
            notDeliveryMessage,
            notDeliveryMessageColor,
            allowSortByCategory,
            beyoundHoursWarning,
            distance,
            deliveryDistanceString,
            enableMenuFeature,
            deliveryTimeInfo
        )


        binding?.storeContentLayout?.visibility = View.VISIBLE

        // Multi-vendor stores hide the logo; other stores load it with a placeholder.
        if (restaurant?.isMultivendor() == true) {
            binding?.vendorLogo?.visibility = View.GONE
        } else {
            binding?.vendorLogo?.visibility = View.VISIBLE

            binding?.vendorLogo?.loadImageWithPlaceholder(restaurant?.vendorLogo)

        }


        // The delivery charge is shown only when non-empty.
        if (w?.deliveryCharge?.charge?.isNotEmpty() == true) {
            binding?.storeOpening?.firstText?.visibility = View.VISIBLE
            binding?.storeOpening?.firstText?.text =  w.deliveryCharge?.charge
        } else {
            binding?.storeOpening?.firstText?.visibility = View.GONE
        }

        // The colour is applied only to a value of exactly seven characters, such as "#FF5722".
        // Other lengths keep the current colour.
        if(w?.deliveryCharge?.color != "" && w?.deliveryCharge?.color?.length == 7) {
            binding?.storeOpening?.firstText?.setTextColor(Color.parseColor(w?.deliveryCharge?.color))
        }

        // lowercase with Locale.ROOT makes "Closed Now" match as well. The three opening texts
        // then get smaller sizes in sp.
        if (w?.beyoundHoursWarning?.lowercase(Locale.ROOT)=="closed now"){

            binding?.storeOpening?.firstText?.setTextSize(12.0f);
            binding?.storeOpening?.thirdText?.setTextSize(11.0f);
            binding?.storeOpening?.secondText?.setTextSize(12.0f)

        }

        // The message is the closed string followed by the close notice. The clock icon span
        // covers its first three characters, so the combined message needs at least three.
        if (restaurant != null && restaurant!!.ifIsVendorClosed()) {
            binding?.restaurantNotice?.noticeContainer?.visibility = View.VISIBLE
            binding?.restaurantNotice?.noticeContainer?.setBackgroundResource(R.drawable.bg_round_dark_orange)
            val closeNoticeMessage = getString(R.string.closed) + restaurant?.closeNotice
            val closeNoticeText = SpannableString(closeNoticeMessage)

            val closeIcon: Drawable? = ContextCompat.getDrawable(requireContext(), R.drawable.ic_clock)
            closeIcon?.setBounds(0, 0, closeIcon.intrinsicWidth, closeIcon.intrinsicHeight)

            val imageSpan = closeIcon?.let { ImageSpan(it, ImageSpan.ALIGN_BASELINE) }

            closeNoticeText.setSpan(imageSpan, 0, 3 , Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            binding?.restaurantNotice?.noticeText?.text = closeNoticeText
        } else {
            binding?.restaurantNotice?.noticeContainer?.visibility = View.GONE
        }


        // restaurant was assigned above, so the !! holds. The literal text "null" counts as no
        // title.
        if (restaurant!!.promoTitle != null && restaurant!!.promoTitle.isNotEmpty() && restaurant!!.promoTitle != "null") {
            binding?.restaurantPromo?.root?.visibility = View.VISIBLE
            binding?.restaurantPromo?.mediumText?.text = restaurant!!.promoTitle
            binding?.restaurantPromo?.regularText?.text = restaurant!!.promoText?:""
        } else {
            binding?.restaurantPromo?.root?.visibility = View.GONE
        }

        // If the store is not delivering and the message is empty, the view keeps its earlier
        // visibility. The colour is applied only when a colour string is present.
        if (restaurant?.isDelivering == null) {
            binding?.notDeliveryMessage?.visibility = View.GONE
        } else {
            if (!restaurant!!.isDelivering) {


                if (restaurant!!.notDeliveryMessage != null && restaurant!!.notDeliveryMessage.isNotEmpty()) {
                    binding?.notDeliveryMessage?.text=restaurant!!.notDeliveryMessage
                    if(restaurant!!.notDeliveryMessageColor != null && restaurant!!.notDeliveryMessageColor.isNotEmpty()){
                       binding?.notDeliveryMessage?.setTextColor(Color.parseColor(restaurant!!.notDeliveryMessageColor));
                    }
                    binding?.notDeliveryMessage?.visibility = View.VISIBLE
                }

            } else {
                binding?.notDeliveryMessage?.visibility = View.GONE
            }
        }

        // handle preparation time view
        if(!restaurant?.deliveryTimeInfo.isNullOrEmpty()){

            binding?.deliveryTimeInfo?.show()
            binding?.deliveryTimeInfo?.setText(restaurant?.deliveryTimeInfo)

        } else {

            binding?.deliveryTimeInfo?.gone()

        }



        binding?.storeOpening?.root?.show()


        // A today entry marked closed shows the closed-today text; otherwise the formatted opening
        // hours are shown.
        if (todayTimeTable!= null && todayTimeTable!!.isVendorClosed) {
            binding?.storeOpening?.secondText?.setText(UIUtil.fromHtml(getString(R.string.closed_today)))
        } else {
            binding?.storeOpening?.secondText?.setText(UIUtil.formatOpeningHours(restaurant?.openingHours))
        }

        // A non-empty warning is shown inside an orange border.
        if (!restaurant?.beyoundHoursWarning.isNullOrEmpty()){
            binding?.storeOpening?.thirdText?.setBackgroundResource(R.drawable.border_orange_less_curve)
            binding?.storeOpening?.thirdText?.text=restaurant?.beyoundHoursWarning
            binding?.storeOpening?.thirdText?.show()
        }else{

            binding?.storeOpening?.thirdText?.gone()
        }

        // Next step in the chain: filter options.
        presenter.getFilterOption()

    }


    /**
     * Keeps the response for the filter sheet, then requests vendor timings for the store.
     */
    override fun showFilterOptions(filterOptionResponse: FilterOptionResponse) {

        this.filterOptionResponse = filterOptionResponse;

        presenter.getVendorTiming(storeId)

    }

    /**
     * Receives vendor timings. Every entry becomes a TimeTable, the entry for today is found, and
     * then products are loaded.
     */
    override fun showCategories(response: List<VendorTimingDto>) {

        // This is the same list object as the field, so the appended entries remain in timeTables.
        val timetables: java.util.ArrayList<TimeTable> = timeTables

        vendorTimings.clear();
        vendorTimings.addAll(response)
        try {
            if (response.isNotEmpty()){
                for (i in response.indices) {
                    val timings: VendorTimingDto? = response[i]
                    val calendar: Calendar = Calendar.getInstance()
                    // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, and an entry is today's
                    // when its dayOfWeek equals that number. On a Tuesday only dayOfWeek 3
                    // matches; a null dayOfWeek is stored as 0 and never matches.
                    val today: Int = calendar.get(Calendar.DAY_OF_WEEK)
                    val timeTable = TimeTable(
                        timings?.day,
                        timings?.dayOfWeek ?: 0,
                        timings?.openingTime,
                        timings?.closingTime,
                        timings?.dayOfWeek != null && today == timings?.dayOfWeek,
                        timings?.isVendorClosed ?: false
                    )

                    timetables.add(timeTable)
                }
            }

        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // Both branches run the same scan over the accumulated list. The last entry marked today
        // wins, and an empty list leaves todayTimeTable unchanged.
        if(timetables.size>0){
            timetables.forEach { timing ->
                if (timing != null && timing.isToday) {
                    todayTimeTable=timing
                }}
        }else{
            timetables.forEach { timing ->
                if (timing != null && timing.isToday) {
                    todayTimeTable=timing
                }
            }
        }

        // Last step in the chain: products are requested with the current filters.
        loadProducts()



    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // This result code switches the host to its first bottom tab, which requires a
        // MainActivity host.
        if (requestCode == 2999) {
            (activity as MainActivity).selectBottomTab(0)
        }
    }

}
