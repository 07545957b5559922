/*
 * Shows a store's favourite products in a two-column grid and lets the user open, add, update,
 * remove or unfavourite each one. Row taps and quantity changes fetch the product detail through
 * the presenter. showCartDetail then either adds to the cart at once or opens an add or edit
 * bottom sheet, depending on addToCartPending. Cart results come back through showCartItems and
 * setCartProductId, which save the quantity locally, post a cart-change event and redraw the
 * affected cells. The companion's flags are shared state that other screens can set before this
 * fragment resumes.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail.storeFavouriteFragment

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.app.foodmandu.Log.Logger
import com.app.foodmandu.R
import com.app.foodmandu.databinding.RestaurantStoreFavouriteFragmentBinding
import com.app.foodmandu.feature.UniversalSearch.InlineHelpers
import com.app.foodmandu.feature.base.BaseMvpActivity
import com.app.foodmandu.feature.cart.util.CartSaveHelper
import com.app.foodmandu.model.CartItem
import com.app.foodmandu.model.ShoppingCart
import com.app.foodmandu.model.Food
import com.app.foodmandu.model.Restaurant
import com.app.foodmandu.model.listener.CartSaveListener
import com.app.foodmandu.model.response.GeneralSuccessResponse
import com.app.foodmandu.model.response.shoppingCarts.FavouriteItem
import com.app.foodmandu.model.response.shoppingCarts.FoodCart
import com.app.foodmandu.model.restaurant.FoodItemsDto
import com.app.foodmandu.model.restaurant.storeProduct.StoreProductsItem
import com.app.foodmandu.mvpArch.database.FoodDbManager
import com.app.foodmandu.mvpArch.feature.base.MasterFragmentNew
import com.app.foodmandu.mvpArch.feature.login.LoginActivity
import com.app.foodmandu.mvpArch.feature.shared.adapter.storeFavouriteAdapter.StoreFavouriteListAdapter
import com.app.foodmandu.mvpArch.feature.storeCartDialog.StoreAddToCartBottomSheet
import com.app.foodmandu.mvpArch.feature.storeCartDialog.StoreEditCartBottomSheet
import com.app.foodmandu.mvpArch.feature.storeDetail.storeMenuFragment.StoreMenuFragment
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.customView.TwoSpanGridSpacingItemDecoration
import com.app.foodmandu.util.extensions.hideView
import com.app.foodmandu.util.extensions.showView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Acts as the presenter's view and as the CartSaveHelper listener, so cart-save callbacks land in
 * cartSaved and setCartProductId.
 */
class StoreMenuFavouriteFragment : MasterFragmentNew<StoreMenuFavouriteView, StoreMenuFavouritePresenter>(), StoreMenuFavouriteView, CartSaveListener {

    /**
     * Nullable so every view access is a no-op if the binding was never set.
     */
    private var binding: RestaurantStoreFavouriteFragmentBinding? = null
    private lateinit var storeFavouriteListAdapter: StoreFavouriteListAdapter
    private var layoutManager: GridLayoutManager? = null
    private var spacingDecoration: TwoSpanGridSpacingItemDecoration? = null
    private var addToCartSheet: StoreAddToCartBottomSheet? = null
    private var editCartSheet: StoreEditCartBottomSheet? = null

    private var selectedFood: Food? = null
    private var cartSaveHelper: CartSaveHelper? = null
    /**
     * Last quantity string the user chose; setCartProductId saves it locally after the server
     * answers.
     */
    private var quantity: String? = null
    /**
     * Replaced in onViewCreated by the "vendorData" argument, which can be null, so every
     * restaurantId read uses safe calls.
     */
    private var restaurant: Restaurant? =Restaurant()
    /**
     * Backing list owned by the fragment and handed to the adapter, so the adapter shows whatever
     * is cleared and refilled here.
     */
    private val products = ArrayList<StoreProductsItem>()
    /**
     * Passed as the first Food constructor argument and as the second saveQuantity argument.
     */
    private val emptyId = ""
    /**
     * Chooses showCartDetail's branch: true adds straight to the cart, false opens a bottom sheet.
     */
    var addToCartPending = false

    /* lifecycle */

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        val view = layoutInflater.inflate(R.layout.restaurant_store_favourite_fragment, null, false)
        binding = RestaurantStoreFavouriteFragmentBinding.bind(view)
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()

        // needsRefresh is a companion flag, so any screen can set it to force a reload here; it is
        // cleared after one fetch.
        if (needsRefresh) {
            presenter.getFavouriteItems(restaurant?.restaurantId?.toString())
            needsRefresh = false
        }

        updateBottomPadding()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        restaurant = arguments?.getSerializable("vendorData") as Restaurant?


        val itemCount = 2

        layoutManager = GridLayoutManager(requireContext(), itemCount)
        // Removes the decoration kept from an earlier call before a new one is made, so only one
        // spacing decoration is attached through this field.
        spacingDecoration?.let { binding?.recyclerView?.removeItemDecoration(it) }
        spacingDecoration = null

        val spacing = resources.getDimensionPixelSize(R.dimen.dp18)
        spacingDecoration = TwoSpanGridSpacingItemDecoration(spacing)
        binding?.recyclerView?.addItemDecoration(spacingDecoration!!)

        binding?.recyclerView?.layoutManager = layoutManager
        storeFavouriteListAdapter =
            StoreFavouriteListAdapter(
                products,
                onItemClick = { productId: Int? ->
                    showLoading()
                    addToCartPending = false
                    presenter.getProductDetail(productId)
                },
                onAddToCart = { productId: Int?, qty: String, foodItem: StoreProductsItem? ->
                    showLoading()
                    quantity = qty
                    addToCartPending = true
                    if (quantity!!.toInt() >= 1) {
                        // Any quantity of 1 or more fetches the detail first; with the flag set,
                        // showCartDetail then adds it without a sheet.
                        presenter.getProductDetail(productId)
                    } else {
                        // A quantity below 1, such as "0", removes the product from the cart
                        // instead.
                        removeProductFromCart(productId)
                    }
                },
                onFavouriteChange = { productId: Int?, isFav: Boolean? ->
                    showLoading()
                    toggleFavourite(this, productId.toString(), true)


                },
                onShowLoginPrompt = {

                },
                handler = Handler(Looper.getMainLooper())
            )

        binding?.recyclerView?.adapter = storeFavouriteListAdapter

        // First load; the result arrives in showFavouriteItems.
        presenter.getFavouriteItems(restaurant?.restaurantId?.toString())



    }

    override fun createPresenter(): StoreMenuFavouritePresenter = StoreMenuFavouritePresenter()

    /* view actions */

    override fun showFavouriteItems(data: List<StoreProductsItem>?) {
        // For null or empty data only the empty view shows. The old products list is left as it
        // was.
        if (data.isNullOrEmpty()) {
            showView(binding?.emptyView)
            hideView(binding?.recyclerView)
            hideLoading()
            return
        }

        hideView(binding?.emptyView)
        showView(binding?.recyclerView)

        products.clear()
        products.addAll(data)

        storeFavouriteListAdapter.notifyDataSetChanged()
        // Hiding the spinner is posted so it happens after the grid has laid out the new items.
        binding?.recyclerView?.post { hideLoading() }
    }

    override fun showErrorMessage(s: String?) {
        // toBoolean is true only for the text "true" in any case, which here means the session
        // expired: the user is sent to login and this activity closes.
        if (s.toBoolean()) {
            Logger.showMessage(activity, getString(R.string.session_expired))
            startActivity(Intent(activity, LoginActivity::class.java))
            activity?.finish()
        }

        Util.dismissProgress()
        hideLoading()
    }

    override fun hideLoading() {
        binding?.progress?.progressLayout?.visibility = View.GONE
    }

    override fun showLoading() {
        binding?.progress?.progressLayout?.visibility = View.VISIBLE
    }

    override fun showCartDetail(foodItemsDto: FoodItemsDto?) {
        // Missing detail fields fall back to 0, 0.0 or false, so the Food is built even from a
        // null DTO.
        selectedFood = Food(
            emptyId,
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

        // Must run before setCartProductId, which dereferences cartSaveHelper with !!.
        cartSaveHelper = CartSaveHelper(selectedFood, restaurant)
        cartSaveHelper!!.listener = this

        if (addToCartPending) {
            showLoading()
            addProductToCart(foodItemsDto?.productId, quantity)
        } else {
            hideLoading()
            // A product already stored locally counts as in the cart, so the edit sheet opens with
            // its stored quantity. Otherwise the add sheet opens.
            val existingItem = foodItemsDto?.productId?.let { FoodDbManager.getFoodById(it) }

            if (existingItem == null) {
                addToCartSheet = StoreAddToCartBottomSheet(
                    foodItem = foodItemsDto,
                    onReview = {
                        Util.dismissProgress()
                        addToCartSheet?.dismiss()
                    },
                    onAddToCart = { productId, qty ->
                        hideProgress()
                        addProductToCart(productId, qty)
                    },
                    onCartCallback = { productId, isFav ->
                        hideProgress()
                        toggleFavourite(this, productId.toString(), selectedFood?.isFavourite)
                    }
                )
                addToCartSheet?.show(requireActivity().supportFragmentManager, "storeAddToCArtBottomSheet")
            } else {
                // Fills the sheet's quantity from the stored item, converted to Int.
                foodItemsDto?.quantity = existingItem.quantity.toInt()
                editCartSheet = StoreEditCartBottomSheet(
                    product = foodItemsDto,
                    onStoreClicked = {
                        Util.dismissProgress()
                        editCartSheet?.dismiss()
                    },
                    onUpdateCart = { productId, qty ->
                        hideProgress()
                        addProductToCart(productId, qty)
                    },
                    onItemAction = { productId ->
                        hideProgress()
                        removeProductFromCart(productId)
                    },
                    onFavouriteToggle = { productId, isFav ->
                        hideProgress()
                        toggleFavourite(this, productId.toString(), selectedFood?.isFavourite)
                    }
                )
                editCartSheet?.show(requireActivity().supportFragmentManager, "storeEditCartBottomSheet")
            }
        }
    }

    override fun showFavouriteFailure() {
        // Undoes the flag toggleFavourite set before the request, so the sheet state matches the
        // server again.
        selectedFood?.let { it.isFavourite = !it.isFavourite }
    }

    override fun showCartItems(data: List<ShoppingCart>) {
        addToCartSheet?.dismiss()
        editCartSheet?.dismiss()

        if (data.isEmpty()) {
            // An empty cart response means nothing is left in the cart, so the selected food's
            // local record is deleted.
            Food.deleteByItemId(selectedFood?.foodId ?: 0)
        }

        // Tells other screens listening on the default EventBus that the cart changed.
        InlineHelpers.postCartChange(EventBus.getDefault())


        storeFavouriteListAdapter.notifyDataSetChanged()
        // notifyDataSetChanged already redraws everything; this also re-binds the last grid row.
        refreshVisibleItems()
        binding?.recyclerView?.post { hideLoading() }
    }

    override fun cartSaved() { }

    override fun setCartProductId(productId: Int?) {

        addToCartSheet?.dismiss()
        editCartSheet?.dismiss()
        Util.dismissProgress()

        // Stores the quantity from the last add or update locally, using the helper built in
        // showCartDetail.
        cartSaveHelper!!.saveQuantity(quantity, emptyId)
        InlineHelpers.postCartChange(EventBus.getDefault())
        productId?.let { id ->
            val product = products.find { it.productId == id }
            // Redraws only the cell whose productId matches the id the server returned.
            storeFavouriteListAdapter.notifyItemChanged(products.indexOf(product))
            refreshVisibleItems()
            binding?.recyclerView?.post { hideLoading() }
        } ?: run {
            hideLoading()
            hideLoading()
            Util.dismissProgress()
        }
    }

    /* actions */


    internal fun updateBottomPadding() {
        // hasBottomPadding is a companion flag. When set, 55dp of bottom padding keeps the last
        // row clear of an overlay; otherwise padding is zero.
        if (hasBottomPadding) {
            val padding = requireContext().resources.getDimensionPixelSize(R.dimen.dp55)
            binding?.recyclerView?.setPadding(0, 0, 0, padding)
        } else {
            binding?.recyclerView?.setPadding(0, 0, 0, 0)
        }
    }

    fun addProductToCart(productId: Int?, quantity: String?) {
        this.quantity = quantity

        // A null quantity becomes "0", giving 0f. The product id is sent as text, so a null id
        // becomes "null".
        val cart = FoodCart().apply {
            vendorId = restaurant?.restaurantId?.toInt()
            this.productId = productId.toString()
            this.quantity = (quantity ?: "0").toFloat()
        }

        if (Util.isNetworkAvailable(context)) {
            presenter.addFoodToCart(cart)
        } else {
            BaseMvpActivity.sessionExpired = true
            hideLoading()
            Util.dismissProgress()
            startActivity(Intent(activity, LoginActivity::class.java))
        }

        // Closes any global progress dialog one second later, whatever the request outcome.
        Handler(Looper.getMainLooper()).postDelayed({ Util.dismissProgress() }, 1000L)
    }

    fun removeProductFromCart(productId: Int?) {
        if (!Util.isNetworkAvailable(context)) {
            hideLoading()
            return
        }

        // With no local cart row for the product there is no cart item id to send, so loading
        // stops and nothing is requested.
        val cartItem = productId?.let { CartItem.getCartByProductId(it) } ?: run {
            hideLoading()
            return
        }

        presenter.removeCartItem(
            cartItem.shoppingCartItemId,
            restaurant?.restaurantId?.toInt(),
            cartItem.shoppingCartId
        )

        Handler(Looper.getMainLooper()).postDelayed({ Util.dismissProgress() }, 1000L)
    }

    /**
     * Sticky subscription, so the last posted success is also delivered when registering. Each
     * delivery reloads the list and marks the menu tab to reload on resume.
     */
    @Subscribe(sticky = true)
    override fun makeFoodFavouriteUnFavouriteSuccess(response: GeneralSuccessResponse?) {
        presenter.getFavouriteItems(restaurant?.restaurantId?.toString())
        StoreMenuFragment.reloadOnResume = true
    }

    companion object {
        var hasBottomPadding = false
        var needsRefresh =false
        /**
         * Marks the food's favourite state and both sheet icons before the request is answered;
         * showFavouriteFailure flips the food back if it fails. Being offline or logged out sends
         * the user to login instead.
         */
        fun toggleFavourite(fragment: StoreMenuFavouriteFragment, productId: String, isFavourite: Boolean?) {

            if (!Util.isNetworkAvailable(fragment.context) || !Util.isUserLoggedIn(fragment.requireActivity())) {
                BaseMvpActivity.sessionExpired = true
                fragment.hideLoading()
                Util.dismissProgress()
                fragment.startActivity(Intent(fragment.activity, LoginActivity::class.java))
                return
            }

            val favouriteItem = FavouriteItem().apply {
                vendorId = fragment.restaurant?.restaurantId
                this.productId = productId
            }

            if (Util.isNetworkAvailable(fragment.context) && Util.isUserLoggedIn(fragment.requireActivity())) {
                // Only an explicit true removes; false or null adds.
                if (isFavourite == true) {
                    fragment.selectedFood?.isFavourite = false
                    favouriteItem.action = "Remove"
                    fragment.presenter.makeFoodFavouriteUnFavourite(favouriteItem)
                    fragment.addToCartSheet?.setFavouriteIcon(false)
                    fragment.editCartSheet?.updateFavouriteIcon(false)
                } else {
                    fragment.selectedFood?.isFavourite = true
                    favouriteItem.action = "Add"
                    fragment.presenter.makeFoodFavouriteUnFavourite(favouriteItem)
                    fragment.addToCartSheet?.setFavouriteIcon(true)
                    fragment.editCartSheet?.updateFavouriteIcon(true)
                }
            }
        }
    }


    fun refreshVisibleItems() {
        // Start index of the last grid row. For 5 products, ((5+1)/2 - 1) * 2 = 4; for 4 products,
        // ((4+1)/2 - 1) * 2 = 2.
        val visibleStart = ((products.size + 1) / 2 - 1) * 2 // index of the first item in the last grid row
        // Items in that row. For 5 products, min(2, 5-4) = 1, so only index 4; for 4 products,
        // min(2, 2) = 2, so indices 2 and 3.
        val visibleCount = minOf(2, products.size - visibleStart)// number of items in that row

        for (i in visibleStart until visibleStart + visibleCount) {
            storeFavouriteListAdapter.notifyItemChanged(i)
        }
    }

}
