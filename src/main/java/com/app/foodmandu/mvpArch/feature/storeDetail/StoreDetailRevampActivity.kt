/*
 * Runs the store detail screen: a collapsible header with vendor info and promos, category tabs, a
 * three-column product grid, a separate favourites grid and a cart summary bar. onCreate reads the
 * intent extras, wires the buttons and builds both adapters over lists this activity owns. It then
 * gets the device location and asks the presenter for the store detail. The presenter answers
 * through the view callbacks, which refill those lists and notify the adapters. Cart edits are
 * written to the local FoodDbManager store before the presenter is called, and the cart bar is
 * always recomputed from that local store, on a CartChangeEvent and once shortly after creation.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail

import android.content.Intent
import android.graphics.Color
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.util.TypedValue
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.R
import com.app.foodmandu.databinding.ActivityStoreDetailRevampBinding
import com.app.foodmandu.feature.UniversalSearch.InlineHelpers
import com.app.foodmandu.feature.analytics.FirebaseAnalyticsHelper
import com.app.foodmandu.feature.base.BaseMvpActivity
import com.app.foodmandu.feature.cart.util.CartSaveHelper
import com.app.foodmandu.model.CartItem
import com.app.foodmandu.model.Food
import com.app.foodmandu.model.StoreConfig
import com.app.foodmandu.model.event.CartChangeEvent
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
import com.app.foodmandu.util.PermissionUtil
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.enums.StoreScrollNavigationEnum
import com.app.foodmandu.util.extensions.applySystemBarInsets
import com.app.foodmandu.util.extensions.clicksWithDebounce
import com.app.foodmandu.util.extensions.gone
import com.app.foodmandu.util.extensions.onDebounceClick
import com.app.foodmandu.util.extensions.visible
import com.bumptech.glide.Glide
import com.google.android.gms.location.LocationServices
import com.google.android.material.appbar.AppBarLayout
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.util.Locale
import kotlin.math.abs

/**
 * Serves as the presenter's view and as a CartSaveListener. Many members are internal so the
 * handler classes built with `this` (filter, sheet, adapter and tab callbacks) can read and change
 * the screen's state directly.
 */
class StoreDetailRevampActivity : BaseMvpActivity<StoreDetailRevampView, StoreDetailRevampPresenter>(),
    StoreDetailRevampView, CartSaveListener {

    /**
     * Set in onCreate and otherwise reached only through safe calls.
     */
    var binding: ActivityStoreDetailRevampBinding? = null

    internal var vendorId: String? = null
    internal var menuCategoryId: Int? = null
    /**
     * Set to SCROLL_BY_CATEGORY when a category tab is picked and passed along with the
     * subcategory fetch. It is reset to NONE when a grid stops scrolling or after
     * scrollToSelectedCategory has run.
     */
    internal var scrollNavigationType: StoreScrollNavigationEnum = StoreScrollNavigationEnum.NONE
    private lateinit var storePromoAdapter: StorePromoAdapter
    internal lateinit var storeSubCategoryListRevampAdapter: StoreSubCategoryListRevampAdapter
    /**
     * Filled from the last filtered response's categoryId as text, so a missing id becomes the
     * text "null". It is the first argument of the Food built in updateFoodItem.
     */
    internal var categoryId = ""
    private var vendorDetail: VendorDetailV2Dto? = null
    internal val categoryList = arrayListOf<StoreCategoryResponseItem?>()
    private val cartUpdateHandler by lazy { Handler() }
    private val favUnFavHandler by lazy { Handler() }
    internal val updateMarginTopTransitionHandler by lazy { Handler() }
    internal lateinit var storeFavouriteListAdapter: StoreFavouriteListAdapter
    /**
     * Holds the latest favourite request so makeFoodFavouriteUnFavouriteSuccess can read its
     * product id and action. A second toggle made before the first reply arrives overwrites it.
     */
    private var favouriteItem = FavouriteItem()
    /**
     * Sent with every product fetch and copied into the filter dialog so the dialog shows the
     * value currently in use.
     */
    internal var showSoldOutItemsAtBottom: Boolean = true
    private val calculateShoppingCartHandler by lazy { Handler() }
    /**
     * Shared runnable, so onDestroy can remove exactly the callback posted in onCreate.
     */
    private val calculateShoppingCartRunnable by lazy { Runnable { updateCartSummary() } }
    internal var categoryTabLayout: OneMartCustomTabLayout? = null
    internal var pendingCategoryScroll = false
    /**
     * Set when a tab is picked; scrollToSelectedCategory reads it and then clears it.
     */
    internal var scrollTargetSubCategoryId: Int? = null
    internal var filterOptions: FilterOptionResponse? = null
    internal var filterBottomSheet: StoreFilterBottomSheet? = null
    internal var subCategoryBottomSheet: StoreSubCategoryBottomSheet? = null
    /**
     * Matched against each sorting option's shortCode when the filter dialog opens.
     */
    internal var sortingCode: String? = "REL"
    internal val selectedBrandIds: ArrayList<Int> = arrayListOf()
    /**
     * Product id from the intent. Together with isFromSearch, a positive value makes
     * showStoreProducts scroll to that product once, after which it is reset to 0.
     */
    private var foodId = 0L
    private var isFromSearch: Boolean? = false
    internal var hasSearchPending = false
    internal var addToCartBottomSheet: StoreAddToCartBottomSheet? = null
    internal var editCartBottomSheet: StoreEditCartBottomSheet? = null
    internal var categoryIndex: Int = 0
    internal val scrollThreshold = 100
    /**
     * Passed to the tab setup and cleared right after, so one request to reset affects only the
     * next tab setup.
     */
    internal var categoryReset: Boolean = false
    internal var productIndex: Int = 0
    private lateinit var productGridLayoutManager: GridLayoutManager
    private lateinit var favouritesGridLayoutManager: GridLayoutManager

    /**
     * These lists back the adapters, which are given the same instances. Every refresh clears and
     * refills them in place and then notifies the adapter; it never assigns a new list.
     */
    private val productList by lazy { arrayListOf<StoreProductsItem>() }
    private val favouriteProductList by lazy { arrayListOf<StoreProductsItem>() }
    private val promoList by lazy { arrayListOf<PromoTextDto>() }
    /**
     * Stays 0.0 when location permission is missing or no last location is known, and the store
     * request is sent with those values.
     */
    internal var userLatitude = 0.0
    internal var userLongitude = 0.0

    /**
     * Any return from CartActivity reloads the store detail, whatever the result code, so changes
     * made in the cart show up here.
     */
    private val cartLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        loadStoreDetail()
    }

    @Subscribe
    fun onEvent(loginEvent: LoginEvent?) {}

    /**
     * Recomputes the cart bar each time a CartChangeEvent is posted on the default bus;
     * registration happens in onCreate and ends in onDestroy.
     */
    @Subscribe
    fun onEvent(cartChangeEvent: CartChangeEvent?) {
        updateCartSummary()
    }

    /**
     * Searches only the main product grid's list and returns the first match, or null.
     */
    internal fun findProductById(productId: Int?): StoreProductsItem? {
        return productList.find { it.productId == productId }
    }

    /**
     * The sheet is built around the same response object whose flags are set below, so the dialog
     * sees the current sorting, sold-out and brand choices.
     */
    internal fun openFilterDialog(filterOptionResponse: FilterOptionResponse) {
        filterBottomSheet = StoreFilterBottomSheet(
            filterOptionResponse,
            CloseFilterSheetAction(this),
            FilterAppliedHandler(this)
        )
        filterBottomSheet?.show(supportFragmentManager, "storeFilterBottomSheet")

        // Reflect the currently applied filter in the dialog
        for (sortingOption in filterOptionResponse.sortingOptions) {
            // Exactly the options whose shortCode equals sortingCode are marked; if none match,
            // every option ends up unselected.
            sortingOption.isSelected = sortingOption.shortCode == sortingCode
        }
        filterOptionResponse.showSoldOutItemsAtBottom = showSoldOutItemsAtBottom
        // Brands whose ids are in selectedBrandIds are marked. This loop only sets flags to true
        // and never clears them.
        for (brand in filterOptionResponse.brandList) {
            for (brandId in selectedBrandIds) {
                if (brand.id == brandId) {
                    brand.isSelected = true
                }
            }
        }
    }

    /**
     * The action is "Remove" only when isFavourite is exactly false; true or null sends "Add". On
     * the favourites tab a removal takes the item out of the adapter before the server replies.
     * Users who are not logged in, or whose session is not valid, get the login prompt instead.
     */
    internal fun proceedToSetFav(productId: String, isFavourite: Boolean?, isFromFavouriteTab: Boolean) {
        if (Util.isLoggedIn() && Util.hasValidSession(this)) {
            val item = FavouriteItem()
            item.vendorId = vendorDetail?.id?.toString()
            item.productId = productId
            item.action = if (isFavourite == false) "Remove" else "Add"
            favouriteItem = item
            if (isFromFavouriteTab && isFavourite == false) {
                storeFavouriteListAdapter.removeProduct(productId.toIntOrNull(), FavouriteResultHandler(this))
            }
            presenter.makeFavouriteUnFavourite(favouriteItem, isFromFavouriteTab)
        } else {
            showLoginPrompt()
        }
    }

    /**
     * The quantity text is parsed with toInt, so text that is not a number throws. A value of 1 or
     * more adds or updates the item; for example "0" removes it. This path always reports the
     * action as coming from the product grid, not the favourites tab.
     */
    internal fun updateCartQuantity(productId: Int?, quantity: String, item: StoreProductsItem?) {
        if (Util.isLoggedIn() && Util.hasValidSession(this)) {
            if (quantity.toInt() >= 1) {
                addOrUpdateCart(productId, quantity, item, false)
            } else {
                removeFromCart(productId, item, false)
            }
        } else {
            showLoginPrompt()
        }
    }

    internal fun showEmptyMessage(messageRes: Int) {
        binding?.let {
            it.tvEmptyMessage.visibility = View.VISIBLE
            it.tvEmptyMessage.text = getString(messageRes)
        }
    }

    /**
     * Acts only when the screen was opened from search with a positive foodId. It finds the
     * subcategory whose products contain that id, collapses the header and scrolls the product
     * grid to that subcategory with a -25 px offset. It then calls loadCategoryProducts with the
     * product id. Both flags are cleared afterwards, so later product loads do not scroll again.
     */
    override fun showStoreProducts(productResponse: StoreProductResponse?) {
        if (foodId != 0L && foodId >= 0 && isFromSearch != false) {
            binding?.appBarLayout?.setExpanded(false)
            val item = foodId.toInt()
            val scrollToSubcatId = if (!productResponse?.subCategories.isNullOrEmpty()) {
                val index = productResponse?.subCategories?.find {
                    it.products?.any { product ->
                        product.productId == item
                    } ?: false
                }
                index?.subCategoryId
            } else {
                null
            }

            indexOfSubCategory(scrollToSubcatId)?.let { productGridLayoutManager.scrollToPositionWithOffset(it, -25) }
            loadCategoryProducts(foodId.toInt(), false)

            isFromSearch = false
            foodId = 0
        }
    }

    /**
     * Flattens subcategories into one list of rows. A "subCategory" entry becomes a header row
     * with an empty products list, followed by its products as separate rows; 4 products give 5
     * rows. A "banner" entry stays a single row that carries its products inside. Any other type
     * gives only a header row. The span lookups in onCreate give full width to every row with a
     * type.
     */
    override fun showFilteredProducts(productResponse: StoreProductResponse?) {
        categoryId = productResponse?.categoryId.toString()
        // -11 is the favourites category
        val isFavouriteCategory = productResponse?.categoryId == -11
        val recyclerView = if (isFavouriteCategory) binding?.rvFavourites else binding?.rvProducts
        // Goes back to the top before the rows are replaced, so the old scroll position is not
        // applied to the new data.
        recyclerView?.scrollToPosition(0)

        // A null or empty subcategory list hides the grid in question and shows the empty message
        // that matches it.
        if (!productResponse?.subCategories.isNullOrEmpty()) {
            recyclerView?.visibility = View.VISIBLE
            binding?.tvEmptyMessage?.visibility = View.GONE

            val value = if (isFavouriteCategory) favouriteProductList else productList
            value.clear()
            productResponse?.subCategories?.forEach { item ->
                val type = item.type
                val subCategoryId = item.subCategoryId
                val name = item.name
                val subCategoryDesc = item.subCategoryDesc
                val products = if (item.type == "banner") {
                    item.products?.toMutableList()
                } else {
                    arrayListOf()
                }
                val sectionItem = StoreProductsItem(
                    subCategoryId = subCategoryId,
                    type = type,
                    subCategoryName = name,
                    subCategoryDesc = subCategoryDesc,
                    products = products
                )
                value.add(sectionItem)
                if (item.type == "subCategory") {
                    value.addAll(item.products ?: emptyList())
                }
            }

            if (isFavouriteCategory) {
                storeFavouriteListAdapter.notifyDataSetChanged()
            } else {
                storeSubCategoryListRevampAdapter.notifyDataSetChanged()
            }
        } else if (isFavouriteCategory) {
            binding?.rvFavourites?.visibility = View.GONE
            showEmptyMessage(R.string.empty_store_favourites)
        } else {
            binding?.rvProducts?.visibility = View.GONE
            showEmptyMessage(R.string.empty_store_products)
        }
    }

    /**
     * Searches only productList, so headers that exist only in the favourites grid are never found
     * here.
     */
    private fun indexOfSubCategory(subCategoryId: Int?): Int? {
        return productList.indexOfFirst { it.subCategoryId == subCategoryId }
    }

    /**
     * Confirming opens LoginActivity; cancelling only closes the dialog.
     */
    internal fun showLoginPrompt() {
        DialogUtil.showConfirmationDialog(
            this, getString(R.string.login_title), getString(R.string.login_message), getString(R.string.cancel), getString(R.string.login_button_txt)
        ) {
            startActivity(Intent(this, LoginActivity::class.java))
        }
    }

    override fun showLoading() {
        binding?.loadingLayout.visible()
    }

    /**
     * Both grids and the empty message are hidden until the response arrives. A vendorId that is
     * not a number is sent as null.
     */
    internal fun reloadStoreProducts() {
        binding?.rvProducts?.visibility = View.GONE
        binding?.rvFavourites?.visibility = View.GONE
        binding?.tvEmptyMessage?.visibility = View.GONE
        presenter.fetchStoreProducts(
            vendorId?.toIntOrNull(),
            sortingCode,
            selectedBrandIds,
            showSoldOutItemsAtBottom
        )
    }

    /**
     * Closes whichever cart sheet is open once the presenter reports that the cart change went
     * through.
     */
    override fun onCartUpdated() {
        if (addToCartBottomSheet?.isVisible == true) {
            addToCartBottomSheet?.dismiss()
        }
        if (editCartBottomSheet?.isVisible == true) {
            editCartBottomSheet?.dismiss()
        }
    }

    /**
     * Sends the current coordinates, so when it is called from onCreate it must run after
     * fetchUserLocation has filled them. A null isFromSearch is sent as false.
     */
    internal fun loadStoreDetail() {
        presenter.fetchStoreDetail(
            vendorId = vendorId,
            userLat = userLatitude,
            userLng = userLongitude,
            brandIds = selectedBrandIds,
            hasSearchPending = isFromSearch ?: false,
            menuCategoryId = menuCategoryId
        )
    }

    override fun hideLoading5() {
        binding?.loadingLayout.gone()
    }

    /**
     * Does nothing for a null id. The vendor id comes from vendorDetail, so until showVendorDetail
     * has run it is null. Callers pass -11 to load the favourites, the category that
     * showFilteredProducts treats as favourites.
     */
    internal fun loadSubCategoryProducts(subCategoryId: Int?) {
        if (subCategoryId == null) return
        presenter.fetchSubCategoryProducts(
            vendorDetail?.id,
            subCategoryId,
            sortingCode,
            selectedBrandIds,
            showSoldOutItemsAtBottom,
            scrollNavigationType
        )
    }

    override fun onRefreshComplete() {
        binding?.storeContent?.visibility = View.VISIBLE
    }

    internal fun loadCategoryProducts(storeSubCategoryId: Int?, loadRecommendationData: Boolean) {
        presenter.fetchCategoryProducts(storeSubCategoryId, loadRecommendationData)
    }

    /**
     * The tab decides which adapter redraws the product.
     */
    internal fun refreshProductItem(productId: Int?, isFromFavouriteTab: Boolean) {
        if (isFromFavouriteTab) {
            storeFavouriteListAdapter.notifyProductChanged(productId)
        } else {
            storeSubCategoryListRevampAdapter.notifyProductChanged(productId)
        }
    }

    override fun cartSaved() {}

    /**
     * Only a category-tab navigation leads to a scroll; every other value is ignored.
     */
    override fun scrollToSection(scrollNavigationEnum: StoreScrollNavigationEnum?) {
        if (scrollNavigationEnum == StoreScrollNavigationEnum.SCROLL_BY_CATEGORY) scrollToSelectedCategory()
    }

    /**
     * The message text is not shown; the call only posts a cart change on the default bus.
     */
    override fun showMessage(message: String?) {
        InlineHelpers.postCartChange(EventBus.getDefault())
    }

    /**
     * Works local first: it builds a Food with the new quantity, deletes any stored row for the
     * product so the save below does not leave two, saves the new row, and then asks the presenter
     * to sync the server cart. A null quantity counts as "0" and gives 0f. Text that is not a
     * number throws in toFloat before the login check is reached. Only login is checked here, not
     * session validity.
     */
    internal fun addOrUpdateCart(productId: Int?, quantity: String?, item: StoreProductsItem?, isFromFavouriteTab: Boolean) {
        val foodCart = FoodCart()
        foodCart.vendorId = vendorDetail?.id
        foodCart.productId = productId.toString()
        foodCart.quantity = (quantity ?: "0").toFloat()
        if (Util.isLoggedIn()) {
            val cartQuantity = quantity ?: "0"
            val savedFood = FoodDbManager.getFoodById(item?.productId ?: 0)
            val food = Food(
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
            food.quantity = cartQuantity.toFloat()
            if (savedFood != null) {
                FoodDbManager.deleteFoodById(item?.productId ?: 0)
            }
            food.save()
            presenter.changeCartItem(isFromFavouriteTab, foodCart, productId)
        } else {
            showLoginPrompt()
        }
    }

    override fun showStoreConfig(storeConfig: StoreConfig) {}

    /**
     * Returns without any action when productId is null or no stored CartItem exists for it. The
     * local Food row is deleted before the server call, using the shopping-cart ids kept on the
     * CartItem.
     */
    internal fun removeFromCart(productId: Int?, item: StoreProductsItem?, isFromFavouriteTab: Boolean) {
        if (!Util.isLoggedIn()) {
            showLoginPrompt()
            return
        }
        val cartItem = (if (productId != null) CartItem.getCartByProductId(productId) else null) ?: return
        FoodDbManager.deleteFoodById(item?.productId ?: 0)
        presenter.removeCartItem(
            isFromFavouriteTab,
            cartItem.shoppingCartItemId,
            cartItem.shoppingCartId,
            cartItem.productId
        )
    }

    /**
     * Only a msgType of "SUCCESS" updates anything. The product grid's heart is set from the
     * stored favouriteItem, so it reflects the latest request. An Add made on the favourites tab
     * reloads that tab (-11) so the new item appears; removals were already done on the adapter in
     * proceedToSetFav.
     */
    override fun makeFoodFavouriteUnFavouriteSuccess(response: GeneralSuccessResponse?, isFromFavouriteTab: Boolean) {
        if (response?.msgType == "SUCCESS") {
            storeSubCategoryListRevampAdapter.setProductFavourite(
                favouriteItem.productId?.toInt(),
                favouriteItem.action == "Add"
            )
            if (isFromFavouriteTab && favouriteItem.action == "Add") {
                loadSubCategoryProducts(-11)
            }
        }
    }

    /**
     * Both arguments are ignored; the call only posts a cart change.
     */
    override fun updateCartItems(productId: Int?, items: List<*>?) {
        InlineHelpers.postCartChange(EventBus.getDefault())
    }

    /**
     * The filter buttons do nothing until this has stored a non-null response.
     */
    override fun showFilterOptions(response: FilterOptionResponse?) {
        this.filterOptions = response
    }

    /**
     * Replaces the category list and rebuilds the tabs. Picking a tab records the target
     * subcategory, marks the navigation as by category and fetches that subcategory. The presenter
     * then calls scrollToSection to bring the target into view.
     */
    override fun showCategories(response: List<StoreCategoryResponseItem>) {
        categoryList.clear()
        categoryList.addAll(response)

        categoryTabLayout?.setupTabLayout(
            this,
            binding?.tabCategory,
            categoryList,
            { subCategoryId: Int? ->
                scrollTargetSubCategoryId = subCategoryId
                scrollNavigationType = StoreScrollNavigationEnum.SCROLL_BY_CATEGORY
                loadSubCategoryProducts(subCategoryId)
            },
            menuCategoryId,
            StoreCategoriesHandler(response, this),
            categoryReset
        )
        categoryReset = false

        // An empty list hides the tab bar and shows the empty-categories message in its place.
        if (response.isNotEmpty()) {
            binding?.categoryContainer?.visibility = View.VISIBLE
            binding?.tvEmptyMessage?.visibility = View.GONE
        } else {
            binding?.let {
                it.categoryContainer.visibility = View.GONE
                it.tvEmptyMessage.text = getString(R.string.empty_store_categories)
                it.tvEmptyMessage.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Chooses the sheet by whether the local store already has the product. A new product opens
     * the add sheet. A product already in the cart opens the edit sheet, with the stored float
     * quantity truncated to an Int, for example 2.0 becomes 2. The CartSaveHelper is created with
     * this activity as listener but is not kept, and cartSaved here does nothing.
     */
    override fun updateFoodItem(model: FoodItemsDto?, isFromFavouriteTab: Boolean) {
        if (model == null) return

        val food = Food(
            categoryId,
            model.productId ?: 0,
            model.name,
            model.price ?: 0.0,
            model.productDesc,
            model.isFavouriteProduct ?: false,
            model.oldPrice ?: 0.0,
            model.productDeliveryTargetId ?: 0,
            model.available ?: false,
            model.showItemImage ?: false
        )
        CartSaveHelper(food, null).listener = this

        val foodInCart = model.productId?.let { FoodDbManager.getFoodById(it) }

        if (foodInCart == null) {
            addToCartBottomSheet = StoreAddToCartBottomSheet(
                model,
                { navigateToCart() },
                AddToCartHandler(this, isFromFavouriteTab),
                AddToCartSelectionCallback(this, isFromFavouriteTab)
            )
            addToCartBottomSheet?.show(supportFragmentManager, "storeAddToCartBottomSheet")
        } else {
            model.quantity = foodInCart.quantity.toInt()
            editCartBottomSheet = StoreEditCartBottomSheet(
                model,
                { navigateToCart() },
                EditCartItemSaveCallback(this, isFromFavouriteTab),
                EditCartItemRemoveCallback(this, isFromFavouriteTab),
                EditCartFavouriteCallback(this, isFromFavouriteTab)
            )
            editCartBottomSheet?.show(supportFragmentManager, "storeEditCartBottomSheet")
        }
    }

    /**
     * The binding must exist before any view wiring below. menuCategoryId is read as a long and
     * narrowed to Int, and it is 0 when the extra is absent.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityStoreDetailRevampBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        binding?.root?.applySystemBarInsets()

        // The first cart bar refresh runs 2000 ms after creation; onDestroy removes it if it is
        // still pending.
        calculateShoppingCartHandler.postDelayed(calculateShoppingCartRunnable, 2000)
        foodId = intent.getLongExtra("foodId", 0)
        menuCategoryId = intent.getLongExtra("menuCategoryId", 0).toInt()
        vendorId = intent.getStringExtra("vendorId")
        isFromSearch = intent.getBooleanExtra("isFromSearch", false)

        window.apply {
            WindowCompat.setDecorFitsSystemWindows(this, true)
            WindowInsetsControllerCompat(this, window.decorView).apply {
                isAppearanceLightStatusBars = true
            }
        }

        // The check avoids registering twice, which the greenrobot bus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)

        binding?.ivBack.onDebounceClick { onBackPressed() }
        binding?.ivBackCollapsed.onDebounceClick { onBackPressed() }
        binding?.ivSearch.clicksWithDebounce(StoreSearchClickListener(this))
        binding?.ivSearchCollapsed.clicksWithDebounce(CollapsedStoreSearchClickListener(this))
        binding?.ivSubCategory.clicksWithDebounce(SubCategorySheetClickListener(this))
        binding?.ivSubCategoryCollapsed.clicksWithDebounce(CollapsedSubCategorySheetClickListener(this))
        binding?.ivFilter.onDebounceClick { filterOptions?.let { openFilterDialog(it) } }
        binding?.ivFilterCollapsed.onDebounceClick { filterOptions?.let { openFilterDialog(it) } }
        binding?.cartBar?.container.onDebounceClick { navigateToCart() }
        binding?.ivFavourites.onDebounceClick { loadSubCategoryProducts(-11) }
        binding?.ivFavouritesCollapsed.onDebounceClick { loadSubCategoryProducts(-11) }
        binding?.ivExpandHeader.onDebounceClick { binding?.appBarLayout?.setExpanded(true) }
        binding?.ivCollapseHeader.onDebounceClick { binding?.appBarLayout?.setExpanded(false) }

        // One shared listener for both grids: once scrolling settles, any navigation by category
        // is treated as finished.
        val scrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    scrollNavigationType = StoreScrollNavigationEnum.NONE
                }
            }
        }
        binding?.rvProducts?.addOnScrollListener(scrollListener)
        binding?.rvFavourites?.addOnScrollListener(scrollListener)

        // Fades the store content as the header collapses: alpha = 1 - |offset| / range. For
        // example a range of 300 and an offset of -150 give 0.5. coerceAtLeast(1) keeps the
        // division defined when the header cannot scroll.
        binding?.appBarLayout?.addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                val scrollRange = appBarLayout.totalScrollRange.coerceAtLeast(1)
                binding?.storeContent?.alpha = 1f - abs(verticalOffset).toFloat() / scrollRange
            }
        )

        storePromoAdapter = StorePromoAdapter(promoList)
        binding?.rvPromo?.adapter = storePromoAdapter
        categoryTabLayout = OneMartCustomTabLayout()

        storeFavouriteListAdapter = StoreFavouriteListAdapter(
            favouriteProductList,
            FavouritePageLoader(this),
            FavouriteCartUpdater(this),
            FavouriteFavUpdater(this),
            FavouriteLoginPrompt(this),
            cartUpdateHandler
        )

        favouritesGridLayoutManager = GridLayoutManager(this, 3)
        binding?.rvFavourites?.apply {
            layoutManager = favouritesGridLayoutManager
            setHasFixedSize(true)
            adapter = storeFavouriteListAdapter
            itemAnimator = null
        }
        // Section headers span the full row, products take one column
        favouritesGridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // getOrNull gives span 1 for positions outside the list, not an exception.
            override fun getSpanSize(position: Int): Int =
                if (favouriteProductList.getOrNull(position)?.type != null) 3 else 1
        }

        storeSubCategoryListRevampAdapter = StoreSubCategoryListRevampAdapter(
            productList,
            SubCategoryPageLoader(this),
            SubCategoryCartUpdater(this),
            SubCategoryFavUpdater(this),
            ShowLoginPromptAction(this),
            favUnFavHandler,
            cartUpdateHandler
        )

        productGridLayoutManager = GridLayoutManager(this, 3)
        binding?.rvProducts?.apply {
            layoutManager = productGridLayoutManager
            adapter = storeSubCategoryListRevampAdapter
            itemAnimator = null
        }
        // Section headers span the full row, products take one column
        productGridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int =
                if (productList.getOrNull(position)?.type != null) 3 else 1
        }

        // The store detail is requested only after the location lookup finishes, so its
        // coordinates are sent with it.
        fetchUserLocation { loadStoreDetail() }
    }

    /**
     * With permission, it waits for the fused provider's last known location; a null location
     * gives 0.0 for both values. On failure the callback still runs with the coordinates already
     * held. The listeners are bound to this activity, so Play services drops them when the
     * activity stops. Without permission, the store detail is requested at once with zeroed
     * coordinates.
     */
    private fun fetchUserLocation(onLocationFetched: () -> Unit) {
        val fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this)
        if (PermissionUtil.hasLocationPermission(this)) {
            fusedLocationProviderClient.lastLocation.addOnSuccessListener(this) { location: Location? ->
                userLatitude = location?.latitude ?: 0.0
                userLongitude = location?.longitude ?: 0.0
                onLocationFetched()
            }.addOnFailureListener(this) {
                onLocationFetched()
            }
        } else {
            userLatitude = 0.0
            userLongitude = 0.0
            loadStoreDetail()
        }
    }

    /**
     * Unregisters from the bus and drops pending cart and margin callbacks so they cannot run on a
     * destroyed screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        calculateShoppingCartHandler.removeCallbacks(calculateShoppingCartRunnable)
        updateMarginTopTransitionHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Logs the screen view on every resume, creating the analytics helper the first time.
     */
    override fun onResume() {
        super.onResume()
        // Analytics
        val analyticsValue = "RESTAURANT-$vendorId"
        if (analyticsHelper == null) analyticsHelper = FirebaseAnalyticsHelper(this)
        analyticsHelper?.logScreenView(analyticsValue)
    }

    /**
     * Fills the header from the vendor detail. The first delivery-charge entry supplies the text
     * and color. A closed vendor gets smaller header text. The promo list is replaced in place.
     */
    override fun showVendorDetail(vendorDetailDto: VendorDetailV2Dto?) {
        vendorDetail = vendorDetailDto

        Glide.with(binding?.ivStoreLogo?.context!!)
            .load(vendorDetail?.vendorLogoImageName)
            .into(binding?.ivStoreLogo!!)
        Glide.with(binding?.ivStoreLogoCollapsed?.context!!)
            .load(vendorDetail?.vendorLogoImageName)
            .into(binding?.ivStoreLogoCollapsed!!)

        val deliveryCharge = vendorDetail?.deliveryCharge?.firstOrNull()?.charge
        if (!deliveryCharge.isNullOrEmpty()) {
            binding?.storeOpening?.firstText?.visibility = View.VISIBLE
            binding?.storeOpening?.firstText?.text = vendorDetail?.deliveryCharge?.firstOrNull()?.charge
        } else {
            binding?.storeOpening?.firstText?.visibility = View.GONE
        }

        // A color is applied only when it is exactly 7 characters long, for example "#FF8800"; any
        // other length keeps the current text color.
        if (vendorDetail?.deliveryCharge?.firstOrNull()?.color != "") {
            if (vendorDetail?.deliveryCharge?.firstOrNull()?.color?.length == 7) {
                binding?.storeOpening?.firstText?.setTextColor(
                    Color.parseColor(vendorDetail?.deliveryCharge?.firstOrNull()?.color)
                )
            }
        }

        // Compares the close notice in lower case with Locale.ROOT, so "Closed Now" also matches.
        if (vendorDetail?.closeNotice?.lowercase(Locale.ROOT) == "closed now" ||
            vendorDetail?.isVendorClosed == true
        ) {
            binding?.storeOpening?.firstText?.textSize = 12f
            binding?.storeOpening?.thirdText?.textSize = 11f
            binding?.storeOpening?.secondText?.textSize = 12f
        }

        promoList.clear()
        promoList.addAll(vendorDetail?.promoText ?: emptyList())
        storePromoAdapter.notifyDataSetChanged()

        binding?.tvDeliveryLabel1?.text = vendorDetail?.deliveryLabel1
        binding?.tvDeliveryLabel2?.text = vendorDetail?.deliveryLabel2
        binding?.storeOpening?.secondText?.text =
            getString(R.string.store_opening_hours, vendorDetail?.openingTime, vendorDetail?.closingTime)

        // The closed notice is shown only when the vendor is closed and a notice text exists; the
        // early return skips the hide below.
        if (vendorDetail?.isVendorClosed == true && !vendorDetail?.closeNotice.isNullOrEmpty()) {
            binding?.storeOpening?.thirdText?.setBackgroundResource(R.drawable.border_orange_less_curve)
            binding?.storeOpening?.thirdText?.text = vendorDetail?.closeNotice
            binding?.storeOpening?.thirdText.visible()
            return
        }
        binding?.storeOpening?.thirdText.gone()
    }

    /**
     * When the screen was opened with "review_and_add", it only sets sessionExpired and goes back.
     * Otherwise, if Util.canProceedToCart allows it, a logged-in user opens CartActivity through
     * cartLauncher so the store reloads on return. A user who is not logged in sees a toast and is
     * sent to login.
     */
    override fun navigateToCart() {
        if (intent.hasExtra("review_and_add")) {
            BaseMvpActivity.sessionExpired = true
            onBackPressed()
        } else {
            if (Util.canProceedToCart(this)) {
                if (Util.isLoggedIn()) {
                    val tempVendorId = vendorId
                    BaseMvpActivity.sessionExpired = true

                    val intent = Intent(this, CartActivity::class.java)
                    intent.putExtra("isCartActionbar", true)
                    intent.putExtra("cartRestaurantId", tempVendorId)
                    intent.putExtra("STORE", "STORE")
                    intent.putExtra("is_from_vendor_type_store", true)
                    cartLauncher.launch(intent)
                } else {
                    Toast.makeText(this, getString(R.string.errorMsgLoginFirst), Toast.LENGTH_SHORT).show()
                    startActivity(Intent(this, LoginActivity::class.java))
                }
            }
        }
    }

    override fun createPresenter(): StoreDetailRevampPresenter {
        return StoreDetailRevampPresenter()
    }

    /**
     * Clears isFromSearch so later store detail requests send hasSearchPending as false, then
     * reloads the subcategory the removed food belonged to.
     */
    override fun onFoodRemoved(subCategoryId: Int?) {
        isFromSearch = false
        if (subCategoryId == null) return
        loadSubCategoryProducts(subCategoryId)
    }

    /**
     * All values are in dp: 16 on the left, 8 on the right and a variable bottom. 75 is used while
     * the cart bar is showing so it has room, and 0 when it is hidden.
     */
    private fun setListPadding(bottomPadding: Int) {
        binding?.rvProducts?.setPadding(dpToPx(16), dpToPx(0), dpToPx(8), dpToPx(bottomPadding))
        binding?.rvFavourites?.setPadding(dpToPx(16), dpToPx(0), dpToPx(8), dpToPx(bottomPadding))
    }

    /**
     * Reads this vendor's rows from the local store, or "-1" when vendorId is null or empty, and
     * adds up their totalPrice, counting null as 0. For example, rows of 150.0 and 99.5 give "Rs.
     * 249.50/-" and "2 Items"; one row gives "1 Item". The bar slides in when the total is above
     * zero and slides out otherwise, and the animation plays on every call.
     */
    internal fun updateCartSummary() {
        val cartItems = FoodDbManager.getFoodsByRestaurantId(vendorId.takeUnless { it.isNullOrEmpty() } ?: "-1")
        val itemCount = cartItems.size

        var totalPrice = 0.0
        for (i in 0 until cartItems.size) totalPrice += cartItems[i]?.totalPrice ?: 0.0
        binding?.cartBar?.firstText?.text = String.format(Locale.getDefault(), "Rs. %.2f/-", totalPrice)

        binding?.cartBar?.secondText?.text =
            if (itemCount > 1) "$itemCount Items" else "$itemCount Item"

        if (vendorId.equals(vendorId, false) && totalPrice > 0) {
            binding?.cartBar?.root?.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_bottom_up_fast))
            binding?.cartBar?.container?.visibility = View.VISIBLE
            setListPadding(75)
        } else {
            binding?.cartBar?.root?.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_bottomdown_fast))
            binding?.cartBar?.container?.visibility = View.GONE
            setListPadding(0)
        }
    }

    /**
     * Truncates toward zero; for example 16 dp at density 2.0 gives 32 px.
     */
    internal fun dpToPx(value: Int): Int {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), resources.displayMetrics).toInt()
    }

    /**
     * Acts only when a non-zero target is set. It scrolls the product grid so the target's header
     * sits at the top with a -25 px offset, then clears the target and the navigation type, so
     * each tab pick scrolls only once.
     */
    internal fun scrollToSelectedCategory() {
        if (scrollTargetSubCategoryId != null && scrollTargetSubCategoryId != 0) {
            val position = indexOfSubCategory(scrollTargetSubCategoryId) ?: 0
            productGridLayoutManager.scrollToPositionWithOffset(position, -25)
            this.scrollNavigationType = StoreScrollNavigationEnum.NONE
            scrollTargetSubCategoryId = null
        }
    }
}
