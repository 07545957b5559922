/*
 * Shows one store menu category as a list of subcategories with their products, and lets the user
 * add, change or remove cart items and toggle favourites. onViewCreated reads the arguments, wires
 * three adapter callbacks and calls loadMenu; the presenter answers in showStoreProducts, which
 * refills the shared subCategories list. Add and quantity taps request product detail first;
 * showCartDetail then applies the quantity directly or opens an add or edit bottom sheet. Cart
 * results arrive in showCartItems or notifyProductChanged, which refresh the row at
 * pendingPosition. Fields such as quantity, pendingPosition, autoAddToCart, selectedFood and
 * favouriteItem carry state between a request and its reply.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail.storeMenuFragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.app.foodmandu.R
import com.app.foodmandu.databinding.RestaurantStoreDetailFragmentBinding
import com.app.foodmandu.feature.UniversalSearch.InlineHelpers
import com.app.foodmandu.feature.base.BaseMvpActivity
import com.app.foodmandu.feature.cart.util.CartSaveHelper
import com.app.foodmandu.model.CartItem
import com.app.foodmandu.model.Food
import com.app.foodmandu.model.Restaurant
import com.app.foodmandu.model.event.FavouriteEvent
import com.app.foodmandu.model.listener.CartSaveListener
import com.app.foodmandu.model.listener.OnDialogClickListener
import com.app.foodmandu.model.response.GeneralSuccessResponse
import com.app.foodmandu.model.response.shoppingCarts.FavouriteItem
import com.app.foodmandu.model.response.shoppingCarts.FoodCart
import com.app.foodmandu.model.ShoppingCart
import com.app.foodmandu.model.restaurant.FoodItemsDto
import com.app.foodmandu.model.restaurant.storeProduct.StoreProductResponse
import com.app.foodmandu.model.restaurant.storeProduct.SubCategoriesItem
import com.app.foodmandu.mvpArch.database.FoodDbManager
import com.app.foodmandu.mvpArch.feature.base.MasterFragmentNew
import com.app.foodmandu.mvpArch.feature.login.LoginActivity
import com.app.foodmandu.mvpArch.feature.shared.adapter.storeSubCategoryListAdapter.StoreSubCategoryListAdapter
import com.app.foodmandu.mvpArch.feature.storeCartDialog.StoreAddToCartBottomSheet
import com.app.foodmandu.mvpArch.feature.storeCartDialog.StoreEditCartBottomSheet
import com.app.foodmandu.mvpArch.feature.storeDetail.storeFavouriteFragment.StoreMenuFavouriteFragment
import com.app.foodmandu.util.DialogUtil
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.extensions.hideView
import com.app.foodmandu.util.extensions.showView
import com.app.foodmandu.util.smoothScroller.CustomSmoothScroller

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class StoreMenuFragment : MasterFragmentNew<StoreMenuView, StoreMenuPresenter>(), StoreMenuView,
    CartSaveListener {
    override fun createPresenter(): StoreMenuPresenter {
        return StoreMenuPresenter()
    }

    companion object {
        /**
         * Companion field, so one value is shared by every instance; updateBottomPadding reads it
         * on each resume.
         */
        var showBottomPadding: Boolean = false
        /**
         * Read in onResume, which reloads the menu and clears the flag, so each set causes one
         * reload.
         */
        var reloadOnResume: Boolean = false
    }
    /**
     * Adds bottom padding equal to the cart_bar_height dimension when showBottomPadding is set,
     * and removes it otherwise; with no binding it does nothing.
     */
    internal fun updateBottomPadding() {
        if (showBottomPadding) {
            binding?.recyclerView?.setPadding(0, 0, 0, requireContext().resources.getDimensionPixelSize(R.dimen.cart_bar_height))
        } else {
            binding?.recyclerView?.setPadding(0, 0, 0, 0)
        }
    }
    private var binding: RestaurantStoreDetailFragmentBinding? = null
    private var productResponse: StoreProductResponse? = null
    private var subCategoryAdapter: StoreSubCategoryListAdapter? = null
    private var addToCartSheet: StoreAddToCartBottomSheet? = null
    private var editCartSheet: StoreEditCartBottomSheet? = null
    private var selectedFood: Food? = null
    private var cartSaveHelper: CartSaveHelper? = null
    /**
     * Quantity string from the last stepper change or sheet, kept because a product detail request
     * runs before the cart update; notifyProductChanged reuses it to save the cart.
     */
    private var quantity: String? = null
    /**
     * Adapter position of the row whose callback started the current request, used after cart
     * replies to refresh only that row.
     */
    internal var pendingPosition: Int? = null
    /**
     * True when the quantity stepper started the request, so showCartDetail updates the cart
     * without a sheet; false after a plain add tap.
     */
    private var autoAddToCart: Boolean? = false
    private var menuCategoryId: String? = ""
    private var restaurant: Restaurant? = Restaurant()
    private var showSoldOutAtBottom: Boolean? = false
    /**
     * Backing list handed to the adapter; showStoreProducts clears and refills it in place so the
     * adapter keeps the same reference.
     */
    internal val subCategories = ArrayList<SubCategoriesItem>()
    internal var lastSelectedId: Long? = -1

    private var sortBy: String? = "REL"
    private var layoutManager: LinearLayoutManager? = null
    private val menuType = "CATEGORY"
    private var brandIds: ArrayList<Int>? = null
    /**
     * Matched against subCategoryId in scrollToSelectedSubCategory; when nothing matches, for
     * example at the default -1, no scroll happens.
     */
    internal var selectedSubCategoryId: Int? = -1
    /**
     * Rebuilt on every toggle; its action is read when the success event arrives, so a second
     * toggle before the reply replaces the first.
     */
    var favouriteItem = FavouriteItem()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = layoutInflater.inflate(R.layout.restaurant_store_detail_fragment,null)
        binding = RestaurantStoreDetailFragmentBinding.bind(view)
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops delivery of default EventBus events such as the favourite success callback below.
        EventBus.getDefault().unregister(this)
    }
    override fun onResume() {
        super.onResume()
        // Reload happens at most once per set of the flag, because it is cleared right after
        // loadMenu.
        if (reloadOnResume) {
            loadMenu()
            reloadOnResume = false
        }
        // Padding is applied again on every resume because the shared flag may have changed while
        // this fragment was paused.
        updateBottomPadding()

    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing keys give null here; menuCategoryId is later converted with toInt, so a
        // non-numeric value throws in loadMenu.
        menuCategoryId = arguments?.getString("menuCategoryId")
        restaurant = arguments?.getSerializable("vendorData") as Restaurant?
        showSoldOutAtBottom = arguments?.getBoolean("showSoldOutAtBottom")
        sortBy = arguments?.getString("sortBy")
        brandIds = arguments?.getIntegerArrayList("brand")

        layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // Each of the three callbacks (add tap, quantity change, favourite toggle) first calls
        // showEmptyMenu, which shows the progress layout until a reply or a failed check hides it.
        subCategoryAdapter = StoreSubCategoryListAdapter(subCategories,
            { prodId: Int?, position: Any? ->
                showEmptyMenu()
                onItemAddClicked(prodId, position as Int?)
            },
            { prodId: Int?, qty: String, position: Any? ->
                showEmptyMenu()
                if (Util.isUserLoggedIn() && Util.isAuthorized(requireActivity())) {
                    quantity = qty
                    pendingPosition = position as Int?
                    autoAddToCart = true
                    // For example qty "0" removes the item, while qty "2" requests product detail
                    // with autoAddToCart true, so showCartDetail later sends "2" to
                    // updateCartQuantity; a non-numeric qty throws here.
                    if (qty.toInt() >= 1) presenter.getProductDetail(prodId) else removeFromCart(prodId)
                } else {
                    // Login and authorization failures hide the progress shown at the start of the
                    // callback.
                    showLoginPrompt()
                    Util.dismissProgress()
                    hideLoading7()
                }
            },
            { prodId, isFav ->
                showEmptyMenu()
                toggleFavourite(prodId.toString(), isFav)
            }, viewLifecycleOwner)

        binding?.recyclerView?.layoutManager = layoutManager
        binding?.recyclerView?.setHasFixedSize(true)
        binding?.recyclerView?.adapter = subCategoryAdapter
        // No item animator, so refreshProductItem changes to single rows redraw without animation.
        binding?.recyclerView?.itemAnimator = null
        loadMenu()
    }

    private fun loadMenu() {
        // Ids are converted with toInt, so null stays null; a missing showSoldOutAtBottom falls
        // back to false.
        presenter.getStoreProducts(restaurant?.restaurantId?.toInt(), menuType, menuCategoryId?.toInt(), sortBy, brandIds, showSoldOutAtBottom ?:false)
    }

    internal fun scrollToSelectedSubCategory() {
        // Only the first subcategory with a matching id is used; a miss (index -1) skips
        // scrolling.
        val index = subCategories.indexOfFirst { it.subCategoryId == selectedSubCategoryId }
        if (index != -1) {
            val selectedSubCategory = subCategories[index]
            val position = subCategories.indexOf(selectedSubCategory)

            val smoothScroller = binding?.recyclerView?.context?.let { CustomSmoothScroller(it) }
            // Set the target position to the focused item
            smoothScroller?.targetPosition = position

            // Start smooth scroll
            layoutManager?.startSmoothScroll(smoothScroller)
        }
    }

    internal fun onItemAddClicked(productId: Int?, position: Int?) {
        if (Util.isAuthorized(requireActivity())) {
            // let is used without a safe call, so a null position also sets pendingPosition to
            // null, which later skips the row refresh.
            position.let { pendingPosition = it }
            // False makes showCartDetail open a sheet instead of changing the cart directly.
            autoAddToCart = false
            presenter.getProductDetail(productId)
        } else {
            showLoginPrompt()
            Util.dismissProgress()
            hideLoading7()
        }
    }
    private fun removeFromCart(productId: Int?) {
        if (!Util.isUserLoggedIn()) {
            return
        }
        // The local cart entry supplies the cart and cart item ids that deleteCartItem needs; with
        // no entry, or when not logged in, nothing is sent.
        val found = productId?.let { CartItem.getCartByProductId(it) } ?: return
        presenter.deleteCartItem(
            found.shoppingCartItemId, restaurant?.restaurantId?.toInt(),
            found.shoppingCartId, found.productId
        )
    }

    private fun toggleFavourite(productId: String, isFavorite: Boolean?) {
        favouriteItem = FavouriteItem()
        favouriteItem.vendorId = restaurant?.restaurantId
        favouriteItem.productId = productId
        if (Util.isUserLoggedIn() && Util.isAuthorized(requireActivity())) {
            // True means Remove; false or null means Add. selectedFood and both sheet icons change
            // before the server replies, and the failure paths only flip selectedFood back.
            if (isFavorite == true) {
                selectedFood?.isFavourite = false
                favouriteItem.action = "Remove"
                presenter.updateFavourite(favouriteItem)
                addToCartSheet?.setFavouriteIcon(false)
                editCartSheet?.updateFavouriteIcon(false)
            } else {
                selectedFood?.isFavourite = true
                favouriteItem.action = "Add"
                presenter.updateFavourite(favouriteItem)
                addToCartSheet?.setFavouriteIcon(true)
                editCartSheet?.updateFavouriteIcon(true)
            }
        } else {
            showLoginPrompt()
            Util.dismissProgress()
            hideLoading7()

        }
    }
    override fun showEmptyMenu() {
        binding?.progressDialog?.progressLayout?.visibility = View.VISIBLE
    }

    override fun hideLoading7() {
        binding?.progressDialog?.progressLayout?.visibility = View.GONE
    }


    override fun showCartDetail(foodItemsDto: FoodItemsDto?) {
        hideLoading7()
        // Missing fields fall back to 0, 0.0 or false, so a null dto still yields a Food with
        // productId 0.
        val food = Food(
            menuCategoryId,
            foodItemsDto?.productId ?: 0,
            foodItemsDto?.name,
            foodItemsDto?.price ?: 0.0,
            foodItemsDto?.productDesc,
            foodItemsDto?.isFavouriteProduct ?: false,
            foodItemsDto?.oldPrice ?: 0.0,
            foodItemsDto?.productDeliveryTargetId ?: 0,
            foodItemsDto?.available ?: false,
            foodItemsDto?.showItemImage ?: false
        )
        selectedFood = food
        // This fragment is the helper's listener, and the helper is kept so notifyProductChanged
        // can save the cart later.
        cartSaveHelper = CartSaveHelper(food, restaurant).also { it.listener = this }
        if (autoAddToCart == true) {
            showEmptyMenu()
            updateCartQuantity(foodItemsDto?.productId, quantity)
        } else {
            // A row for the product in FoodDbManager decides the sheet: no row opens the add
            // sheet, an existing row opens the edit sheet preset with the stored quantity.
            val found = foodItemsDto?.productId?.let { FoodDbManager.getFoodById(it) }
            if (found == null) {
                addToCartSheet = StoreAddToCartBottomSheet(
                    foodItemsDto,
                    {
                        hideLoading7()
                        addToCartSheet?.dismiss()
                    },
                    { prodId, qty ->
                        hideLoading()
                        updateCartQuantity(prodId, qty)
                    },
                    { prodId, isFav ->
                        hideLoading()
                        toggleFavourite(prodId.toString(), selectedFood?.isFavourite)
                    }
                ).also { it.show(requireActivity().supportFragmentManager, "storeAddToCArtBottomSheet") }
            } else {
                // The stored quantity is converted with toInt, so the edit sheet starts from whole
                // numbers only.
                foodItemsDto?.quantity = found.quantity.toInt()
                editCartSheet = StoreEditCartBottomSheet(
                    foodItemsDto,
                    {
                        hideLoading7()
                        editCartSheet?.dismiss()
                    },
                    { prodId, qty ->
                        hideLoading()
                        updateCartQuantity(prodId, qty)
                    },
                    { prodId ->
                        hideLoading()
                        removeFromCart(prodId)
                    },
                    { prodId, isFav ->
                        hideLoading()
                        toggleFavourite(prodId.toString(), selectedFood?.isFavourite)
                    }
                ).also { it.show(requireActivity().supportFragmentManager, "storeEditCartBottomSheet") }
            }
            hideLoading7()
        }
    }
    override fun showCartItems(shoppingCartId: Int?, datalist: List<ShoppingCart?>) {
        addToCartSheet?.dismiss()
        editCartSheet?.dismiss()
        // An empty cart list deletes the local Food row of selectedFood, or id 0 when none is
        // selected.
        if (datalist.isEmpty()) Food.deleteByItemId(selectedFood?.foodId ?: 0)
        InlineHelpers.postCartChange(EventBus.getDefault())
        pendingPosition?.let {
            subCategoryAdapter?.refreshProductItem(binding?.recyclerView, it, shoppingCartId)
            // post returns a Boolean, so the check is null only when binding or recyclerView is
            // null; otherwise progress hides on the next frame after the row refresh and the
            // method returns, else it hides immediately below.
            if (binding?.recyclerView?.post {
                    Util.dismissProgress()
                    hideLoading7()
                } != null) {
                return
            }
        }
        Util.dismissProgress()
        hideLoading7()
    }

    override fun showFavouriteError() {
        // Flips selectedFood back after a failed favourite request; the adapter row is not
        // touched.
        selectedFood?.let { it.isFavourite = !it.isFavourite }
    }
    override fun showStoreProducts(otcProduct: StoreProductResponse?) {
        productResponse = otcProduct
        // Null or empty subcategories show the scrollView layout instead of the list and hide the
        // progress.
        if (otcProduct?.subCategories.isNullOrEmpty()) {
            binding?.scrollView.showView()
            binding?.recyclerView.hideView()
            hideLoading7()
        } else {
            binding?.scrollView.hideView()
            binding?.recyclerView.showView()
            subCategories.clear()
            subCategories.addAll(productResponse?.subCategories ?: arrayListOf())
            subCategoryAdapter?.notifyDataSetChanged()
            // Posted so the scroll runs after the list has laid out the new data.
            binding?.recyclerView?.post { scrollToSelectedSubCategory() }
        }
    }

    override fun cartSaved() {

    }
    override fun notifyProductChanged(product: Int?) {
        addToCartSheet?.dismiss()
        editCartSheet?.dismiss()
        // Saves with the quantity stored by the last stepper or sheet action; if showCartDetail
        // never ran, cartSaveHelper is null and nothing is saved.
        cartSaveHelper?.saveCart(quantity, "")
        InlineHelpers.postCartChange(EventBus.getDefault())
        pendingPosition?.let {
            subCategoryAdapter?.refreshProductItem(binding?.recyclerView, it, product)
            // Same pattern as showCartItems: progress hides after the posted row refresh when the
            // RecyclerView exists, otherwise at once.
            if (binding?.recyclerView?.post {
                    hideLoading7()
                    Util.dismissProgress()
                } != null) {
                return
            }
        }
        hideLoading7()
        Util.dismissProgress()
    }

    /**
     * Sticky subscription, so the latest posted response is also delivered when registering after
     * it was posted.
     */
    @Subscribe(sticky = true)
    override fun makeFoodFavouriteUnFavouriteSuccess(generalSuccessResponse: GeneralSuccessResponse?) {
        // Only msgType "SUCCESS" counts; then other screens are notified, the favourites fragment
        // is marked for refresh and the adapter row follows favouriteItem.action.
        if (generalSuccessResponse != null && generalSuccessResponse.msgType == "SUCCESS") {
            EventBus.getDefault().post(FavouriteEvent(null))
            StoreMenuFavouriteFragment.needsRefresh = true
            if (favouriteItem.action == "Add") {
                subCategoryAdapter?.setProductFavourite(
                    favouriteItem.productId?.toInt(),
                    true
                )
            } else {
                subCategoryAdapter?.setProductFavourite(
                    favouriteItem.productId?.toInt(),
                    false
                )
            }
        } else {
            // Any other response, including null, flips selectedFood back.
            selectedFood?.let { it.isFavourite = !it.isFavourite }
        }
    }

    private fun updateCartQuantity(productId: Int?, quantity: String?) {
        this.quantity = quantity
        val foodCart = FoodCart()
        foodCart.vendorId = restaurant?.restaurantId?.toInt()
        foodCart.productId = productId.toString()
        // A null quantity becomes 0f and "3" becomes 3.0f; a null productId is sent as the string
        // "null".
        foodCart.quantity = (quantity ?: "0").toFloat()
        if (Util.isUserLoggedIn()) presenter.updateCart(foodCart, productId) else {
            showLoginPrompt()
            Util.dismissProgress()
            hideLoading7()
        }
    }

    /**
     * Confirming marks the session as expired and opens LoginActivity; cancelling does nothing,
     * since callers already hid the progress.
     */
    private fun showLoginPrompt() {
        DialogUtil.showConfirmDialog(requireContext(), getString(R.string.login_title),
            getString(R.string.login_message), getString(R.string.cancel),
            getString(R.string.login_button_txt),
            object : OnDialogClickListener<Void> {
                override fun onPosClicked() {
                    BaseMvpActivity.sessionExpired = true
                    hideLoading7()
                    startActivity(Intent(activity, LoginActivity::class.java))
                }
                override fun onNegClicked() {}
            })
    }
}
