/*
 * Shows one restaurant's cart, either as the basket or, when a cart_user_detail argument is
 * present, as the review-and-confirm screen. onViewCreated reads the arguments and onResume
 * registers for EventBus, and has the presenter run reloadFoodList. That call reloads the food
 * list through the host activity and then updateCartTotal sums the local prices and asks the
 * presenter for totals. The presenter answers through showShoppingCartTotal, which refills
 * foodList from the local food table, binds both lists and the vendor header, and may open the
 * recommendation or unavailable-items dialogs. Editing an item goes through showFoodItems and a
 * bottom sheet, whose results come back through updateCartItems, showProgress and
 * onCartItemRemoved. restaurantId must be set from the arguments before any total is requested,
 * because it is read with !!.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartFragment

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.foodmandu.R
import com.app.foodmandu.databinding.CartFragmentNewBinding
import com.app.foodmandu.enums.OrderType
import com.app.foodmandu.feature.UniversalSearch.SearchRefreshEvent
import com.app.foodmandu.feature.base.BaseMvpActivity
import com.app.foodmandu.feature.bottomNav.MainActivity
import com.app.foodmandu.feature.cart.recommendationDialog.RecommendationsBasketDialogFragment
import com.app.foodmandu.feature.cart.util.CartSaveHelper
import com.app.foodmandu.model.CartUserDetail
import com.app.foodmandu.model.Food
import com.app.foodmandu.model.ProductRecommendation
import com.app.foodmandu.model.Restaurant
import com.app.foodmandu.model.ShoppingCart
import com.app.foodmandu.model.ShoppingCartTotalMain
import com.app.foodmandu.model.ShoppingCartTotals
import com.app.foodmandu.model.checkout.PaymentObj
import com.app.foodmandu.model.event.CartChangeEvent
import com.app.foodmandu.model.event.CartDeleteEvent
import com.app.foodmandu.model.event.FavouriteEvent
import com.app.foodmandu.model.listener.CartSaveListener
import com.app.foodmandu.model.listener.OnItemClickListener
import com.app.foodmandu.model.response.GeneralSuccessResponse
import com.app.foodmandu.model.restaurant.FoodItemsDto
import com.app.foodmandu.mvpArch.database.DeliveryScheduleDbManager
import com.app.foodmandu.mvpArch.database.FoodDbManager
import com.app.foodmandu.mvpArch.feature.base.MasterFragmentNew
import com.app.foodmandu.mvpArch.feature.cart.cartActivity.CartActivity
import com.app.foodmandu.mvpArch.feature.cart.unavailableItems.UnavailableItemsDialogFragment
import com.app.foodmandu.mvpArch.feature.shared.adapter.cartItem.CartItemAdapter
import com.app.foodmandu.mvpArch.feature.shared.adapter.cartSubTotal.CartSubTotalAdapter
import com.app.foodmandu.mvpArch.feature.storeCartDialog.StoreEditCartBottomSheet
import com.app.foodmandu.mvpArch.feature.storeDetail.storeFavouriteFragment.StoreMenuFavouriteFragment
import com.app.foodmandu.mvpArch.feature.storeDetail.storeMenuFragment.StoreMenuFragment
import com.app.foodmandu.util.ImageLoadUtil
import com.app.foodmandu.util.LocationPreference
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.routes.Routes
import com.app.foodmandu.util.constants.Constants
import com.app.foodmandu.util.customView.HorizontalDividerItemDecoration
import com.app.foodmandu.util.extensions.click
import com.app.foodmandu.util.extensions.subscribeClick
import com.app.foodmandu.util.extensions.hide
import com.app.foodmandu.util.extensions.show
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Acts as the presenter's view and as the CartSaveHelper listener, so most public overrides here
 * are callbacks that arrive after a request has already been made.
 */
class CartFragment : MasterFragmentNew<CartFragmentView, CartFragmentPresenter>(), CartFragmentView, CartSaveListener {
    /**
     * Product open in the edit sheet, built by showFoodItems; showEmptyCart and the favourite
     * callback read it with !!, so those callbacks need showFoodItems to have run first.
     */
    var selectedFood: Food? = null
    private var restaurant: Restaurant? = null
    /**
     * Created at the end of onViewCreated from the selectedFood and restaurant values held at that
     * moment; showFoodItems later replaces those two fields but keeps this helper.
     */
    private var cartSaveHelper: CartSaveHelper? = null
    /**
     * Read from the "STORE" argument; only the exact value "STORE" makes addToStoreCartIds record
     * changed product ids.
     */
    var cartSource: String? = null

    var binding: CartFragmentNewBinding? = null

    var orderType: OrderType? = null
    private var cartItemAdapter: CartItemAdapter? = null
    var restaurantId: String? = null
    var cartId: String? = null
    var cartTotals: ShoppingCartTotalMain? = null

    /**
     * Recomputed from zero on every updateCartTotal call; for example, two items whose
     * getTotalPrice values are 150 and 200 give 350f.
     */
    var cartTotal = 0f
    private var paymentObj: PaymentObj? = null
    var cartTotalsList: List<ShoppingCartTotals>? = null
    var cartUserDetail: CartUserDetail? = null
    private var productRecommendation: ProductRecommendation? = null
    private var toolbarTitle: String? = null
    /**
     * Filled from the arguments and shown once, in a dialog, when the first totals arrive in
     * basket mode.
     */
    private var unavailableItems: ArrayList<String>? = null
    var editCartSheet: StoreEditCartBottomSheet? = null
    var cartSaveKey: String? = null

    /**
     * Refilled in place by showShoppingCartTotal, so the adapter built around this same list sees
     * new rows after notifyDataSetChanged.
     */
    var foodList: ArrayList<Food>? = ArrayList()

    /**
     * Inflates without a parent and keeps the binding; every later access goes through binding?.
     * and does nothing when the binding is absent.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view: View = layoutInflater.inflate(R.layout.cart_fragment_new, null, false)
        binding = CartFragmentNewBinding.bind(view)
        return view
    }

    /**
     * Asks the host to reload its food list, whichever of the two activity types it is, and then
     * requests fresh totals; with any other host, only the totals are requested.
     */
    override fun reloadFoodList() {
        if (activity is BaseMvpActivity<*, *>) {
            (activity as BaseMvpActivity<*, *>?)?.loadFoodList()
        } else if (activity is MainActivity) {
            (activity as MainActivity).loadFoodList()
        }
        updateCartTotal()
    }

    /**
     * Shared by the schedule-icon lookup in showShoppingCartTotal and by the schedule dialog
     * opened from a cart row.
     */
    private val deliveryScheduleDbManager = DeliveryScheduleDbManager()
    /**
     * After a removal, records the id for store carts, flags the menu screens for refresh,
     * requests new totals, hides the progress dialog and saves the cart under cartSaveKey.
     */
    override fun onCartItemRemoved(foodId: Int?) {
        addToStoreCartIds(foodId)
        resetStoreMenuFlags()
        updateCartTotal()
        Util.hideProgressDialog()
        cartSaveHelper?.saveCart(cartSaveKey, "")
    }

    /**
     * onResume uses this to preselect home delivery over takeaway in basket mode.
     */
    val defaultSelected = true

    /**
     * Saving needs no follow-up on this screen, so the listener callback is empty.
     */
    override fun cartSaved() {}
    private var cartSubTotals = ArrayList<ShoppingCartTotals>()
    /**
     * Guards the unavailable-items dialog so that it appears only on the first totals response,
     * not on every reload.
     */
    private var firstLoad = true
    /**
     * When true, onResume keeps the cartId passed in the arguments instead of replacing it with
     * the local cart's id.
     */
    var fromReorder: Boolean? = false
    /**
     * Marks the store menu and the favourites screen to reload when they come back, and posts a
     * search refresh so that results reflect the changed cart.
     */
    private fun resetStoreMenuFlags() {
        StoreMenuFragment.reloadOnResume = true
        StoreMenuFavouriteFragment.needsRefresh = true
        SearchRefreshEvent.post(EventBus.getDefault())
    }

    /**
     * Runs only when the totals list is non-empty and the fragment is visible; otherwise it shows
     * a message. In both cases the progress dialog is hidden at the end.
     */
    override fun showShoppingCartTotal(shoppingCartTotalMain: ShoppingCartTotalMain) {
        if (shoppingCartTotalMain.shoppingCartTotalsList != null && shoppingCartTotalMain.shoppingCartTotalsList.isNotEmpty() && this.isVisible) {
            binding?.layoutCartDetail?.visibility = View.VISIBLE
            cartTotals = shoppingCartTotalMain

            try {
                // Any exception in this block is printed and swallowed. Header fields after the
                // failing step keep their old values, while the sub-totals and recommendations
                // below still run.
                val getFood = Food.getFoodByRestaurantid(restaurantId) as ArrayList<Food>
                // Replaces the contents rather than the reference, so that an adapter created
                // earlier keeps pointing at current data.
                if (foodList == null) {
                    foodList = getFood
                } else {
                    foodList?.clear()
                    foodList?.addAll(getFood)
                }

                // Copies each item's delivery-schedule icon from the local schedule table, matched
                // by productDeliveryTargetId; an item without a match keeps its current icon.
                for (i in foodList!!) {
                    val deliveryScheduleItem =
                        deliveryScheduleDbManager.getScheduleByTargetId(i.productDeliveryTargetId)
                    if (deliveryScheduleItem != null) {
                        i.deliveryScheduleIcon = deliveryScheduleItem.targetIcon
                    }
                }

                // The adapter is created once, around foodList; later responses only notify it,
                // because the list has already been refilled in place.
                if (cartItemAdapter == null) {
                    cartItemAdapter = CartItemAdapter(
                        context,
                        restaurantId?.toInt(),
                        foodList!!,
                        CartItemDismissClickListener(this),
                        OnItemClickListener {
                            Routes.showDeliveryScheduleDialog(this, deliveryScheduleDbManager.getScheduleByTargetId(it))
                        },
                        CartItemEditClickListener(this),
                        CartItemQuantityUpdateListener(this)
                    )
                } else {
                    cartItemAdapter?.notifyDataSetChanged()
                }
                binding?.rvCartItems?.adapter = cartItemAdapter
                binding?.txtVendorLocation?.setText(Html.fromHtml(shoppingCartTotalMain.vendor.vendorLocation, Html.FROM_HTML_MODE_LEGACY))
                binding?.txtVendorName?.setText(Html.fromHtml(shoppingCartTotalMain.vendor.vendorName, Html.FROM_HTML_MODE_LEGACY))
                // The minimum-order row is hidden when the value is null or zero; for 500.0 it
                // shows the rupee string followed by "500.00" from the %.2f format.
                if (shoppingCartTotalMain.vendor.vendorMinOrder == null || shoppingCartTotalMain.vendor.vendorMinOrder == 0.0) {
                    binding?.dividerMinOrder.hide()
                    binding?.txtMinOrder.hide()
                } else {
                    binding?.dividerMinOrder.show()
                    binding?.txtMinOrder.show()
                    binding?.txtMinOrder?.text = Html
                        .fromHtml(requireContext().getString(R.string.itm_nepalese_rupees) + String.format(
                            "%.2f", shoppingCartTotalMain.vendor.vendorMinOrder), Html.FROM_HTML_MODE_LEGACY)
                }
                binding?.txtOpeningHours?.setText(requireContext().getString(R.string.cart_open) + shoppingCartTotalMain.vendor.openingHours)

                // The colour is applied only for seven-character values such as "#FF0000".
                // Color.parseColor throws on text it cannot read, and that exception ends in the
                // catch below.
                if ("" != shoppingCartTotalMain.vendor.deliveryCharge.color && shoppingCartTotalMain.vendor.deliveryCharge.color?.length == 7) {
                    binding?.txtDeliveryCharge?.setTextColor(Color.parseColor(shoppingCartTotalMain.vendor.deliveryCharge.color))
                }
                SpannableStringBuilder()
                // The distance text, its icon and its divider are shown or hidden together,
                // depending on whether a distance string is present.
                if (null == shoppingCartTotalMain.vendor.deliveryDistanceString || shoppingCartTotalMain.vendor.deliveryDistanceString.isEmpty()) {
                    binding?.txtDistance?.visibility = View.GONE
                    binding?.imgDistance?.visibility = View.GONE
                    binding?.dividerDistance?.visibility = View.GONE
                } else {
                    binding?.txtDistance?.visibility = View.VISIBLE
                    binding?.imgDistance?.visibility = View.VISIBLE
                    binding?.dividerDistance?.visibility = View.VISIBLE
                    binding?.txtDistance?.text = shoppingCartTotalMain.vendor.deliveryDistanceString
                }
                // A missing estimated time also hides both dividers, including the distance
                // divider that the block above may just have shown.
                if (null == shoppingCartTotalMain.vendor.estimatedTime || shoppingCartTotalMain.vendor.estimatedTime.isEmpty()) {
                    binding?.imgEstimatedTime?.visibility = View.GONE
                    binding?.txtEstimatedTime?.visibility = View.GONE
                    binding?.dividerDistance?.visibility = View.GONE
                    binding?.dividerDeliveryCharge?.visibility = View.GONE
                } else {
                    binding?.imgEstimatedTime?.visibility = View.VISIBLE
                    binding?.txtEstimatedTime?.visibility = View.VISIBLE
                    binding?.dividerDistance?.visibility = View.VISIBLE
                    binding?.dividerDeliveryCharge?.visibility = View.VISIBLE
                    binding?.txtEstimatedTime?.text = Html.fromHtml(shoppingCartTotalMain.vendor.estimatedTime, Html.FROM_HTML_MODE_LEGACY)
                }
                // The delivery-charge row follows the same pattern as the rows above; the charge
                // text is rendered as HTML.
                if (null == shoppingCartTotalMain.vendor.deliveryCharge.charge || shoppingCartTotalMain.vendor.deliveryCharge.charge.isEmpty()) {
                    binding?.imgDeliveryCharge?.visibility = View.GONE
                    binding?.txtDeliveryCharge?.visibility = View.GONE
                    binding?.dividerDeliveryCharge?.visibility = View.GONE
                } else {
                    binding?.imgDeliveryCharge?.visibility = View.VISIBLE
                    binding?.txtDeliveryCharge?.visibility = View.VISIBLE
                    binding?.dividerDeliveryCharge?.visibility = View.VISIBLE
                    binding?.txtDeliveryCharge?.text = Html.fromHtml(shoppingCartTotalMain.vendor.deliveryCharge.charge, Html.FROM_HTML_MODE_LEGACY)
                }
                // When both the charge and the time are missing, the time row and both dividers
                // are hidden again, so the result does not depend on the order of the two blocks
                // above.
                if ((null == shoppingCartTotalMain.vendor.deliveryCharge.charge || shoppingCartTotalMain.vendor.deliveryCharge.charge.isEmpty()) && (null == shoppingCartTotalMain.vendor.estimatedTime || shoppingCartTotalMain.vendor.estimatedTime.isEmpty())) {
                    binding?.imgEstimatedTime?.visibility = View.GONE
                    binding?.txtEstimatedTime?.visibility = View.GONE
                    binding?.dividerDistance?.visibility = View.GONE
                    binding?.dividerDeliveryCharge?.visibility = View.GONE
                }
                if (shoppingCartTotalMain.vendor.vendorRating == "") {
                    binding?.txtRating?.setVisibility(View.GONE)
                } else {
                    binding?.txtRating?.setVisibility(View.VISIBLE)
                    binding?.txtRating?.setText(shoppingCartTotalMain.vendor.vendorRating)
                }
                ImageLoadUtil.loadImage(shoppingCartTotalMain.vendor.vendorLogo, binding?.imgVendorLogo, R.drawable.small_logo)
                // The notice band appears only when the response carries non-empty notice text.
                if (!shoppingCartTotalMain.noticeText.isNullOrEmpty()) {
                    binding?.layoutNotice.show()
                    binding?.txtNotice?.text = shoppingCartTotalMain.noticeText
                } else {
                    binding?.layoutNotice.hide()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Sub-totals are taken from the response after the header block, whether or not that
            // block threw.
            cartSubTotals.clear()
            cartSubTotals = shoppingCartTotalMain.shoppingCartTotalsList as ArrayList<ShoppingCartTotals>
            if (this.isVisible) {
                cartTotalsList = shoppingCartTotalMain.shoppingCartTotalsList
                // The adapter receives a copy of the sub-totals, so later changes to cartSubTotals
                // do not reach rows that are already bound.
                val adapter = CartSubTotalAdapter(context, ArrayList<ShoppingCartTotals?>(cartSubTotals), false, null, null, {})
                binding?.rvSubTotal?.adapter = adapter
            } else {
                val adapter = CartSubTotalAdapter(context, ArrayList<ShoppingCartTotals?>(cartSubTotals), false, null, null, {})
                binding?.rvSubTotal?.adapter = adapter
                Util.showMessage(context, "")
            }
            // The recommendation strip needs a non-empty food list. It opens automatically only in
            // basket mode and only when the recommendation's showDialog() returns true.
            val recommendation = shoppingCartTotalMain.productRecommendation
            if (recommendation != null) {
                if (recommendation.foodList != null && recommendation.foodList.isNotEmpty()) {

                    productRecommendation = recommendation

                    binding?.txtRecommendationTitle?.text = recommendation.linkTitle
                    binding?.layoutRecommendation?.visibility = View.VISIBLE
                    if (cartUserDetail == null && recommendation.showDialog()) {
                        showRecommendationDialog()
                    }
                } else {
                    binding?.layoutRecommendation?.visibility = View.GONE
                }
            } else {
                binding?.layoutRecommendation?.visibility = View.GONE
            }
            // Cleared before the check, so a later response never reopens the dialog, even when
            // this response had no unavailable items.
            if (firstLoad) {
                firstLoad = false
                if (unavailableItems?.isNotEmpty() == true && cartUserDetail == null) {
                    val bundle = Bundle()
                    bundle.putStringArrayList("INTENT_UNAVAILABLE_ITEMS", unavailableItems)
                    bundle.putString("cartRestaurantId", restaurantId)
                    val unavailableItemsDialogFragment = UnavailableItemsDialogFragment()
                    unavailableItemsDialogFragment.arguments = bundle
                    // The dialog is shown only while the fragment still has a fragment manager.
                    if (fragmentManager != null) {
                        unavailableItemsDialogFragment.show(requireFragmentManager(), "UnavailableItemsDialogFragment")
                    }
                }
            }
        } else {
            Util.showMessage(context, "")
        }
        Util.hideProgressDialog()
    }

    /**
     * For store carts, records the food id among CartActivity's changed products once. Null ids and repeats are
     * ignored.
     */
    private fun addToStoreCartIds(foodId: Int?) {
        if (cartSource == "STORE") {
            val activity = activity as? CartActivity
            activity?.let {
                if (!it.listOfProductIdWithQuantityChanged.contains(foodId)) {
                    if (foodId != null) {
                        it.listOfProductIdWithQuantityChanged.add(foodId)
                    }

                }
            }

        }
    }

    /**
     * Toggles selectedFood's favourite flag; it throws if showFoodItems has not set selectedFood.
     */
    override fun showEmptyCart() {
        selectedFood!!.isFavourite = !selectedFood!!.isFavourite
    }

    /**
     * Sums local item prices and sends the sum to the presenter with mode "basket", or "confirm"
     * when cartUserDetail is set. A progress dialog is shown only in basket mode with a selected
     * address; restaurantId!! throws if the arguments did not provide an id.
     */
    fun updateCartTotal() {
        cartTotal = 0f
        if (foodList != null) {
            for (i in foodList!!) {
                cartTotal += i.getTotalPrice().toFloat()
            }
        }

        if (LocationPreference.selectedAddress != null && cartUserDetail == null) {
            Util.showProgressDialog(context, "")
            presenter.getTotalAmount(requireContext(), cartTotal, restaurantId!!, if (cartUserDetail == null) "basket" else "confirm")
        } else {
            presenter.getTotalAmount(requireContext(), cartTotal, restaurantId!!, if (cartUserDetail == null) "basket" else "confirm")
        }
    }

    /**
     * Also delivered as a sticky EventBus event while the fragment is registered. A "SUCCESS"
     * response posts a FavouriteEvent and keeps the flag; any other or null response toggles
     * selectedFood's favourite flag.
     */
    @Subscribe(sticky = true)
    override fun makeFoodFavouriteUnFavouriteSuccess(response: GeneralSuccessResponse?) {
        if (response != null && response.msgType == "SUCCESS") {
            EventBus.getDefault().post(FavouriteEvent(null))
            return
        }
        selectedFood!!.isFavourite = !selectedFood!!.isFavourite
    }

    /**
     * An empty or null item list deletes the local row for selectedFood's id, or for id 0 when no
     * product is selected. The method then toasts the product name, flags the menus for refresh
     * and closes the edit sheet.
     */
    override fun updateCartItems(foodId: Int?, foodItems: List<*>?) {
        addToStoreCartIds(foodId)
        if (foodItems == null || foodItems.isEmpty()) {
            Food.deleteByItemId(selectedFood?.foodId ?: 0)
        }
        if (activity != null) {
            Util.showToast(activity, selectedFood?.name + getString(R.string.cart_frag_2))
        }
        resetStoreMenuFlags()
        editCartSheet?.dismiss()
    }

    /**
     * Received only between onResume and onPause. It closes the screen when the restaurant has no
     * local food left; otherwise it requests new totals. Errors are printed and ignored.
     */
    @Subscribe
    fun onEvent(event: CartChangeEvent?) {
        try {
            if (Food.getFoodByRestaurantid(restaurantId).size == 0) {
                requireActivity().finish()
                return
            }
            updateCartTotal()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Unregistering here pairs with the registration in onResume, so events are not delivered
     * while the screen is paused.
     */
    override fun onPause() {
        super.onPause()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Registering first means cart-change events posted during the reload below already reach
     * onEvent.
     */
    override fun onResume() {
        super.onResume()
        EventBus.getDefault().register(this)

        // Uses the title chosen in onViewCreated: "My Basket" or "Review And Confirm".
        logAnalyticsEvent(toolbarTitle)

        // cartId is left as it is when no local cart exists for the restaurant.
        if (ShoppingCart.findByRestaurantId(restaurantId) != null) {
            cartId = if (fromReorder == true) {
                cartId.toString()
            } else {
                "" + ShoppingCart.findByRestaurantId(restaurantId).id.toLong()
            }
        }
        // Every resume reloads the food list and, through reloadFoodList, requests new totals.
        presenter.execute { it.reloadFoodList() }

        // In basket mode each resume resets the choice to home delivery and replaces the listeners
        // set by initView with these inline ones; in confirm mode the initView listeners stay.
        if (cartUserDetail == null) {
            binding?.toolbarLayout?.txtTitle?.text = getString(R.string.cart_frag_5)
            orderType = OrderType.HOMEDELIVERY
            binding?.homeDelivery?.isSelected = defaultSelected
            binding?.takeaway?.isSelected = !defaultSelected
            orderType = OrderType.HOMEDELIVERY
            binding?.homeDelivery?.setOnClickListener {
                orderType = OrderType.HOMEDELIVERY
                binding?.homeDelivery?.isSelected = true
                binding?.takeaway?.isSelected = false
            }
            binding?.takeaway?.setOnClickListener {
                orderType = OrderType.TAKEAWAY
                binding?.homeDelivery?.isSelected = false
                binding?.takeaway?.isSelected = true
            }
        }
    }

    /**
     * Listeners are attached before the arguments are read. This is harmless because they read the
     * fields only when clicked.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (activity is CartActivity) {
            val cartActivity =
                requireActivity() as CartActivity
        }
        binding?.toolbarLayout?.imgBack?.visibility = View.VISIBLE
        binding?.toolbarLayout?.imgBack?.setOnClickListener { requireActivity().finish() }
        binding?.toolbarLayout?.imgRight?.visibility = View.VISIBLE
        binding?.toolbarLayout?.imgRight?.setImageResource(R.drawable.ic_basket_icon)
        binding?.toolbarLayout?.imgRight?.let {
            // Assumes the toolbar's right icon sits in a RelativeLayout, and makes it a square
            // with the itm_h size on both sides.
            val params = it.layoutParams as RelativeLayout.LayoutParams
            params.width = resources.getDimensionPixelSize(R.dimen.itm_h)
            params.height = resources.getDimensionPixelSize(R.dimen.itm_h)
            it.layoutParams = params
        }
        binding?.toolbarLayout?.imgRight?.setOnClickListener {
            requireActivity().finish()
        }
        initView()
        binding?.rvCartItems?.layoutManager = LinearLayoutManager(context)
        binding?.rvCartItems?.addItemDecoration(HorizontalDividerItemDecoration(context))
        binding?.rvSubTotal?.layoutManager = LinearLayoutManager(context)
        binding?.rvSubTotal?.addItemDecoration(HorizontalDividerItemDecoration(context))
        binding?.rvCartItems?.isNestedScrollingEnabled = false
        binding?.rvSubTotal?.isNestedScrollingEnabled = false
        initClickListener()
        // Without arguments, restaurantId stays null, and the first updateCartTotal call throws on
        // its !!.
        if (arguments != null) {
            orderType = arguments?.getSerializable("intent_key_order_type") as OrderType?
            cartUserDetail = arguments?.getSerializable("cart_user_detail") as CartUserDetail?
            restaurantId = arguments?.getString("selected_restaurant_id")
            cartId = arguments?.getString("selected_cart_id")
            fromReorder = arguments?.getBoolean("is_from_reorder", false)
            paymentObj = arguments?.getSerializable("selected_payment_method") as PaymentObj?
            unavailableItems = arguments?.getStringArrayList("intentKeyUnavailableItems")
            // In confirm mode, the chosen payment id and name are copied onto cartUserDetail; in
            // basket mode, cartUserDetail is null and these calls do nothing.
            if (paymentObj != null) {

                cartUserDetail?.setPayment(paymentObj!!.paymentid)
                cartUserDetail?.setPaymentName(paymentObj?.paymentName)
            }
            cartSource = arguments?.getString("STORE")
        }
        // The title depends only on whether a cart_user_detail argument was passed.
        toolbarTitle = if (cartUserDetail == null) {
            "My Basket"
        } else {
            "Review And Confirm"
        }

        cartSaveHelper = CartSaveHelper(selectedFood, restaurant)
        cartSaveHelper!!.listener = this
    }

    /**
     * Builds selectedFood from the product, using 0, 0.0 or false for missing values. It also
     * builds a Restaurant from the last totals response and the distance text shown on screen,
     * then opens the edit sheet.
     */
    override fun showFoodItems(product: FoodItemsDto?) {
        selectedFood = Food(
            "",
            product?.productId ?: 0,
            product?.name,
            product?.price ?: 0.0,
            product?.productDesc,
            product?.isFavouriteProduct ?: false,
            product?.oldPrice ?: 0.0,
            product?.productDeliveryTargetId ?: 0,
            product?.available ?: false,
            product?.showItemImage ?: false
        )
        restaurant = Restaurant()
        restaurant!!.setVendorLogo(cartTotals?.vendor?.vendorLogo)
        restaurant!!.setRestaurantId(restaurantId)
        restaurant!!.setName(cartTotals?.vendor?.vendorName)
        restaurant!!.setDistance(binding?.txtDistance?.text.toString())
        restaurant!!.setOpeningHours(cartTotals?.vendor?.openingHours)
        restaurant!!.setMinimumOrderAmount(cartTotals?.vendor?.vendorMinOrder.toString())
        val temp = product?.productId?.let { FoodDbManager.getFoodById(it) }
        // Seeds the sheet's quantity from the local food row; it is null when the product is not
        // stored locally.
        product?.setQuantity(if (temp != null) temp.quantity.toInt() else null)
        editCartSheet =
            StoreEditCartBottomSheet(
                product,
                ProductDetailCloseAction(this),
                ProductDetailCartUpdateAction(this),
                ProductDetailRemoveAction(this),
                ProductDetailFavouriteAction(this)
            )
        editCartSheet?.show(requireActivity().supportFragmentManager, "storeEditCartBottomSheet")
        Util.hideProgressDialog()
    }

    override fun showLoading() {
        Util.showProgressDialog(context, "")
    }

    override fun getActivityContext(): Context? = context

    override fun createPresenter(): CartFragmentPresenter {
        return CartFragmentPresenter()
    }

    override fun showErrorMessage(errorMessage: String?) {
        Util.hideProgressDialog()
        Util.showMessage(context, errorMessage)
    }

    override fun showSuccessMessage(msg: String?) {
        Util.hideProgressDialog()
        Util.showMessage(requireContext(), msg)
    }

    /**
     * Expects the host to be CartActivity. The screen is finished when no carts remain and goes
     * back otherwise, and in both cases a CartDeleteEvent is posted.
     */
    override fun showCartLoadFailed() {
        resetStoreMenuFlags()
        StoreMenuFragment.reloadOnResume = true
        StoreMenuFavouriteFragment.needsRefresh = true
        if (ShoppingCart.getTotalCarts() == 0) {
            (activity as CartActivity).finish()
        } else {
            (activity as CartActivity).onBackPressed()
        }
        EventBus.getDefault().post(CartDeleteEvent())
    }

    /**
     * Runs after a product is removed from the sheet: it toasts the removal message with the
     * product name, flags the menus for refresh, closes the sheet and hides the progress dialog.
     */
    override fun showProgress() {
        if (activity != null) {
            Util.showToast(activity, getString(R.string.data_successfully_removed) + selectedFood?.name)
        }
        resetStoreMenuFlags()
        editCartSheet?.dismiss()
        Util.hideProgressDialog()
    }

    /** Wires the order-type options, the vendor header and the delete-cart action. */
    private fun initView() {
        binding?.homeDelivery?.setOnClickListener(CartFragmentClickListener(this, 0))
        binding?.takeaway?.setOnClickListener(CartFragmentClickListener(this, 1))
        binding?.layoutCartDetail.subscribeClick(CartFragmentVendorClickListener(this))
        binding?.btnDeleteCart?.setOnClickListener(CartFragmentClickListener(this, 3))
    }

    /**
     * Checkout goes through subscribeClick. Tapping the recommendation strip reopens the
     * recommendation dialog, and "add more" closes the screen.
     */
    fun initClickListener() {
        binding?.btnCheckout.subscribeClick(CartFragmentCheckoutClickListener(this))
        binding?.layoutRecommendation.click {
            showRecommendationDialog()
        }
        binding?.layoutAddMore?.root.click {
            requireActivity().finish()
        }
    }

    /**
     * Opens the recommendation dialog only when recommendations exist and the restaurant has a
     * local cart with a non-zero id; otherwise it returns without doing anything.
     */
    fun showRecommendationDialog() {
        if (productRecommendation != null) {
            if (productRecommendation?.foodList != null) {
                if (productRecommendation?.foodList?.isEmpty() == true) return
                var shoppingCartId = 0
                var isUpdate = false
                val checkedItems = ArrayList<Int>()
                // Collects every cart product id and copies cart quantities onto matching
                // recommended items. For example, cart ids [5, 8] with recommendations [8, 9] give
                // checkedItems [5, 8], item 8 takes its cart quantity, and isUpdate becomes true.
                for (k in foodList!!.indices) {
                    checkedItems.add(foodList!![k].foodId)
                    for (kk in productRecommendation?.foodList!!.indices) {
                        if ((productRecommendation?.foodList?.get(kk)?.foodId ?: 0) == foodList!![k].foodId) {
                            productRecommendation?.foodList?.get(kk)?.quantity = foodList!![k].quantity
                            isUpdate = true
                        }
                    }
                }
                // Stamps this restaurant's id on each recommended item, skipping null entries.
                for (food in productRecommendation?.foodList!!) {
                    if (food == null) continue
                    food.restaurantId = restaurantId
                }
                val cart = ShoppingCart.findByRestaurantId(restaurantId)
                if (cart != null) {
                    shoppingCartId = cart.shoppingCartId
                }
                // A missing local cart leaves the id at 0, and the dialog is not shown.
                if (shoppingCartId == 0) return
                val bundle = Bundle()
                bundle.putSerializable("INTENT_FOOD_RECOMMENDATION", productRecommendation.toString())
                bundle.putInt("INTENT_SHOPPING_CART_ID", shoppingCartId)
                bundle.putBoolean("INTENT_IS_UPDATE", isUpdate)
                bundle.putIntegerArrayList("INTENT_CART_PRODUCT_ID", checkedItems)

                val recommendationsBasketCheckoutDialogFragment = RecommendationsBasketDialogFragment()
                recommendationsBasketCheckoutDialogFragment.arguments = bundle
                // Shown only while a fragment manager is available, as with the unavailable-items
                // dialog.
                if (fragmentManager != null) {
                    recommendationsBasketCheckoutDialogFragment.show(requireFragmentManager(), "BASKET_DIALOG_FRAGMENT")
                }
            }
        }
    }

    /**
     * Static so that other screens can clear the shared cart flags without holding a fragment
     * instance.
     */
    companion object {
        /** Clears the flags the cart screens share about a cart request or dialog under way. */
        @JvmStatic
        fun resetCartState() {
            Constants.isCartRequestInProgress = false
            Constants.isCartActionInProgress = false
            Constants.isDialogOpened = false
        }
    }
}
