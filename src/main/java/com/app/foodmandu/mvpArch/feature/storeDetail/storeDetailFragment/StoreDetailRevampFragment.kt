/*
 * Shows one store's page: a header with the vendor logos, delivery labels and opening hours,
 * category tabs, a product grid or a favourites grid, and a cart bar whose totals come from the
 * local cart tables. onViewCreated registers on EventBus, wires the click and scroll listeners,
 * builds the adapters and asks the presenter for the store configuration. setStoreConfig either
 * shows the out-of-service panel or reads the last known location and calls loadStoreDetails, and
 * the presenter then fills the screen through showVendorDetail, showCategories and
 * showStoreProducts. Tab selection feeds loadProductsForCategory, and every load request carries
 * the shared sortCode, selectedBrandIds and showSoldOutAtBottom values. Cart and favourite changes
 * go through the companion helpers, which update local rows before handing an action to the
 * presenter. Results come back through hideProgress7, makeFoodFavouriteUnFavouriteSuccess and
 * EventBus cart events that recompute the cart bar.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.activeandroid.util.Log
import com.airbnb.lottie.LottieAnimationView
import com.app.foodmandu.R
import com.app.foodmandu.databinding.FragmentStoreDetailRevampBinding
import com.app.foodmandu.databinding.RestaurantNoticeBinding
import com.app.foodmandu.databinding.RestaurantPromoBinding
import com.app.foodmandu.databinding.StoreCartBarBinding
import com.app.foodmandu.databinding.StoreOpeningBinding
import com.app.foodmandu.feature.UniversalSearch.InlineHelpers
import com.app.foodmandu.feature.analytics.FirebaseAnalyticsHelper
import com.app.foodmandu.feature.base.BaseMvpActivity
import com.app.foodmandu.feature.base.BaseMvpFragment
import com.app.foodmandu.feature.bottomNav.MainActivity
import com.app.foodmandu.feature.cart.util.CartSaveHelper
import com.app.foodmandu.model.CartItem
import com.app.foodmandu.model.Food
import com.app.foodmandu.model.StoreConfig
import com.app.foodmandu.model.event.CartChangeEvent
import com.app.foodmandu.model.event.CartDeleteEvent
import com.app.foodmandu.model.event.LoginEvent
import com.app.foodmandu.model.listener.CartSaveListener
import com.app.foodmandu.model.response.GeneralSuccessResponse
import com.app.foodmandu.model.response.shoppingCarts.FavouriteItem
import com.app.foodmandu.model.response.shoppingCarts.FoodCart
import com.app.foodmandu.model.restaurant.FoodItemsDto
import com.app.foodmandu.model.restaurant.PromoTextDto
import com.app.foodmandu.model.restaurant.VendorDetailV2Dto
import com.app.foodmandu.model.restaurant.storeCategory.StoreCategoryResponseItem
import com.app.foodmandu.model.restaurant.storeProduct.StoreProductResponse
import com.app.foodmandu.model.restaurant.storeProduct.StoreProductsItem
import com.app.foodmandu.model.restaurant.storeProduct.filterOption.FilterOptionResponse
import com.app.foodmandu.mvpArch.database.FoodDbManager
import com.app.foodmandu.mvpArch.database.ShoppingCartDbManager
import com.app.foodmandu.mvpArch.feature.cart.cartActivity.CartActivity
import com.app.foodmandu.mvpArch.feature.login.LoginActivity
import com.app.foodmandu.mvpArch.feature.shared.OneMartCustomTabLayout
import com.app.foodmandu.mvpArch.feature.shared.adapter.foodmanduStore.StorePromoAdapter
import com.app.foodmandu.mvpArch.feature.shared.adapter.storeFavouriteAdapter.StoreFavouriteListAdapter
import com.app.foodmandu.mvpArch.feature.shared.adapter.storeSubCategoryListAdapter.StoreSubCategoryListRevampAdapter
import com.app.foodmandu.mvpArch.feature.storeCartDialog.StoreAddToCartBottomSheet
import com.app.foodmandu.mvpArch.feature.storeCartDialog.StoreEditCartBottomSheet
import com.app.foodmandu.mvpArch.feature.storeCartDialog.StoreFilterBottomSheet
import com.app.foodmandu.mvpArch.feature.storeCartDialog.StoreSubCategoryBottomSheet
import com.app.foodmandu.util.DialogUtil
import com.app.foodmandu.util.ImageLoadUtils
import com.app.foodmandu.util.PermissionUtil
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.customView.customFontView.bold.BoldTextView
import com.app.foodmandu.util.customView.customFontView.medium.MediumTextView
import com.app.foodmandu.util.customView.customFontView.regular.RegularTextView
import com.app.foodmandu.util.enums.StoreScrollNavigationEnum
import com.app.foodmandu.util.extensions.hideView
import com.app.foodmandu.util.extensions.loadImage
import com.app.foodmandu.util.extensions.showView
import com.app.foodmandu.util.extensions.subscribeClick
import com.bumptech.glide.Glide
import com.google.android.gms.location.LocationServices
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.tabs.TabLayout
import java.util.Locale
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Acts as the view for StoreDetailRevampFragmentPresenter, which createPresenter supplies, and as
 * a CartSaveListener, although its cartSaved callback does nothing.
 */
class StoreDetailRevampFragment :
    BaseMvpFragment<StoreDetailRevampFragmentView, StoreDetailRevampFragmentPresenter>(),
    StoreDetailRevampFragmentView, CartSaveListener {

    /**
     * Stays null until onCreateView builds it by hand. Most view updates go through safe calls, so
     * they do nothing before then, but showVendorDetail dereferences it with !! and needs it to be
     * set.
     */
    var binding: FragmentStoreDetailRevampBinding? = null
    /**
     * Created on the first logAnalyticsEvent call and reused after that.
     */
    var analyticsHelper: FirebaseAnalyticsHelper? = null
    /**
     * Holds the store id as text, taken from StoreConfig. It names the analytics screen, selects
     * the cart row in calculateShoppingCartData and is sent by loadStoreDetails.
     * reloadSubCategories parses it back with toIntOrNull.
     */
    var storeId: String? = null
    /**
     * Stays 0.0 together with longitude when location permission is missing or the last location
     * is null. It is sent with every loadStoreDetails request.
     */
    var latitude: Double = 0.0
    var longitude: Double = 0.0
    /**
     * Assigned in setupAdapter, so showCategories can only run after setupAdapter has run.
     */
    lateinit var storeDetailTabLayout: OneMartCustomTabLayout
    var filterBottomSheet: StoreFilterBottomSheet? = null
    /**
     * Set by showFilterOptions. The filter icon ignores clicks while this is null.
     */
    var filterOptions: FilterOptionResponse? = null
    /**
     * Holds the current category as text, where "-11" means favourites. The tab callback and
     * showStoreProducts set it. A null id turns into the text "null", which toIntOrNull reads back
     * as null, so the cart-delete handler then redraws the sub-category adapter.
     */
    var selectedCategoryId = ""
    /**
     * The same list instance goes into every load action and gets marked in openFilterDialog, so
     * changes to it affect later requests.
     */
    val selectedBrandIds = ArrayList<Int>()

    /**
     * Cleared and refilled by showCategories. It feeds both the tab strip and the sub-category
     * bottom sheet.
     */
    val categories = ArrayList<StoreCategoryResponseItem?>()
    /**
     * Set by showVendorDetail. loadProductsForCategory sends nothing until this has an id.
     */
    var vendorDetail: VendorDetailV2Dto? = null
    /**
     * Sent with every product and category load. openFilterDialog marks the sort option whose
     * shortCode equals this value.
     */
    var sortCode: String? = "REL"
    var isCartVisible = false
    var isSearchActive = false

    lateinit var storePromoAdapter: StorePromoAdapter
    /**
     * The promo adapter holds this exact list, so showVendorDetail refills it in place rather than
     * replacing it.
     */
    val promoList by lazy { arrayListOf<PromoTextDto>() }

    lateinit var storeSubCategoryListRevampAdapter: StoreSubCategoryListRevampAdapter
    /**
     * A flat list that mixes sub-category header rows, banner rows and product rows. Both the
     * adapter and the span lookup index into it.
     */
    val productList by lazy { arrayListOf<StoreProductsItem>() }
    lateinit var productGridLayoutManager: GridLayoutManager

    lateinit var storeFavouriteListAdapter: StoreFavouriteListAdapter
    /**
     * Has the same flat layout as productList, but holds favourites; it is filled when the
     * category id is -11.
     */
    val favouriteProductList by lazy { arrayListOf<StoreProductsItem>() }
    lateinit var favouritesGridLayoutManager: GridLayoutManager
    /**
     * Passed to the tab setup and updated from the tab callback, so when the tabs are rebuilt the
     * last selected position can be restored.
     */
    var selectedTabIndex: Int? = null

    /**
     * Null or -1 means there is nothing to scroll to. scrollToSubCategory clears it once it has
     * been used.
     */
    var scrollToSubCategoryId: Int? = null

    /**
     * Sent with every load. openFilterDialog copies it into the filter response.
     */
    var showSoldOutAtBottom: Boolean = true

    /**
     * Sent with product loads. The presenter's scrollToNavigation answer decides whether a scroll
     * happens, and the scroll then resets this to NONE.
     */
    var scrollNavigationType = StoreScrollNavigationEnum.NONE

    val pageSize = 100

    /**
     * The last favourite request that was sent. makeFoodFavouriteUnFavouriteSuccess reads its
     * productId and action to update the star.
     */
    var pendingFavouriteItem = FavouriteItem()
    /**
     * Passed to the tab setup and then set back to false after each showCategories call.
     */
    var isFirstCategoryLoad: Boolean = false

    val cartItemList by lazy { arrayListOf<StoreProductsItem>() }

    /**
     * Kept in a field so the same instance can be found later. A new sheet is built on every
     * sub-category icon click.
     */
    var subCategoryBottomSheet: StoreSubCategoryBottomSheet? = null

    /**
     * Kept so hideProgress7 can dismiss it after the presenter answers.
     */
    var addToCartBottomSheet: StoreAddToCartBottomSheet? = null

    /**
     * Kept for the same reason as addToCartBottomSheet: hideProgress7 dismisses it.
     */
    var editCartBottomSheet: StoreEditCartBottomSheet? = null

    /**
     * setStoreConfig posts the cart recompute here one second later. Both onDestroyView and
     * onDestroy remove it.
     */
    val calculateShoppingCartHandler by lazy { Handler(Looper.getMainLooper()) }
    val calculateShoppingCartRunnable by lazy {
        Runnable {
            calculateShoppingCartData()
        }
    }

    val showBottomNavHandler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Makes the host activity's tab_layout view visible again. The scroll listener posts it
     * whenever a list stops scrolling.
     */
    val showBottomNavRunnable by lazy {
        Runnable {
            activity?.findViewById<View>(R.id.tab_layout)?.visibility = View.VISIBLE
        }
    }

    /**
     * Handed to the sub-category adapter. All of its messages are cleared on view and fragment
     * destruction.
     */
    val favUnFavHandler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Shared by both list adapters and cleared the same way as favUnFavHandler.
     */
    val cartUpdateHandler by lazy { Handler(Looper.getMainLooper()) }

    val updateMarginTopTransitionHandler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * A running sum of vertical scroll deltas from both lists; onScrolled adds to it.
     */
    var restoreScrollPosition: Int = 0

    /**
     * Registered when the fragment is constructed, as the Activity Result API requires. It
     * recomputes the cart bar whenever the cart screen returns, whatever the result code.
     */
    val cartActivityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            calculateShoppingCartData()
        }

    var pendingScrollOffset: Int = 0

    @Subscribe
    fun onEvent(loginEvent: LoginEvent?) {
    }

    // region Event
    @Subscribe
    fun onEvent(cartChangeEvent: CartChangeEvent?) {
        // Rebuilds the cart bar text and visibility from the local cart tables.
        calculateShoppingCartData()
    }

    /**
     * Only the adapter of the list currently on screen is redrawn.
     */
    @Subscribe
    fun onEvent(cartDeleteEvent: CartDeleteEvent?) {
        // -11 is the category id of the favourites list
        if (selectedCategoryId.toIntOrNull() == -11) storeFavouriteListAdapter.notifyDataSetChanged() else storeSubCategoryListRevampAdapter.notifyDataSetChanged()
    }

    override fun cartSaved() {
    }

    /**
     * Builds the helper on first use with requireContext, so the fragment must be attached when
     * this is called.
     */
    override fun logAnalyticsEvent(screenName: String) {
        if (analyticsHelper == null) {
            analyticsHelper = FirebaseAnalyticsHelper(requireContext())
        }
        analyticsHelper?.logScreenView(screenName)
    }

    override fun scrollToNavigation(scrollNavigationEnum: StoreScrollNavigationEnum) {
        // Only SCROLL_BY_CATEGORY leads to action; every other value is ignored.
        when (scrollNavigationEnum) {
            StoreScrollNavigationEnum.SCROLL_BY_CATEGORY -> {
                scrollToSubCategory()
            }

            else -> {

            }
        }
    }

    /**
     * Finds the first row in productList whose subCategoryId matches and places it 25 pixels above
     * the top edge. It then clears both the id and the navigation type, so later loads do not
     * scroll again.
     */
    fun scrollToSubCategory() {
        if (scrollToSubCategoryId == null || scrollToSubCategoryId == -1) return

        val position = productList.indexOfFirst {
            it.subCategoryId == scrollToSubCategoryId
        }
        productGridLayoutManager.scrollToPositionWithOffset(position, -25)
        scrollNavigationType = StoreScrollNavigationEnum.NONE
        scrollToSubCategoryId = null
    }

    /**
     * Converts with the screen density and truncates. For example, 16 dp at density 2.0 gives 32
     * px, and at density 1.5 gives 24 px.
     */
    fun dpToPx(dp: Int): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), resources.displayMetrics
        ).toInt()
    }

    /**
     * The argument is used as the bottom padding of both grids, even though it is named top; the
     * top padding stays at zero. For example, applyListPadding(132) at density 3.0 gives left 48
     * px, right 24 px and bottom 396 px. Both lists get the same padding, so switching between
     * them does not move the content.
     */
    fun applyListPadding(top: Int) {
        val leftPadding = dpToPx(16)  // left padding
        val rightPadding = dpToPx(8) // right padding
        val bottomPadding = dpToPx(top)
        binding?.rvProducts?.setPadding(
            leftPadding,
            dpToPx(0),
            rightPadding,
            bottomPadding
        )
        binding?.rvFavourites?.setPadding(
            leftPadding,
            dpToPx(0),
            rightPadding,
            bottomPadding

        )
    }

    override fun createPresenter() = StoreDetailRevampFragmentPresenter()

    /**
     * Only shows the message. The callers hide the list that should not be seen.
     */
    fun showEmptyMessage(messageRes: Int) {
        binding?.tvEmptyMessage?.apply {
            visibility = View.VISIBLE
            text = getString(messageRes)
        }
    }

    /**
     * Stores the vendor, loads its logo into both the large and the small image views with Glide,
     * and then fills the delivery-charge text, the opening hours, the close notice and the promo
     * list. Everything about the delivery charge comes from the first entry of deliveryCharge
     * only.
     */
    override fun showVendorDetail(vendorDetailV2Dto: VendorDetailV2Dto?) {
        vendorDetail = vendorDetailV2Dto
        Glide.with(binding?.ivVendorLogo?.context!!) // context from ImageView
            .load(vendorDetail?.vendorLogoImageName)
            .into(binding?.ivVendorLogo!!)

        Glide.with(binding?.ivVendorLogoSmall?.context!!) // context from ImageView
            .load(vendorDetail?.vendorLogoImageName)
            .into(binding?.ivVendorLogoSmall!!)
        // The charge text is shown only when the first entry has a non-empty charge; otherwise it
        // is hidden.
        if (!vendorDetail?.deliveryCharge?.firstOrNull()?.charge.isNullOrEmpty()) {
            binding?.storeOpening?.firstText?.visibility = View.VISIBLE
            binding?.storeOpening?.firstText?.text =
                vendorDetail?.deliveryCharge?.firstOrNull()?.charge
        } else {
            binding?.storeOpening?.firstText?.visibility = View.GONE
        }
        // The colour is applied only when it is exactly seven characters long, as in "#FF5500". A
        // nine-character "#AARRGGBB" value, or any other length, keeps the current text colour.
        if (vendorDetail?.deliveryCharge?.firstOrNull()?.color != "") {
            vendorDetail?.deliveryCharge?.firstOrNull()?.color?.let {
                if (it.length == 7) {
                    binding?.storeOpening?.firstText?.setTextColor(
                        Color.parseColor(
                            vendorDetail?.deliveryCharge?.firstOrNull()?.color
                        )
                    )
                }
            }
        }
        // Check if vendor is closed
        if (vendorDetail?.closeNotice?.lowercase(Locale.ROOT) == "closed now"
            ||
            vendorDetail?.isVendorClosed == true
        ) {
            // Shrinks the three opening texts when the close notice reads "closed now" in any
            // letter case, or when the closed flag is set. Nothing here sets the sizes back.
            binding?.storeOpening?.firstText?.setTextSize(12f)
            binding?.storeOpening?.thirdText?.textSize = 11f
            binding?.storeOpening?.secondText?.setTextSize(12f)
        }

        // Refills the list the adapter already holds; a null promo list leaves it empty.
        promoList.clear()
        promoList.addAll(vendorDetail?.promoText ?: emptyList())
        storePromoAdapter.notifyDataSetChanged()

        binding?.tvDeliveryLabel1?.text = vendorDetail?.deliveryLabel1
        binding?.tvDeliveryLabel2?.text = vendorDetail?.deliveryLabel2
        // Formats the opening and closing times into the store_opening_hours string resource as
        // its two arguments.
        binding?.storeOpening?.secondText?.text =
            getString(
                R.string.store_opening_hours,
                vendorDetail?.openingTime,
                vendorDetail?.closingTime
            )

        // The orange notice badge needs both the closed flag and a non-empty notice. A vendor that
        // is closed only by the "closed now" text gets smaller fonts but no badge.
        if (vendorDetail?.isVendorClosed == true && !vendorDetail?.closeNotice.isNullOrEmpty()) {
            binding?.storeOpening?.thirdText?.apply {
                setBackgroundResource(R.drawable.border_orange_less_curve)
                text = vendorDetail?.closeNotice
                visibility = View.VISIBLE
            }
        } else {
            binding?.storeOpening?.thirdText.hideView()
        }
    }

    /**
     * Sets up the click handlers, the shared scroll listener and the app-bar listener. The
     * handlers only touch the adapters when a click happens, so this can run before setupAdapter.
     */
    fun initListeners() {
        binding?.ivClose?.subscribeClick {
            requireActivity().onBackPressed()
        }
        binding?.ivRefresh?.subscribeClick {
            // Requests the store details again with the current location and brand filter.
            loadStoreDetails(this)
        }
        binding?.storeCartBar?.container?.subscribeClick {
            // Clicking the cart bar runs onRefreshComplete, which either goes back or opens the
            // cart screen.
            onRefreshComplete()
        }
        binding?.ivReload?.subscribeClick {
            reloadSubCategories()
        }

        binding?.ivSearch?.subscribeClick(StoreSearchClickListener(this))
        binding?.ivSearchTabs?.subscribeClick(TabBarStoreSearchClickListener(this))
        binding?.ivHome?.subscribeClick {
            (activity as? MainActivity)?.selectBottomTab(0)
        }

        binding?.ivFilter?.subscribeClick {
            // Clicks are ignored until the presenter has delivered filter options.
            filterOptions?.let { openFilterDialog(this, it) }
        }
        binding?.ivSubCategory?.subscribeClick {
            // A new sheet is built on each click from the current categories, with a
            // QuickNavigationHandler that holds this fragment.
            subCategoryBottomSheet = StoreSubCategoryBottomSheet(
                categories,
                QuickNavigationHandler(this)
            )
            subCategoryBottomSheet?.show(requireActivity().supportFragmentManager, "subCategoryFragment")
        }

        binding?.btnBack?.setOnClickListener {
            requireActivity().onBackPressed()
        }

        // A single listener instance serves both grids: it adds each vertical delta to
        // restoreScrollPosition and posts the bottom-nav runnable when scrolling stops.
        val scrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    showBottomNavHandler.post(showBottomNavRunnable)
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                restoreScrollPosition += dy
            }
        }

        binding?.rvProducts?.addOnScrollListener(scrollListener)
        binding?.rvFavourites?.addOnScrollListener(scrollListener)

        // Adds appBarOffsetListener, defined at the end of the class, to the app bar.
        binding?.appbar?.addOnOffsetChangedListener(appBarOffsetListener)

    }

    override fun showFilterOptions(response: FilterOptionResponse?) {
        filterOptions = response
    }

    /**
     * Ignores the message text and only posts a cart change through InlineHelpers on the default
     * EventBus.
     */
    override fun showMessage(message: String?) {
        InlineHelpers.postCartChange(EventBus.getDefault())
    }

    /**
     * Opens a cart sheet for the product. When the local database has no Food row for the product,
     * the add sheet opens; when it has one, the edit sheet opens, already set to the stored
     * quantity. The refresh flag is passed to every callback; true means the change came from the
     * favourites list.
     */
    override fun updateFoodItemFavourite(dto: FoodItemsDto?, refresh: Boolean) {
        if (dto == null) return
        val shoppingCart = Food(
            selectedCategoryId,
            dto.productId ?: 0,
            dto.name,
            dto.price ?: 0.0,
            dto.productDesc,
            dto.isFavouriteProduct ?: false,
            dto.oldPrice ?: 0.0,
            dto.productDeliveryTargetId ?: 0,
            dto.available ?: false,
            dto.showItemImage ?: false
        )
        val cartSaveHelper = CartSaveHelper(shoppingCart, null)
        cartSaveHelper.listener = this

        // Check if this item already exists in cart
        val existingCartItem = dto.productId?.let { FoodDbManager.getFoodById(it) }

        if (existingCartItem == null) {
            // Show Add to Cart Bottom Sheet
            addToCartBottomSheet = StoreAddToCartBottomSheet(
                dto,
                CloseAddToCartSheetAction(this),
                AddToCartHandler(this, refresh),
                AddToCartSelectionCallback(this, refresh)
            )
            addToCartBottomSheet?.show(requireActivity().supportFragmentManager, "storeAddToCartBottomSheet")
        } else {
            // The quantity is stored as a float and truncated here, so a stored 2.0 shows as 2.
            dto.quantity = existingCartItem.quantity.toInt()
            // Show Edit Cart Bottom Sheet
            editCartBottomSheet = StoreEditCartBottomSheet(
                dto,
                EditCartDismissCallback(this),
                EditCartItemSaveCallback(this, refresh),
                EditCartItemRemoveCallback(this, refresh),
                EditCartFavouriteCallback(this, refresh)
            )
            editCartBottomSheet?.show(requireActivity().supportFragmentManager, "storeEditCartBottomSheet")
        }
    }

    /**
     * Redraws one product in the favourites adapter when refresh is true, and in the sub-category
     * adapter otherwise.
     */
    fun refreshProductAdapter(productId: Int?, refresh: Boolean) {
        if (refresh) {
            storeFavouriteListAdapter.notifyProductChanged(productId)
        } else {
            storeSubCategoryListRevampAdapter.notifyProductChanged(productId)
        }
    }

    /**
     * Users who are not logged in only get the login prompt. For a logged-in user, the local Food
     * row is replaced with one that carries the new quantity, and then the change is sent through
     * CartItemChangeAction. A null quantity counts as "0", and "3" becomes 3.0.
     */
    fun addProductToCart(
        productId: Int?,
        quantity: String?,
        item: StoreProductsItem?,
        refresh: Boolean
    ) {
        val foodCart = FoodCart()
        foodCart.vendorId = vendorDetail?.id
        foodCart.productId = productId.toString()
        foodCart.quantity = (quantity ?: "0").toFloat()
        if (Util.isLoggedIn()) {
            var food = FoodDbManager.getFoodById(item?.productId ?: 0)

            var updatedFood = Food(
                "",
                item?.productId ?: 0,
                item?.name,
                item?.price ?: 0.0,
                item?.productDesc,
                item?.isFavouriteProduct ?: false,
                0.0,
                0,
                item?.available ?: false,
                false
            )
            updatedFood.quantity = (quantity ?: "0").toFloat()
            // The old row is deleted before saving, so the product keeps a single local row.
            if (food != null) {
                FoodDbManager.deleteFoodById(item?.productId ?: 0)
            }
            updatedFood.save()
            Log.d("ChangeCartItem", foodCart.quantity.toString())

            presenter.execute(
                CartItemChangeAction(
                    refresh,
                    presenter,
                    foodCart,
                    productId,
                )
            )
        } else {
            showLoginPrompt()
        }
    }

    /**
     * Needs a stored CartItem for the product. Without one, the method returns before touching the
     * local Food row or sending anything. With one, the Food row is deleted and the shopping-cart
     * item and cart ids are sent through CategoryViewAction.
     */
    fun removeProductFromCart(
        productId: Int?,
        item: StoreProductsItem?,
        refresh: Boolean
    ) {
        if (!Util.isLoggedIn()) {
            showLoginPrompt()
            return
        }
        val cartItem = productId?.let { CartItem.getCartByProductId(it) } ?: return
        FoodDbManager.deleteFoodById(
            item?.productId ?: 0
        )
        presenter.execute(
            CategoryViewAction(
                refresh,
                presenter,
                cartItem.shoppingCartItemId,
                cartItem.shoppingCartId,
                cartItem.productId
            )
        )
    }

    /**
     * Shows clLoading, the view bound from store_content_layout.
     */
    override fun showRefreshing() {
        binding?.clLoading?.visibility = View.VISIBLE
    }

    /**
     * Handles the store configuration from the presenter. It logs a screen view named after the id
     * (for example, id 42 gives "RESTAURANT-42") and schedules a cart bar recompute in 1000 ms.
     * Then it either handles the out-of-service case or goes on to load the store.
     */
    override fun setStoreConfig(storeConfig: StoreConfig) {
        storeId = storeConfig.storeId?.toString()
        logAnalyticsEvent("RESTAURANT-$storeId")
        calculateShoppingCartHandler.postDelayed(calculateShoppingCartRunnable, 1000)
        // A store counts as out of service when the flag is true or the id is 0.
        if (storeConfig.outOfService == true || storeConfig.storeId == 0) {
            // Only an explicit false switches to the home tab. A null value shows the
            // out-of-service panel instead.
            if (storeConfig.showStoreMenu == false) {
                (activity as MainActivity).selectBottomTab(0)
            } else {
                binding?.clLoading?.visibility = View.GONE
                binding?.clOutOfService?.visibility = View.VISIBLE
                binding?.ivStoreImage?.loadImage(storeConfig.image)
                // Set optional fields
                if (!storeConfig.title.isNullOrEmpty()) {
                    binding?.tvTitle?.visibility = View.VISIBLE
                    binding?.tvTitle?.text = storeConfig.title
                } else {
                    binding?.tvTitle?.visibility = View.GONE
                }
                if (!storeConfig.subTitle.isNullOrEmpty()) {
                    binding?.tvSubTitle?.visibility = View.VISIBLE
                    binding?.tvSubTitle?.text = storeConfig.subTitle
                } else {
                    binding?.tvSubTitle?.visibility = View.GONE
                }
                // The button appears only when it has text and the vendor id is not 0; its click
                // checks the vendor id again before going home.
                if (!storeConfig.buttonText.isNullOrEmpty() && storeConfig.vendorId != 0) {
                    binding?.btnRefresh?.visibility = View.VISIBLE
                    binding?.btnRefresh?.text = storeConfig.buttonText
                } else {
                    binding?.btnRefresh?.visibility = View.GONE
                }
                ImageLoadUtils.loadImage(storeConfig.image, binding?.ivStoreImage)
                // Handle button click using subscribeClick()
                binding?.btnRefresh?.subscribeClick {
                    if (storeConfig.vendorId != 0) {
                        (activity as? MainActivity)?.selectBottomTab(0)
                    }
                }
            }
        } else {
            binding?.clOutOfService?.visibility = View.GONE
            // for fused location
            val fusedLocationProviderClient =
                LocationServices.getFusedLocationProviderClient(requireContext())
            if (PermissionUtil.hasLocationPermission(requireContext())) {
                fusedLocationProviderClient.lastLocation
                    .addOnSuccessListener(requireActivity()) { location ->
                        latitude = location?.latitude ?: 0.0
                        longitude = location?.longitude ?: 0.0
                        loadStoreDetails(this)
                    }
                    .addOnFailureListener(requireActivity()) {
                        loadStoreDetails(this)
                    }
            } else {
                latitude = 0.0
                longitude = 0.0
                loadStoreDetails(this)
            }
        }
    }

    /**
     * When the "review_and_add" argument is true, this sets the session flag and goes back.
     * Otherwise, when delivery is available, a logged-in user gets the cart screen through
     * cartActivityLauncher with the store id and store flags as extras, and a logged-out user gets
     * a toast and the login screen. When delivery is not available, nothing happens.
     */
    override fun onRefreshComplete() {
        if (arguments?.getBoolean("review_and_add") == true) {
            BaseMvpActivity.sessionExpired = true
            requireActivity().onBackPressed()
        } else {
            if (Util.isDeliveryAvailable(requireContext())) {
                if (Util.isLoggedIn()) {
                    BaseMvpActivity.sessionExpired = true
                    val intent = Intent(context, CartActivity::class.java)
                    intent.putExtra("isCartActionbar", true)
                    intent.putExtra("cartRestaurantId", storeId)
                    intent.putExtra("STORE", "STORE")
                    intent.putExtra("is_from_vendor_type_store", true)
                    cartActivityLauncher.launch(intent)
                } else {
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.errorMsgLoginFirst),
                        Toast.LENGTH_SHORT
                    ).show()
                    startActivity(Intent(requireContext(), LoginActivity::class.java))
                }
            }
        }
    }

    /**
     * Builds all the adapters and grid managers. It must run before any presenter callback that
     * touches the lateinit adapters, which is why onViewCreated calls it before the first
     * presenter request.
     */
    fun setupAdapter() {
        // Store Promo
        storePromoAdapter = StorePromoAdapter(promoList)
        binding?.rvPromo?.adapter = storePromoAdapter

        // Tab layout
        storeDetailTabLayout = OneMartCustomTabLayout()

        // Favourite list view
        storeFavouriteListAdapter = StoreFavouriteListAdapter(
            favouriteProductList,
            FavouritePageLoader(this),
            FavouriteCartUpdater(this),
            FavouriteFavUpdater(this),
            FavouriteLoginPrompt(this),
            cartUpdateHandler
        )
        favouritesGridLayoutManager = GridLayoutManager(context, 3)
        binding?.rvFavourites?.apply {
            layoutManager = favouritesGridLayoutManager
            setHasFixedSize(true)
            adapter = storeFavouriteListAdapter
            // With the item animator removed, in-place updates such as notifyProductChanged redraw
            // without any change animation.
            itemAnimator = null
        }

        // Headers and banners take the full row, products one column
        favouritesGridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return when (favouriteProductList.getOrNull(position)?.type) {
                    "banner", "subCategory" -> 3
                    else -> 1
                }
            }
        }

        // Sub category list view
        storeSubCategoryListRevampAdapter = StoreSubCategoryListRevampAdapter(
            productList,
            SubCategoryPageLoader(this),
            SubCategoryCartUpdater(this),
            SubCategoryFavUpdater(this),
            ShowLoginPromptAction(this),
            favUnFavHandler,
            cartUpdateHandler
        )
        productGridLayoutManager = GridLayoutManager(context, 3)
        binding?.rvProducts?.apply {
            layoutManager = productGridLayoutManager
            setHasFixedSize(true)
            adapter = storeSubCategoryListRevampAdapter
            itemAnimator = null
        }
        // Uses the same span rule as the favourites grid, applied to productList.
        productGridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return when (productList.getOrNull(position)?.type) {
                    "banner", "subCategory" -> 3
                    else -> 1
                }
            }
        }
    }

    /**
     * Replaces the category list and rebuilds the tabs. A tab selection stores the id as text and
     * loads its products, and a position change is remembered in selectedTabIndex. An empty
     * response hides the tab strip and shows the empty-categories message.
     */
    override fun showCategories(response: List<StoreCategoryResponseItem>) {
        categories.clear()
        categories.addAll(response)

        storeDetailTabLayout.setupTabLayout(
            requireContext(),
            binding?.tabLayout,
            categories,
            { categoryId: Int? ->
                selectedCategoryId = categoryId.toString()
                loadProductsForCategory(categoryId)
            },
            selectedTabIndex,
            { position: Int ->
                selectedTabIndex = position
            },
            isFirstCategoryLoad
        )
        isFirstCategoryLoad = false
        if (response.isNotEmpty()) {
            binding?.llCategoryTabs?.visibility = View.VISIBLE
            binding?.tvEmptyMessage?.visibility = View.GONE
        }
        else {
            binding?.llCategoryTabs?.visibility = View.GONE
            binding?.tvEmptyMessage?.text = getString(R.string.empty_store_categories)
            binding?.tvEmptyMessage?.visibility = View.VISIBLE
        }
    }

    /**
     * Ignores both arguments and only posts a cart change on the default EventBus.
     */
    override fun showCategoryProducts(
        categoryId: Int?,
        products: List<*>
    ) {
        InlineHelpers.postCartChange(EventBus.getDefault())
    }

    /**
     * Flattens the response into the favourites list when the category id is -11, and into the
     * product list otherwise. Each sub-category adds one header item. A "banner" keeps its
     * products inside that item, a "subCategory" gets an empty header followed by its products,
     * and any other type adds only the header. For example, a banner with 2 products followed by a
     * subCategory with 3 products gives 5 rows.
     */
    override fun showStoreProducts(response: StoreProductResponse?) {
        selectedCategoryId = response?.categoryId.toString()
        val recyclerView =
            if (response?.categoryId?.equals(-11) == true) binding?.rvFavourites else binding?.rvProducts
        // Scrolls the chosen list back to the top before its data changes.
        recyclerView?.scrollToPosition(0)

        if (!response?.subCategories.isNullOrEmpty()) {
            // Only the chosen list is made visible here. reloadSubCategories is the method that
            // hides both lists.
            recyclerView?.visibility = View.VISIBLE
            binding?.tvEmptyMessage?.visibility = View.GONE

            val itemList =
                if (response?.categoryId?.equals(-11) == true) favouriteProductList else productList
            itemList.clear()

            response?.subCategories?.forEach { subCategory ->
                val subCategoryItem = StoreProductsItem(
                    type = subCategory.type,
                    subCategoryId = subCategory.subCategoryId,
                    subCategoryName = subCategory.name,
                    subCategoryDesc = subCategory.subCategoryDesc,
                    products = if (subCategory.type == "banner") {
                        subCategory.products?.let { ArrayList(it) }
                    } else {
                        ArrayList()
                    }
                )
                itemList.add(subCategoryItem)

                // For subCategory type, add products directly
                if (subCategory.type == "subCategory") {
                    itemList.addAll(subCategory.products ?: emptyList())
                }
            }

            if (response?.categoryId?.equals(-11) == true) {
                storeFavouriteListAdapter.notifyDataSetChanged()
            } else {
                storeSubCategoryListRevampAdapter.notifyDataSetChanged()
            }
        } else {
            // With no sub-categories, the chosen list is hidden and its empty message is shown.
            // For favourites, the app bar is also expanded.
            if (response?.categoryId?.equals(-11) == true) {
                binding?.appbar?.setExpanded(true)
                binding?.rvFavourites?.visibility = View.GONE
                showEmptyMessage(R.string.empty_store_favourites)
            } else {
                binding?.rvProducts?.visibility = View.GONE
                showEmptyMessage(R.string.empty_store_products)
            }
        }
    }

    /**
     * A null id is ignored; any other id starts a product load.
     */
    override fun showCategorySelected(categoryId: Int?) {
        if (categoryId == null) return
        loadProductsForCategory(categoryId)
    }

    /**
     * Shows rlProgress, and onFavouriteStateChanged hides it again.
     */
    override fun showEmptyState() {
        binding?.rlProgress.showView()
    }

    override fun onFavouriteStateChanged() {
        binding?.rlProgress.hideView()
    }

    /**
     * Dismisses whichever cart sheet is currently visible, add or edit. A sheet that is not
     * visible is left alone.
     */
    override fun hideProgress7() {
        if (addToCartBottomSheet?.isVisible == true) {
            addToCartBottomSheet?.dismiss()
        }
        if (editCartBottomSheet?.isVisible == true) {
            editCartBottomSheet?.dismiss()
        }
    }

    @Subscribe(sticky = true)
    override fun makeFoodFavouriteUnFavouriteSuccess(
        response: GeneralSuccessResponse?,
        refresh: Boolean
    ) {
        // Acts only on a msgType of exactly "SUCCESS". The star of the product in
        // pendingFavouriteItem is set in the sub-category adapter, where an "Add" action means
        // favourite. On an add made from the favourites view, the favourites category (-11) is
        // reloaded.
        if (response?.msgType?.equals("SUCCESS") == true) {
            storeSubCategoryListRevampAdapter.setProductFavourite(
                pendingFavouriteItem.productId?.toInt(),
                pendingFavouriteItem.action == "Add"
            )
            if (refresh && pendingFavouriteItem.action == "Add") {
                loadProductsForCategory(-11)
            }
        }
    }

    /**
     * Hides both lists and the empty message, then requests categories with the current sort,
     * brands and sold-out flag. If storeId is null or not numeric, no request is sent and the
     * lists stay hidden.
     */
    fun reloadSubCategories() {
        binding?.rvProducts?.visibility = View.GONE
        binding?.rvFavourites?.visibility = View.GONE
        binding?.tvEmptyMessage?.visibility = View.GONE

        val storeIdValue = storeId?.toIntOrNull()
        if (storeIdValue != null) {
            presenter.execute(
                CategoryViewAction(
                    presenter,
                    storeIdValue,
                    sortCode,
                    selectedBrandIds,
                    showSoldOutAtBottom,
                    2
                )
            )
        }
    }

    /**
     * Sends nothing for a null category, or before showVendorDetail has supplied a vendor id.
     */
    fun loadProductsForCategory(categoryId: Int?) {
        if (categoryId == null) return
        val vendorId = vendorDetail?.id
        if (vendorId != null) {
            presenter.execute(
                StoreProductLoadAction(
                    presenter,
                    vendorId,
                    categoryId,
                    sortCode,
                    selectedBrandIds,
                    showSoldOutAtBottom,
                    scrollNavigationType
                )
            )
        }
    }

    /**
     * Opens a two-button dialog whose confirm action starts LoginActivity.
     */
    fun showLoginPrompt() {
        DialogUtil.showDialog(
            requireContext(),
            getString(R.string.login_title),
            getString(R.string.login_message),
            getString(R.string.cancel),
            getString(R.string.login_button_txt)
        ) {
            startActivity(Intent(requireContext(), LoginActivity::class.java))
        }
    }

    /**
     * Static helpers that take the fragment as an argument and reach into its fields and
     * presenter.
     */
    companion object {

        /**
         * Requires both login and network; if either is missing, the login prompt is shown. A
         * favourite value of false becomes "Remove", while true or null becomes "Add". The request
         * is saved as pendingFavouriteItem before it is sent, so the success callback can find it.
         * Removing from the favourites view drops the row right away and shows the empty message
         * if the list becomes empty.
         */
        @JvmStatic
        fun proceedToSetFav(
            fragment: StoreDetailRevampFragment,
            productId: String,
            favourite: Boolean?,
            refresh: Boolean
        ) {
            if (Util.isLoggedIn() && Util.isNetworkAvailable(fragment.requireActivity())) {
                FavouriteItem().apply {
                    vendorId = fragment.vendorDetail?.id?.toString()
                    this.productId = productId
                    action = if (favourite == false) "Remove" else "Add"
                    fragment.pendingFavouriteItem = this
                }


                if (refresh && favourite == false) {
                    fragment.storeFavouriteListAdapter.removeProduct(productId.toIntOrNull()) { isEmpty: Boolean ->
                        if (isEmpty) {
                            fragment.showEmptyMessage(R.string.empty_store_favourites)
                        }
                    }
                }
                fragment.presenter.execute(
                    FavouriteOrCartViewAction(
                        fragment.presenter,
                        fragment.pendingFavouriteItem,
                        refresh,
                        0
                    )
                )
            } else {
                fragment.showLoginPrompt()
            }
        }

        /**
         * A quantity of 1 or more goes to addProductToCart, and "0" goes to removeProductFromCart.
         * Both are called with refresh false, so the sub-category adapter is the one that gets
         * redrawn. If login or network is missing, the login prompt is shown.
         */
        @JvmStatic
        fun changeCartQuantity(
            fragment: StoreDetailRevampFragment,
            productId: Int?,
            quantity: String,
            item: StoreProductsItem?
        ) {
            if (Util.isLoggedIn() && Util.isNetworkAvailable(fragment.context)) {
                if (quantity.toInt() >= 1) {
                    fragment.addProductToCart(productId, quantity, item, false)
                } else {
                    fragment.removeProductFromCart(productId, item, false)
                }
            } else {
                fragment.showLoginPrompt()
            }
        }

        /**
         * Sends the fragment's current storeId, coordinates and brand list to the presenter as
         * they are at the moment of the call.
         */
        @JvmStatic
        fun loadStoreDetails(fragment: StoreDetailRevampFragment) {
            fragment.presenter.execute(
                StoreDetailViewAction(
                    false,
                    fragment.presenter,
                    fragment.storeId,
                    fragment.latitude,
                    fragment.longitude,
                    fragment.selectedBrandIds
                )
            )
        }

        @JvmStatic
        fun openFilterDialog(
            fragment: StoreDetailRevampFragment,
            response: FilterOptionResponse
        ) {
            // Sort, brands and sold-out changes, and the reload, happen only on apply.
            fragment.filterBottomSheet = StoreFilterBottomSheet(
                response,
                CloseFilterSheetAction(fragment),
                FilterAppliedHandler(fragment)
            )
            fragment.filterBottomSheet?.show(
                fragment.requireActivity().supportFragmentManager,
                "storeFilterBottomSheet"
            )
            // These marks are written into the response object that the sheet received. Brands are
            // only ever set to selected here; a brand that is not in selectedBrandIds keeps its
            // current flag.
            response.sortingOptions.forEach {
                it.isSelected = it.shortCode == fragment.sortCode
            }
            response.showSoldOutItemsAtBottom = fragment.showSoldOutAtBottom

            response.brandList.forEach { option ->
                fragment.selectedBrandIds.forEach {
                    if (option.id == it) {
                        option.isSelected = true
                    }
                }
            }

        }

        /**
         * Searches productList only, not favourites, and returns the first row with a matching
         * productId.
         */
        @JvmStatic
        fun findProductById(fragment: StoreDetailRevampFragment, productId: Int?): StoreProductsItem? {
            return fragment.productList.find { it.productId == productId }
        }
    }

    /**
     * Builds the binding by hand. Each required child is looked up by id, and id is updated before
     * every lookup. The first missing view leaves the run block early and falls through to the
     * exception, which names that id. Some lookups only check that a view is present and are not
     * kept.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_store_detail_revamp, container, false)
        // Id of the view being looked up, reported when it is missing
        var id = R.id.app_bar_layout
        // run is inline, so the return inside it returns rootLayout from onCreateView itself.
        run {
            val appbar = ViewBindings.findChildViewById<AppBarLayout>(view, id) ?: return@run
            id = R.id.action_button
            val btnBack = ViewBindings.findChildViewById<Button>(view, id) ?: return@run
            id = R.id.btn_refresh
            val btnRefresh = ViewBindings.findChildViewById<Button>(view, id) ?: return@run
            id = R.id.store_header
            ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            id = R.id.store_tabs_holder
            ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            id = R.id.store_coordinator
            ViewBindings.findChildViewById<CoordinatorLayout>(view, id) ?: return@run
            id = R.id.collapsing_toolbar
            ViewBindings.findChildViewById<CollapsingToolbarLayout>(view, id) ?: return@run
            // The inflated root must be a FrameLayout; it is passed to the binding twice.
            val rootLayout = view as FrameLayout
            id = R.id.store_header_start
            ViewBindings.findChildViewById<Guideline>(view, id) ?: return@run
            id = R.id.store_header_end
            ViewBindings.findChildViewById<Guideline>(view, id) ?: return@run
            id = R.id.vendor_logo
            val ivVendorLogo = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.search_icon
            val ivClose = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.iv_vendor_logo_small
            val ivVendorLogoSmall = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.iv_refresh
            val ivRefresh = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.category_icon
            val ivReload = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.iv_header
            val ivHeader = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.out_of_service_image
            val ivStoreImage = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.iv_home
            val ivHome = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.restaurant_notice
            val noticeLayout = ViewBindings.findChildViewById<View>(view, id) ?: return@run
            // The result of this bind is not kept.
            RestaurantNoticeBinding.bind(noticeLayout)
            id = R.id.store_opening
            val openingLayout = ViewBindings.findChildViewById<View>(view, id) ?: return@run
            val storeOpening = StoreOpeningBinding.bind(openingLayout)
            id = R.id.restaurant_promo
            val promoLayout = ViewBindings.findChildViewById<View>(view, id) ?: return@run
            RestaurantPromoBinding.bind(promoLayout)
            id = R.id.out_of_service_layout
            val clOutOfService = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            id = R.id.store_promo_holder
            ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = R.id.ll_category_tabs
            val llCategoryTabs = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = R.id.rl_progress
            val rlProgress = ViewBindings.findChildViewById<RelativeLayout>(view, id) ?: return@run
            id = R.id.store_cart_bar
            val cartBar = ViewBindings.findChildViewById<View>(view, id) ?: return@run
            val storeCartBar = StoreCartBarBinding.bind(cartBar)
            id = R.id.store_body
            val rlContent = ViewBindings.findChildViewById<RelativeLayout>(view, id) ?: return@run
            id = R.id.progress_view
            ViewBindings.findChildViewById<LottieAnimationView>(view, id) ?: return@run
            id = R.id.rv_promo
            val rvPromo = ViewBindings.findChildViewById<RecyclerView>(view, id) ?: return@run
            id = R.id.rv_products
            val rvProducts = ViewBindings.findChildViewById<RecyclerView>(view, id) ?: return@run
            id = R.id.rv_favourites
            val rvFavourites = ViewBindings.findChildViewById<RecyclerView>(view, id) ?: return@run
            id = R.id.store_inner_layout
            ViewBindings.findChildViewById<RelativeLayout>(view, id) ?: return@run
            id = R.id.store_content_layout
            val clLoading = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            id = R.id.store_extra_layout
            ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            id = R.id.cart_bar_holder
            ViewBindings.findChildViewById<RelativeLayout>(view, id) ?: return@run
            id = R.id.rl_header
            val rlHeader = ViewBindings.findChildViewById<RelativeLayout>(view, id) ?: return@run
            id = R.id.tab_layout
            val tabLayout = ViewBindings.findChildViewById<TabLayout>(view, id) ?: return@run
            id = R.id.store_header_title
            val tvDeliveryLabel1 = ViewBindings.findChildViewById<BoldTextView>(view, id) ?: return@run
            id = R.id.out_of_service_subtitle
            val tvSubTitle = ViewBindings.findChildViewById<MediumTextView>(view, id) ?: return@run
            id = R.id.out_of_service_title
            val tvTitle = ViewBindings.findChildViewById<BoldTextView>(view, id) ?: return@run
            id = R.id.delivery_time_info
            val tvDeliveryLabel2 = ViewBindings.findChildViewById<BoldTextView>(view, id) ?: return@run
            id = R.id.tv_empty_message
            val tvEmptyMessage = ViewBindings.findChildViewById<RegularTextView>(view, id) ?: return@run
            id = R.id.tv_empty_hint
            ViewBindings.findChildViewById<RegularTextView>(view, id) ?: return@run
            id = R.id.filter_icon
            val ivFilter = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.filter_count
            val tvFilter = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.iv_sub_category
            val ivSubCategory = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.tv_sub_category
            val tvSubCategory = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.iv_search
            val ivSearch = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.iv_search_tabs
            val ivSearchTabs = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.not_delivery_message
            ViewBindings.findChildViewById<RegularTextView>(view, id) ?: return@run

            // The argument order must match the binding constructor; rootLayout fills both the
            // root slot and a second slot.
            binding = FragmentStoreDetailRevampBinding(
                rootLayout,
                appbar,
                btnBack,
                btnRefresh,
                rootLayout,
                ivVendorLogo,
                ivClose,
                ivVendorLogoSmall,
                ivRefresh,
                ivReload,
                ivHeader,
                ivStoreImage,
                ivHome,
                storeOpening,
                clOutOfService,
                llCategoryTabs,
                rlProgress,
                storeCartBar,
                rlContent,
                rvPromo,
                rvProducts,
                rvFavourites,
                clLoading,
                rlHeader,
                tabLayout,
                tvDeliveryLabel1,
                tvSubTitle,
                tvTitle,
                tvDeliveryLabel2,
                tvEmptyMessage,
                ivFilter,
                tvFilter,
                ivSubCategory,
                tvSubCategory,
                ivSearch,
                ivSearchTabs
            )
            return rootLayout
        }
        // Reached only when a lookup has failed; id still holds the view that was missing.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Registers on EventBus only if not already registered, because the view can be rebuilt while
     * the fragment, which unregisters in onDestroy, stays alive. It then sets the window to fit
     * system windows with dark status-bar icons, builds the listeners and adapters, and makes the
     * first presenter request.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        val window = requireActivity().window
        WindowCompat.setDecorFitsSystemWindows(window, true)
        val decorView = window.decorView
        WindowInsetsControllerCompat(window, decorView).isAppearanceLightStatusBars = true
        ContextCompat.getDrawable(requireContext(), R.drawable.ic_plus_inactive)
        ContextCompat.getDrawable(requireContext(), R.drawable.ic_plus)
        ContextCompat.getDrawable(requireContext(), R.drawable.ic_minus_inactive)
        ContextCompat.getDrawable(requireContext(), R.drawable.ic_minus)
        initListeners()
        setupAdapter()
        presenter.execute(VendorViewAction(presenter, requireContext(), 2))
    }

    /**
     * Removes the pending cart recompute and clears the adapter handlers, then unregisters from
     * EventBus, matching the registration made in onViewCreated.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Remove any pending callbacks
        calculateShoppingCartHandler.removeCallbacks(calculateShoppingCartRunnable)
        favUnFavHandler.removeCallbacksAndMessages(null)
        cartUpdateHandler.removeCallbacksAndMessages(null)
        EventBus.getDefault().unregister(this)
        updateMarginTopTransitionHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Removes the same pending work as onDestroy when only the view is destroyed, so nothing
     * posted earlier runs against a view that no longer exists.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        calculateShoppingCartHandler.removeCallbacks(calculateShoppingCartRunnable)
        favUnFavHandler.removeCallbacksAndMessages(null)
        cartUpdateHandler.removeCallbacksAndMessages(null)
        updateMarginTopTransitionHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Finds the cart row for storeId and reads its restaurant id; when there is no cart row, "-1"
     * is used to look up food rows. It sums each food's totalPrice, counting null as 0. The bar is
     * shown only when that restaurant id equals storeId and the total is positive, with bottom
     * list padding of 132 dp when shown and 57 dp when hidden. For example, two items totalling
     * 450.5 show "Rs. 450.50/-" and "2 Items"; one item shows "1 Item".
     */
    fun calculateShoppingCartData() {
        val cartResult =
            ShoppingCartDbManager.getCartByRestaurantId(storeId ?: "")
        var totalPrice = 0.0
        var restaurantId: String = ""
        val cartID = if (cartResult != null) "" + cartResult.getmRestaurantId() else ""
        val foodIds =
            FoodDbManager.getFoodsByRestaurantId(if (cartID == "") "-1" else cartID)
        val totalCartItem = foodIds.size
        val items = foodIds
        for (item in items) {
            totalPrice += item?.totalPrice ?: 0.0
        }
        if (foodIds.isNotEmpty()) {
            restaurantId = cartResult?.getmRestaurantId() ?: ""
        }
        binding?.storeCartBar?.firstText?.text =
            String.format(Locale.getDefault(), "Rs. %.2f/-", totalPrice)
        binding?.storeCartBar?.secondText?.text =
            "$totalCartItem${if (totalCartItem > 1) " Items" else " Item"}"
        if (storeId.equals(restaurantId, false) && totalPrice > 0.0) {
            binding?.storeCartBar?.container?.visibility = View.VISIBLE
            applyListPadding(132)
        } else {
            binding?.storeCartBar?.container?.visibility = View.GONE
            applyListPadding(57)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Request code 2999 switches to the home tab; this needs the host to be MainActivity.
        if (requestCode == 2999) {
            // Switch to Home tab
            (activity as MainActivity).selectBottomTab(0)
        }
    }

    /**
     * Runs on every app-bar offset change. Whenever the category tab strip is not fully opaque, a
     * post sets its alpha back to 1.
     */
    val appBarOffsetListener = AppBarLayout.OnOffsetChangedListener { _, _ ->
        if (binding?.llCategoryTabs?.alpha != 1f) {
            binding?.llCategoryTabs?.post {
                binding?.llCategoryTabs?.alpha = 1f
            }
        }
    }

}
