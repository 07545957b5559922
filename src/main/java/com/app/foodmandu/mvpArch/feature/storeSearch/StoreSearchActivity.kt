/*
 * Searches one store's products and lets the user add them to the cart or mark them as favourites.
 * Typing in the search field is debounced into a SearchTextTask, while the keyboard search action,
 * a tapped suggestion and scrolling to the end of the grid each call search, which asks the
 * presenter for one page of results for the vendor. The presenter answers through the
 * StoreSearchView callbacks, which switch between the suggestion list, the result grid and a
 * no-result message. Tapping a product or changing its quantity first fetches product detail;
 * showCartDetail then either adds to the cart directly or opens an add or edit bottom sheet,
 * depending on whether the food is already stored locally. The fields appendResults, pageNumber,
 * addingToCart and quantityText carry the mode chosen by the triggering action into the later
 * presenter callback.
 */
package com.app.foodmandu.mvpArch.feature.storeSearch

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.foodmandu.Log.Logger
import com.app.foodmandu.R
import com.app.foodmandu.databinding.ActivityStoreSearchBinding
import com.app.foodmandu.feature.UniversalSearch.InlineHelpers
import com.app.foodmandu.feature.base.BaseMvpActivity
import com.app.foodmandu.feature.cart.util.CartSaveHelper
import com.app.foodmandu.model.CartItem
import com.app.foodmandu.model.Food
import com.app.foodmandu.model.Restaurant
import com.app.foodmandu.model.event.FavouriteEvent
import com.app.foodmandu.model.listener.CartSaveListener
import com.app.foodmandu.model.response.GeneralSuccessResponse
import com.app.foodmandu.model.response.shoppingCarts.FavouriteItem
import com.app.foodmandu.model.response.shoppingCarts.FoodCart
import com.app.foodmandu.model.ShoppingCart
import com.app.foodmandu.model.restaurant.FoodItemsDto
import com.app.foodmandu.model.restaurant.storeProduct.StoreProductsItem
import com.app.foodmandu.model.restaurant.storeProduct.storeAutoSuggest.StoreAutoSuggestItem
import com.app.foodmandu.mvpArch.database.FoodDbManager
import com.app.foodmandu.mvpArch.feature.login.LoginActivity
import com.app.foodmandu.mvpArch.feature.shared.adapter.productListAdapter.StoreProductListAdapter
import com.app.foodmandu.mvpArch.feature.shared.adapter.storeAutoSuggestAdapter.StoreAutoSuggestAdapter
import com.app.foodmandu.mvpArch.feature.storeCartDialog.StoreAddToCartBottomSheet
import com.app.foodmandu.mvpArch.feature.storeCartDialog.StoreEditCartBottomSheet
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.customView.EndlessRecyclerViewScrollListener
import com.app.foodmandu.util.customView.HorizontalDividerItemDecoration
import com.app.foodmandu.util.customView.TwoSpanGridSpacingItemDecoration
import com.app.foodmandu.util.extensions.applyEdgeToEdgeInsets
import com.app.foodmandu.util.extensions.hideKeyboard
import com.app.foodmandu.util.extensions.setSafeOnClickListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.util.Locale

/**
 * Serves both as the view the presenter reports to and as the listener that CartSaveHelper calls
 * back after a cart change.
 */
class StoreSearchActivity : BaseMvpActivity<StoreSearchView, StoreSearchPresenter>(),
    StoreSearchView, CartSaveListener {

    internal var binding: ActivityStoreSearchBinding? = null
    internal var productAdapter: StoreProductListAdapter? = null
    internal var autoSuggestAdapter: StoreAutoSuggestAdapter? = null
    private var searchTask: SearchTextTask? = null
    private var gridLayoutManager: GridLayoutManager? = null
    // Suppresses the text watcher while a suggestion is written into the search field
    private var settingText: Boolean = false
    /**
     * When true, the next showSearchResults keeps the products already shown and adds the new page
     * to them; every fresh search sets it back to false.
     */
    private var appendResults: Boolean = false
    /**
     * Kept as a string from the intent and parsed with toInt at each search and cart call, so a
     * non-numeric value throws NumberFormatException at that point.
     */
    internal var vendorId: String? = null
    private var addToCartSheet: StoreAddToCartBottomSheet? = null
    private var editCartSheet: StoreEditCartBottomSheet? = null
    private var scrollListener: EndlessRecyclerViewCallback? = null
    internal var resultCount: Int = 0
    private var selectedFood: Food? = null
    private var cartSaveHelper: CartSaveHelper? = null
    /**
     * Quantity chosen in the grid or in a sheet, kept so that addToCart and the later cart save in
     * onCartItemChanged use the same value.
     */
    private var quantityText: String? = null
    internal val products = ArrayList<StoreProductsItem>()
    internal val suggestions = ArrayList<StoreAutoSuggestItem>()
    /**
     * Passed as the category of each Food built in showCartDetail.
     */
    private val defaultCategory: String = ""
    private var restaurant: Restaurant? = Restaurant()
    /**
     * Starts at 1, is reset to 1 by the search action and by suggestion taps, and is incremented
     * by onLoadMore; for example, after two load-more calls page 3 is requested with a page size
     * of 20.
     */
    internal var pageNumber: Int? = 1
    private val pageSize: Int? = 20
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Set by the adapter callbacks before getProductDetail, so that showCartDetail knows whether
     * to add straight to the cart (true) or to open a sheet (false).
     */
    private var addingToCart:Boolean? = false


    override fun cartSaved() {
    }

    /**
     * Runs after a cart change: it closes whichever sheet is open, saves the cart through the
     * helper created in showCartDetail, broadcasts the change, and redraws the grid both now and
     * again on the list's next frame.
     */
    override fun onCartItemChanged() {
        addToCartSheet?.dismiss()
        editCartSheet?.dismiss()
        Util.hideProgressDialog()
        Util.hideProgressDialog()

        // The helper is only assigned in showCartDetail, so this depends on a product detail
        // having been shown first.
        cartSaveHelper!!.saveCart(quantityText,"")
        InlineHelpers.postCartChange(EventBus.getDefault())
        productAdapter?.notifyDataSetChanged()
        binding?.rvProducts?.post { productAdapter?.notifyDataSetChanged() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityStoreSearchBinding.inflate(layoutInflater)
        enableEdgeToEdge()
        setContentView(binding?.root)

        binding?.root?.applyEdgeToEdgeInsets()
        vendorId = intent.getStringExtra("vendorId")
        // The extra is read as a nullable Restaurant, so a missing extra leaves null; the value
        // feeds CartSaveHelper and the vendor id of favourite requests.
        restaurant = if (intent != null) {
                   intent.getSerializableExtra("intent_restaurant_data") as Restaurant?
        } else null

        initSearch()

        initRecyclerView()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    private fun initSearch() {
        binding?.ivClear.setSafeOnClickListener(
            object : Function1<View?, Unit> {
                override fun invoke(p0: View?) {
                    binding?.etSearch?.setText("")
                }
            })

        binding?.tvCancel.setSafeOnClickListener(
            object : Function1<View?, Unit> {
                override fun invoke(p0: View?) {
                    finish()
                }
            })

        binding?.etSearch?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (!settingText) {
                    // A typed change always replaces the result list instead of appending a page;
                    // pageNumber is left as it is here.
                    appendResults = false
                    searchTask?.let { handler.removeCallbacks(it) }
                    // Debounce: only the last change within 500 ms triggers a search
                    val task = SearchTextTask(s,this@StoreSearchActivity)
                    searchTask = task
                    handler.postDelayed(task, 500)
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })

        binding?.etSearch?.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(view: TextView?, i: Int, event: KeyEvent?): Boolean {
                // The search action skips the debounce and searches the current field text at
                // once, from the first page, replacing the list.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    this@StoreSearchActivity.hideKeyboard()
                    appendResults = false
                    pageNumber = 1
                    search(binding?.etSearch?.getText().toString())
                    return true
                }
                return false
            }
        })
    }

    private fun initRecyclerView() {

        gridLayoutManager = GridLayoutManager(this, 2)

        val spacingInPixels: Int
        // Falls back to zero spacing when resources are unavailable.
        spacingInPixels = resources?.getDimensionPixelSize(R.dimen.margin_small) ?: DEFAULT_INDEX

        binding?.rvProducts?.addItemDecoration(TwoSpanGridSpacingItemDecoration(spacingInPixels))
        binding?.rvProducts?.layoutManager = gridLayoutManager

        // The callbacks, in order, open the detail of a tapped product, handle a quantity change,
        // and toggle a favourite.
        productAdapter = StoreProductListAdapter(products, "StoreSearchFragment",
            { productId: Int? ->
                addingToCart = false
                presenter.getProductDetail(productId)
            },
            { productId: Int?, quantity: String, _: Any? ->
                quantityText = quantity
                addingToCart = true
                // quantity is parsed with toInt, so non-numeric text throws; "2" fetches the
                // detail and adds to the cart, while "0" removes the item instead.
                if (quantity.toInt() >= 1) {
                    presenter.getProductDetail(productId)
                } else {
                    removeFromCart(productId)
                }
            },
            { productId: Int?, isFavourite: Boolean? ->
                updateFavourite(productId, isFavourite)
            },
            {})

        binding?.rvProducts?.adapter = productAdapter

        binding?.rvAutoSuggest?.layoutManager = LinearLayoutManager(this)
        binding?.rvAutoSuggest?.addItemDecoration(HorizontalDividerItemDecoration(this))
        autoSuggestAdapter = StoreAutoSuggestAdapter(
            suggestions,
            object : Function1<String?, Unit> {
                override fun invoke(p1: String?) {
                    // settingText brackets setText so the watcher ignores this change made in
                    // code; the chosen text is then searched at once from page 1.
                    settingText = true
                    binding?.etSearch?.setText(p1)
                    binding?.etSearch?.let { it.setSelection(it.text?.length ?: 0) }
                    settingText = false
                    appendResults = false
                    pageNumber = 1
                    search(p1 ?: "")
                }

            },
        )
        binding?.rvAutoSuggest?.adapter = autoSuggestAdapter
        // Created here but attached to the grid only once results arrive in showSearchResults.
        scrollListener = EndlessRecyclerViewCallback(gridLayoutManager!!)
    }

    private fun search(query: String) {
        // Nothing is requested when vendorId is null; otherwise the query, the current page and
        // the page size go to the presenter.
        val vendorIdInt:Int? = if(vendorId != null) vendorId!!.toInt() else null
        vendorIdInt?.let { presenter.searchStoreProducts(query, pageNumber, pageSize, it) }
    }

    override fun showAutoSuggestions(autoSuggestions: List<StoreAutoSuggestItem>?) {
        // A null or empty list only hides the suggestion panel and leaves the result and no-result
        // panels as they were.
        if (autoSuggestions.isNullOrEmpty()) {
            binding?.llAutoSuggest?.visibility = View.GONE
            return
        }
        binding?.llNoResult?.visibility = View.GONE
        binding?.llSearchResult?.visibility = View.GONE
        binding?.llAutoSuggest?.visibility = View.VISIBLE
        suggestions.clear()
        autoSuggestions?.let { suggestions.addAll(it) }
        binding?.rvAutoSuggest?.adapter?.notifyDataSetChanged()
    }

    override fun showSearchResults(results: List<StoreProductsItem>) {

        binding?.llAutoSuggest?.visibility = View.GONE
        // A fresh search clears the old products first, while a load-more page keeps them; for
        // example, 20 plus 20 items gives resultCount 40.
        if (!appendResults) products.clear()
        if (results.isNotEmpty()) products.addAll(results)
        val input: String
        // The no-result message shows only when the merged list is empty, and it quotes the text
        // currently in the field.
        if (products.isEmpty()) {
            input = binding?.etSearch?.text.toString()
            binding?.llNoResult?.visibility = View.VISIBLE
            binding?.llSearchResult?.visibility = View.GONE
            binding?.tvNoResult?.text = String.format(
                Locale.getDefault(),
                "No results found for : \u201C%s\u201D",
                input
            )
        } else {
            input = binding?.etSearch?.text.toString()
            binding?.llNoResult?.visibility = View.GONE
            binding?.llSearchResult?.visibility = View.VISIBLE
            // Clears the scroll listener's loading flag before the grid is redrawn.
            scrollListener?.loading = false
            productAdapter?.notifyDataSetChanged()
            scrollListener?.let { binding?.rvProducts?.addOnScrollListener(it) }
            resultCount = products.size
            binding?.tvSearchQuery?.text = String.format(Locale.getDefault(), "\u201C%s\u201D", input)
            // The count is already placed into the text by the string template, so it reads, for
            // example, "40 Results Found for ", with the query shown in tvSearchQuery.
            binding?.tvSearchResultCount?.text = String.format(
                Locale.getDefault(), "$resultCount Results Found for ",
                resultCount
            )
        }
    }

    /**
     * On each load-more it switches to append mode, moves to the next page and searches the
     * current field text; a null pageNumber stays null.
     */
    inner class EndlessRecyclerViewCallback(manager: GridLayoutManager) :
        EndlessRecyclerViewScrollListener(manager) {
        override fun onLoadMore() {
            appendResults = true
            pageNumber = pageNumber?.plus(1)
            search(binding?.etSearch?.text?.toString().orEmpty())
        }

    }

    companion object {
        private const val DEFAULT_INDEX = 0
    }

    /**
     * Makes the progress overlay visible; hideSearchProgress hides it again.
     */
    override fun showEmptyState() {
        binding?.layoutProgress?.root?.visibility = View.VISIBLE
    }

    override fun hideSearchProgress() {
        binding?.layoutProgress?.root?.visibility = View.GONE
    }

    /**
     * Builds a FoodCart with the parsed vendor id and the quantity as a float, where null becomes
     * 0 and "3" becomes 3.0. A logged-in user's item goes to the presenter; otherwise the session
     * is flagged as expired and login opens. In both cases the progress dialog is hidden again
     * after one second.
     */
    fun addToCart(productId: Int?, quantity: String?) {
        quantityText = quantity
        val cartItem = FoodCart(
            vendorId =  vendorId?.toInt(),
            productId =  productId.toString(),
            quantity = if (quantity == null) "0".toFloat() else quantity.toFloat(),
        )
        if (Util.isLoggedIn()){
            presenter.addToCart(cartItem)
        }else{
            BaseMvpActivity.sessionExpired = true
            Util.hideProgressDialog()
            startActivity(Intent(this, LoginActivity::class.java))
        }
        Handler(Looper.getMainLooper()).postDelayed({ Util.hideProgressDialog() }, 1000)
    }

    /**
     * Returns without doing anything when the user is logged out, the id is null or no stored cart
     * item matches the product; otherwise it asks the presenter to delete using the cart ids of
     * that stored item.
     */
    fun removeFromCart(integer: Int?) {
        if (!Util.isLoggedIn()) return
        var foods: CartItem?
        foods = null
        if (integer != null) {
            foods = CartItem.getCartByProductId(integer)
        }
        if (foods == null) return
        presenter.deleteFromCart(
            cartItemId = foods.getShoppingCartItemId(),
            vendorId = if (vendorId != null) vendorId!!.toInt() else null,
            cartId = foods.getShoppingCartId()
        )
        Handler(Looper.getMainLooper()).postDelayed({ Util.hideProgressDialog() }, 1000)
    }

    override fun showCartItems(cartItems: List<ShoppingCart>) {
        // When the returned cart is empty, the stored row for the selected food is deleted, using
        // id 0 when no food is selected.
        if (cartItems.isEmpty()) Food.deleteByItemId(selectedFood?.getFoodId() ?: 0)
        Util.showToast(this, selectedFood?.getName() + getString(R.string.is_added_to_cart))
        InlineHelpers.postCartChange(EventBus.getDefault())
        addToCartSheet?.dismiss()
        productAdapter?.notifyDataSetChanged()
        binding?.rvProducts?.post{ Util.hideProgressDialog() }

    }

    override fun showDeleteError() {
        Util.showToast(this, getString(R.string.could_not_remove) + selectedFood?.getName())
        InlineHelpers.postCartChange(EventBus.getDefault())
        addToCartSheet?.dismiss()
    }

    /**
     * Builds a Food from the DTO, with 0 or false for missing fields, and stores it as
     * selectedFood together with a new CartSaveHelper whose listener is this activity.
     */
    override fun showCartDetail(productDto: FoodItemsDto?) {
        val food = Food(
            defaultCategory,
            productDto?.productId ?: 0,
            productDto?.name,
            productDto?.price ?: 0.0,
            productDto?.productDesc,
            productDto?.isFavouriteProduct ?: false,
            productDto?.oldPrice ?: 0.0,
            productDto?.productDeliveryTargetId ?: 0,
            productDto?.available ?: false,
            productDto?.showItemImage ?: false
        )
        selectedFood = food
        cartSaveHelper = CartSaveHelper(food, restaurant).also { it.listener = this }

        if (addingToCart == true) {
            addToCart(productDto?.productId, quantityText)
        } else {
            Util.hideProgressDialog()
            // The local database lookup decides the sheet: no stored food opens the add sheet, and
            // a stored food opens the edit sheet seeded with its saved quantity.
            val savedFood = productDto?.productId?.let { FoodDbManager.getFoodById(it) }
            if (savedFood == null) {
                addToCartSheet = StoreAddToCartBottomSheet(
                    productDto,
                    {
                        Util.hideProgressDialog()
                        addToCartSheet?.dismiss()
                    },
                    { productId, quantity ->
                        showLoading()
                        this@StoreSearchActivity.addToCart(productId, quantity)
                    },
                    { productId, _ -> updateFavourite(productId, selectedFood?.isFavourite()) }
                )
                addToCartSheet?.show(
                    supportFragmentManager, "storeAddToCArtBottomSheet"
                )
            } else {
                // The stored quantity is converted with toInt before it goes to the edit sheet.
                productDto?.quantity = savedFood.quantity.toInt()
                StoreEditCartBottomSheet(
                    productDto,
                    {
                        Util.hideProgressDialog()
                        editCartSheet?.dismiss()
                    },
                    { productId, quantity ->
                        showLoading()
                        this@StoreSearchActivity.addToCart(productId, quantity)
                    },
                    {
                        this@StoreSearchActivity.removeFromCart(it)
                    },
                    { productId, _ -> updateFavourite(productId, selectedFood?.isFavourite()) }
                ).also { editCartSheet = it }.also { it.show(supportFragmentManager,"storeEditCartBottomSheet") }
            }
        }
    }

    /**
     * Acts only when the user is logged in and the network is available; otherwise nothing
     * changes. A current state of true sends "Remove" and clears the flag, and any other state
     * sends "Add"; only the add sheet's icon is updated.
     */
    private fun updateFavourite(
        vendorProductId: Int?,
        isFavourite: Boolean?
    ) {

        var favouriteItem = FavouriteItem()
        favouriteItem.productId = vendorProductId.toString()
        // The vendor id comes from the restaurant extra, not from vendorId.
        favouriteItem.vendorId = restaurant?.getRestaurantId()
        if (Util.isLoggedIn() && Util.isNetworkAvailable(this)) {

            if (isFavourite == true) {
                selectedFood?.setFavourite(false)
                 favouriteItem?.setAction("Remove")
                presenter.favFoodUnFavFood(favouriteItem)
                addToCartSheet?.setFavouriteIcon(false)
            } else {
                selectedFood?.setFavourite(true)
                favouriteItem?.setAction("Add")
                presenter.favFoodUnFavFood(favouriteItem)
                addToCartSheet?.setFavouriteIcon(true)
            }

        }

    }

    override fun showFavouriteError() {
        // This reverts the flip made in updateFavourite. Nothing is reverted when no food is
        // selected.
        selectedFood?.let { it.setFavourite(!it.isFavourite()) }
    }

    /**
     * Posts a FavouriteEvent only when msgType is exactly "SUCCESS"; any other response, including
     * null, flips selectedFood back.
     */
    @Subscribe(sticky = true)
    override fun makeFoodFavouriteUnFavouriteSuccess(response: GeneralSuccessResponse?) {
        if ((( response != null) && (response.msgType != null)) && response.msgType == "SUCCESS") {
            EventBus.getDefault().post(FavouriteEvent(null))
        } else {
            selectedFood?.let { it.setFavourite(!it.isFavourite()) }
        }
    }

    /**
     * A message that reads "true" in any letter case counts as an invalid session: it shows the
     * notice, opens login and finishes the activity, and the raw message is still shown
     * afterwards.
     */
    override fun showError(message: String?) {
        Util.hideProgressDialog()
        if (message.toBoolean()) {
            Logger.showMessage(this, getString(R.string.invalid_session_token))
            startActivity(Intent(this, LoginActivity::class.java))
            finish()
        }
        Logger.showMessage(this, message)
    }

    /**
     * Returns a new StoreSearchPresenter on each call.
     */
    override fun createPresenter(): StoreSearchPresenter {
        return StoreSearchPresenter()
    }
}
