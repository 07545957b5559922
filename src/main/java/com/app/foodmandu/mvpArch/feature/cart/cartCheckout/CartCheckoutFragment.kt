/*
 * The checkout fragment starts in onViewCreated: it reads the vendor from its arguments, fills the
 * item list from the local cart and asks the presenter for the checkout config. onCheckoutConfig
 * chooses the address, date, time slot and payment, then requests the totals, which onCartTotals
 * shows and also stores on the presenter for the payment steps. Pressing checkout runs
 * validateRequest and then onGeneralSuccess, which either starts a payment page for the chosen
 * method or calls placeOrder. A page's result comes back through onActivityResult and leads to
 * placeOrder or CartCheckoutTask, and showOrderPlaced finishes on the success screen. The listener
 * classes built with this read and set these mutable fields. onCheckoutStarted and
 * onCheckoutFinished always run as a pair around each request, turning the checkout button off and
 * back on.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.foodmandu.R
import com.app.foodmandu.databinding.FragmentCartCheckoutBinding
import com.app.foodmandu.enums.OrderType
import com.app.foodmandu.feature.cart.checkoutSuccess.CheckoutSuccessActivity
import com.app.foodmandu.model.CartItem
import com.app.foodmandu.model.CartUserDetail
import com.app.foodmandu.model.CheckoutData
import com.app.foodmandu.model.Food
import com.app.foodmandu.model.Restaurant
import com.app.foodmandu.model.ShoppingCart
import com.app.foodmandu.model.ShoppingCartTotalMain
import com.app.foodmandu.model.ShoppingCartTotals
import com.app.foodmandu.model.UserAddressDetail
import com.app.foodmandu.model.checkOutRecommendation.RecommendationLink
import com.app.foodmandu.model.checkout.CheckoutConfig
import com.app.foodmandu.model.checkout.EsewaCheckoutData
import com.app.foodmandu.model.checkout.PaymentObj
import com.app.foodmandu.model.checkoutResponse.CheckoutResponse
import com.app.foodmandu.model.checkoutResponse.StoreRating
import com.app.foodmandu.model.connectips.ConnectIpsMain
import com.app.foodmandu.model.cyberSource.CyberSourceMain
import com.app.foodmandu.model.deliveryDateTime.AvailableDate
import com.app.foodmandu.model.deliveryDateTime.TimeSlot
import com.app.foodmandu.model.esewa.EsewaConfigResponse
import com.app.foodmandu.model.event.UserLocationData
import com.app.foodmandu.model.fonePay.FonePayConfig
import com.app.foodmandu.model.response.GeneralSuccessResponse
import com.app.foodmandu.model.response.StatusResponse
import com.app.foodmandu.model.response.payments.imePay.ImePayResponse
import com.app.foodmandu.model.response.payments.nabilPay.NabilPayResponse
import com.app.foodmandu.model.response.shoppingCarts.FavouriteItem
import com.app.foodmandu.model.response.shoppingCarts.FoodCart
import com.app.foodmandu.model.response.userinfo.Addresse
import com.app.foodmandu.model.response.voucherListResponse.VoucherListResponse
import com.app.foodmandu.model.restaurant.FoodItemsDto
import com.app.foodmandu.mvpArch.database.DeliveryScheduleDbManager
import com.app.foodmandu.mvpArch.feature.base.MasterFragmentNew
import com.app.foodmandu.mvpArch.feature.cart.deliveryDateTime.DeliveryDateAdapter
import com.app.foodmandu.mvpArch.feature.cart.deliveryDateTime.DeliveryTimeAdapter
import com.app.foodmandu.mvpArch.feature.shared.adapter.cartDeliverAdapter.CartCheckoutDeliverToAdapter
import com.app.foodmandu.mvpArch.feature.shared.adapter.cartItem.CartCheckoutItemAdapter
import com.app.foodmandu.mvpArch.feature.shared.adapter.cartSubTotal.CartSubTotalAdapter
import com.app.foodmandu.mvpArch.feature.shared.listeners.OnCartDeliverToListener
import com.app.foodmandu.mvpArch.feature.storeCartDialog.StoreEditCartBottomSheet
import com.app.foodmandu.mvpArch.feature.voucherListBottomSheet.VoucherListBottomSheetFragment
import com.app.foodmandu.mvpArch.feature.webView.paymentView.ConnectIpsPaymentViewActivity
import com.app.foodmandu.mvpArch.feature.webView.paymentView.CyberSourcePaymentViewActivity
import com.app.foodmandu.mvpArch.feature.webView.paymentView.ImePaymentViewActivity
import com.app.foodmandu.mvpArch.feature.webView.paymentView.PaymentViewActivity
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.extensions.subscribeClick
import com.app.foodmandu.util.routes.Routes
import app.callback.MessageHandler

/**
 * Checkout of one vendor's cart: the items, the delivery address, date and time, a voucher, the
 * payment method and the order note, with the totals the server computes for them. Placing the
 * order validates it first; an online payment is made before the order is placed with its
 * reference, cash on delivery places it at once.
 */
class CartCheckoutFragment : MasterFragmentNew<CartCheckoutView, CartCheckoutPresenter>(), CartCheckoutView,
    OnCartDeliverToListener {

    /**
     * Set back to null in onDestroyView. Every use goes through ?., so a presenter callback that
     * arrives after the view is gone changes fields but draws nothing.
     */
    var binding: FragmentCartCheckoutBinding? = null

    var restaurant: Restaurant? = null
    /**
     * onViewCreated falls back to this same value when the argument is absent.
     */
    var orderType: OrderType? = OrderType.HOMEDELIVERY
    /**
     * Its text becomes orderNumber. The payment actions get it as an Int, so text that is not a
     * number passes null there.
     */
    var cartId: String? = null
    var fromReorder = false
    /** "STORE" for a store's cart. */
    var cartSource: String? = null
    /** The vendor whose cart is checked out. */
    var cartReference: String? = null
    var cartTotal: ShoppingCartTotalMain? = null
    var cartUserDetail: CartUserDetail? = null

    /**
     * The item adapter holds this same list object, so loadCartDetail clears and refills it in
     * place. Assigning a new list would leave the adapter showing the old one.
     */
    var foodList: ArrayList<Food>? = ArrayList()
    private var cartItemAdapter: CartCheckoutItemAdapter? = null
    /**
     * The product whose sheet is open. The favourite results invert its flag, and emptyPair clears
     * it after a cart change.
     */
    var selectedFood: Food? = null
    var selectedQuantity: String? = null
    /**
     * Kept so that onCartChanged can close the sheet once the cart has been updated.
     */
    var storeEditCartSheet: StoreEditCartBottomSheet? = null

    val addresses = ArrayList<UserAddressDetail>()
    var deliverToAdapter: CartCheckoutDeliverToAdapter? = null
    /**
     * The address whose shippingAddressId goes with each totals request. onCheckoutConfig keeps it
     * across reloads by matching that id.
     */
    var selectedAddress: UserAddressDetail? = null
    var deliveryLocation: UserLocationData? = null

    val availableDates = ArrayList<AvailableDate>()
    val timeSlots = ArrayList<TimeSlot>()
    /**
     * Indices into availableDates and timeSlots. They stay 0 when the lists are empty, while
     * selectedDatePosition and selectedTimePosition become null in that case.
     */
    var dateIndex = 0
    var timeIndex = 0
    var selectedDatePosition: Int? = null
    var selectedTimePosition: Int? = null
    /**
     * The value strings of the chosen day and slot, which deliveryDateTime joins for the totals
     * request.
     */
    var deliveryDate: String? = null
    var deliveryTime: String? = null
    var deliveryTimeAdapter: DeliveryTimeAdapter? = null
    /** Whether the vendor takes orders for given days of the week. */
    var hasDeliveryDays = false
    val scheduleDbManager = DeliveryScheduleDbManager()

    /** The config is loaded for the vendor (its page) with the address of this id selected. */
    var currentPage = 0
    /**
     * The shipping address id last picked in the list. It goes to getCartCheckOutConfig as its
     * second argument, with 0 standing for none, and is the second fallback when the address is
     * chosen again.
     */
    var selectedPageOverride: Int? = null

    val paymentMethods = ArrayList<PaymentObj>()
    var selectedPayment: PaymentObj? = null
    /**
     * Always -1 while no method is chosen, because indexOf finds neither null nor a method that is
     * not in paymentMethods.
     */
    var selectedPaymentIndex = -1
    var selectedPaymentId: String? = null
    var paymentCode: String? = null

    /**
     * An empty string means no voucher; updateVoucher turns a null code into "".
     */
    var voucherCode: String? = ""
    var isVoucherInVault = false
    var selectedTip: String? = null
    /**
     * The tip is stored both here and in selectedTip. A new totals adapter is handed
     * riderTipAmount, so the chosen tip survives a refresh of the totals.
     */
    var riderTipAmount: String? = null

    /** The answers of the order summary: contactless delivery, and its promo text. */
    var pendingFlag: Boolean? = null
    var pendingMessage: String? = null
    /**
     * Read from the text field each time it is accessed, so it is null once the view has been
     * destroyed.
     */
    val orderNote: String?
        get() = binding?.edtOrderNote?.text?.toString()

    /**
     * Cleared when each checkout attempt begins in onGeneralSuccess and again in
     * resetCheckoutState, so a reference from an earlier payment never carries over to the next
     * order.
     */
    var esewaCheckoutData: EsewaCheckoutData? = null
    var esewaRetryCount = 0
    /** The cart an online payment was made for; the paid order carries it. */
    var orderNumber: String? = null
    /**
     * Set when a payment page opens and then replaced by the reference the page returns.
     * prepareEsewaCheckout pairs it with orderNumber, and resetCheckoutState clears it.
     */
    private var paymentPrn: String? = null
    var checkoutData: CheckoutData? = null
    var pendingSuccessDialog = false

    override fun createPresenter() = CartCheckoutPresenter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with attachToRoot set to false; the fragment manager attaches the returned root
        // itself.
        val binding = FragmentCartCheckoutBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The arguments are read first because everything below depends on restaurant:
        // cartReference, currentPage and the vendor id the item adapter gets.
        arguments?.let { args ->
            restaurant = args.getSerializable("intent_restaurant_data_cart") as Restaurant?
            orderType = args.getSerializable("intent_order_type") as OrderType? ?: OrderType.HOMEDELIVERY
            cartId = args.getSerializable("intent_cart_id") as String?
            fromReorder = args.getBoolean("is_from_reorder", false)
            cartSource = args.getString("STORE")
        }
        cartReference = restaurant?.restaurantId
        // A restaurant id that is not a number, or a missing restaurant, gives page 0. For example
        // "42" gives 42 and "ab" gives 0.
        currentPage = restaurant?.restaurantId?.toIntOrNull() ?: 0
        binding?.txtVendorName?.text = restaurant?.name

        binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        binding?.recyclerView?.isNestedScrollingEnabled = false
        // Built before loadCartDetail runs, so the notifyDataSetChanged in that method reaches it.
        // It receives the foodList object that later refills are made into.
        cartItemAdapter = CartCheckoutItemAdapter(
            context, restaurant?.restaurantId?.toIntOrNull(), foodList!!,
            UpdateDataCartClickListener(this),
            UpdateDataScheduleClickListener(this),
            CartCheckoutItemClickListener(this),
            CartCheckoutUpdateItemListener(this)
        )
        binding?.recyclerView?.adapter = cartItemAdapter
        binding?.deliverToList?.layoutManager = LinearLayoutManager(context)
        binding?.deliverToList?.isNestedScrollingEnabled = false
        binding?.layoutDeliveryDateTime?.rvDeliveryDate?.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding?.layoutDeliveryDateTime?.rvDeliveryTime?.layoutManager = LinearLayoutManager(context)
        binding?.rvSubTotal?.layoutManager = LinearLayoutManager(context)
        binding?.rvSubTotal?.isNestedScrollingEnabled = false

        binding?.btnAddMoreItems.subscribeClick(VendorCheckClickListener(this))
        binding?.tvVoucherCode.subscribeClick(VoucherApplyClickListener(this))
        binding?.btnRemoveVoucher.subscribeClick(VoucherRemoveClickListener(this))
        binding?.layoutPaymentMethod.subscribeClick(PaymentMethodClickListener(this))
        binding?.layoutPriceToggle.subscribeClick(DetailsToggleClickListener(this))
        binding?.btnCheckout.subscribeClick(CheckoutClickListener(this))

        // Fields outlive the view, so when onViewCreated runs again for a new view it redraws the
        // payment and voucher that were already chosen, not blank ones.
        showSelectedPayment()
        if (voucherCode.isNullOrEmpty()) showCouponEmpty() else showCouponApplied(voucherCode)
        showProgress()
        // This first totals request goes out before any address, date or payment is chosen.
        // onCheckoutConfig requests them again once it has picked its defaults.
        loadCartDetail(cartSource, cartReference)
        getCartCheckOutConfig(currentPage, selectedPageOverride ?: 0)
    }

    /**
     * binding is cleared before super, so nothing that runs during teardown touches views that are
     * being destroyed.
     */
    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun getActivityContext(): Context? = context

    override fun showLoading() {
        Util.showProgressDialog(context, "")
    }

    override fun showProgress() {
        Util.showProgressDialog(context, "")
    }

    fun showProgressDialog() = showProgress()

    /**
     * The message is shown as a toast whenever it is non-empty, even when hide is false.
     */
    override fun stopProgress(hide: Boolean, message: String?) {
        if (hide) hideProgress()
        if (!message.isNullOrEmpty()) showToast(message)
    }

    override fun showProgress(show: Boolean) {
        if (show) showProgress() else hideProgress()
    }

    /** A form request's answer: its message is shown, and the address form opens when one is needed. */
    override fun showResponsePostCheckout(url: String?, response: StatusResponse, needsAddress: Boolean, message: String) {
        stopProgress(true, message)
        if (needsAddress) openAddressScreen(null, 1)
    }

    override fun showResponsePostCartConfirmRequest(response: StatusResponse) {
        stopProgress(true, response.message)
    }

    /**
     * The config is loaded again so that the address list and the totals follow the address the
     * server now has.
     */
    override fun showResponseSetUserAddress(response: StatusResponse) {
        stopProgress(true, null)
        getCartCheckOutConfig(currentPage, selectedPageOverride ?: 0)
    }

    override fun showResponseJustSelectSlectedStore(response: StatusResponse) {
        stopProgress(true, response.message)
    }

    override fun showResponsePostCart(response: StatusResponse) {
        stopProgress(true, response.message)
        onCartRefresh()
    }

    /**
     * Once the server has removed the voucher, the empty code clears it on this side too and
     * fetches the totals again.
     */
    override fun showResponseRemoveVoucherCode(response: StatusResponse) {
        updateVoucher(cartId, "")
    }

    override fun showError(m: String?) {
        hideProgress()
        super.showError(m)
    }

    // ---------------------------------------------------------------- cart items and totals

    /**
     * Refills the item list from the local cart of the vendor and asks the server for the totals
     * of the current choices.
     */
    fun loadCartDetail(source: String?, reference: String?) {
        val foods = Food.getFoodByRestaurantid(reference)
        foodList?.clear()
        foodList?.addAll(foods)
        cartItemAdapter?.notifyDataSetChanged()
        // An empty cart never asks for totals. onCartEmpty hides the dialog and hands over to the
        // cart listener.
        if (foods.isEmpty()) {
            onCartEmpty()
            return
        }
        requestTotals()
    }

    private fun requestTotals() {
        // The subtotal is the sum of each food's getTotalPrice, so foods at 150 and 250 give 400f,
        // and an empty list gives 0f. An address id that is missing or not a number is sent as 0.
        val subTotal = foodList?.sumOf { it.getTotalPrice() }?.toFloat() ?: 0f
        presenter.execute(
            TotalAmountAction(
                presenter, subTotal, restaurant?.restaurantId, voucherCode,
                selectedAddress?.shippingAddressId?.toIntOrNull() ?: 0,
                deliveryDateTime(), selectedPayment?.paymentid
            )
        )
    }

    /**
     * No date gives null, and a date without a time gives the date alone. A date D and a time T
     * give "D T".
     */
    private fun deliveryDateTime(): String? =
        if (deliveryDate == null) null else listOfNotNull(deliveryDate, deliveryTime).joinToString(" ")

    override fun onCartTotals(userResponse: ShoppingCartTotalMain?) {
        hideProgress()
        // A null reply keeps the previous totals on screen and on the presenter.
        if (userResponse == null) return
        cartTotal = userResponse
        val totals = userResponse.shoppingCartTotalsList ?: emptyList()
        // Stored on the presenter because onGeneralSuccess and placeOrder read the rows from
        // there, not from this fragment.
        presenter.cartTotals = totals
        binding?.rvSubTotal?.adapter = CartSubTotalAdapter(
            context, ArrayList<ShoppingCartTotals?>(totals), userResponse.isShowRiderTipSection,
            riderTipAmount, this, RiderTipCallback(this)
        )
        // Row 1 is the amount to pay, the one the payments read.
        val total = totals.getOrNull(1)
        binding?.tvTotalAmount?.text =
            if (total == null) "" else total.label + ": " + getString(R.string.itm_nepalese_rupees) + total.value
    }

    override fun showCouponApplied(coupon: String?) {
        binding?.tvVoucherCode?.text = coupon
        binding?.btnRemoveVoucher?.visibility = View.VISIBLE
    }

    override fun showCouponEmpty() {
        binding?.tvVoucherCode?.text = getString(R.string.checkout_apply_voucher)
        binding?.btnRemoveVoucher?.visibility = View.GONE
    }

    override fun onCartEmpty() {
        hideProgress()
        UpdateDataCartClickListener(this).onClick(0)
    }

    override fun onCartRefresh() {
        loadCartDetail(cartSource, cartReference)
    }

    /**
     * The order matters: the selection is cleared and the sheet closed first, then the list is
     * read again and new totals are requested.
     */
    override fun onCartChanged() {
        hideProgress()
        emptyPair()
        storeEditCartSheet?.dismiss()
        onCartRefresh()
    }

    override fun onCartItemDeleted(productId: Int?, carts: List<ShoppingCart>) {
        // The local food is deleted before the refresh; otherwise loadCartDetail would read it
        // back from local storage.
        productId?.let { Food.deleteByItemId(it) }
        onCartChanged()
    }

    override fun onCartItemDeleteFailed() {
        cartItemAdapter?.notifyDataSetChanged()
    }

    override fun deleteCartItemSuccess(position: Int?) {
        onCartChanged()
    }

    override fun deleteCartItemError() {
        hideProgress()
        // Redraws the rows so they show the list again as it stands.
        cartItemAdapter?.notifyDataSetChanged()
        showToast(getString(R.string.something_went_wrong))
    }

    override fun onItemCountUpdated(itemCount: Int?, viewType: String?, position: Int) {
        cartItemAdapter?.notifyItemChanged(position)
    }

    override fun onIntegerAndList(totalItemCount: Int?, cartItemList: List<*>?) {
        binding?.txtVendorName?.text = restaurant?.name
    }

    override fun onItemsList(items: ArrayList<*>?) {
        cartItemAdapter?.notifyDataSetChanged()
    }

    override fun onTitle(title: String?) {
        binding?.txtVendorName?.text = title
    }

    override fun emptyPair() {
        selectedFood = null
        selectedQuantity = null
    }

    override fun removeLocally(foodId: Int?) {
        if (foodId == null) return
        // A product with no cart entry on the server is deleted locally only. Otherwise the delete
        // is sent to the server, and its success goes through onCartChanged.
        val cartItem = CartItem.getCartByProductId(foodId)
        if (cartItem == null) {
            Food.deleteByItemId(foodId)
            onCartRefresh()
            return
        }
        showProgress()
        deleteCartItem(cartItem.shoppingCartItemId, restaurant?.restaurantId?.toIntOrNull(), cartItem.shoppingCartId, foodId)
    }

    override fun addToCart(foodCart: FoodCart) {
        showProgress()
        presenter.execute(CartCheckoutPresenterAction(presenter, foodCart, 0))
    }

    override fun addToFavourite(favouriteItem: FavouriteItem) {
        presenter.execute(CartCheckoutPresenterAction(presenter, favouriteItem, 2))
    }

    override fun deleteCartItem(shoppingCartItemId: Int?, vendorId: Int?, shoppingCartId: Int?, productId: Int?) {
        presenter.execute(DeleteCartItemViewAction(presenter, shoppingCartItemId, productId, vendorId, null))
    }

    /** Opens the product's sheet, where its quantity and favourite can be changed. */
    override fun onFoodItem(foodDetailAPIResponse: FoodItemsDto?) {
        hideProgress()
        val product = foodDetailAPIResponse ?: return
        // Matched by id in foodList. A product that is not in the list leaves selectedFood null,
        // and then the favourite results change nothing.
        selectedFood = foodList?.firstOrNull { it.foodId == product.productId }
        storeEditCartSheet = StoreEditCartBottomSheet(
            product, ProductDetailDismissAction(this), ProductDetailCartAction(this), ProductDetailCartItemAction(this),
            ProductDetailFavouriteAction(this)
        )
        storeEditCartSheet?.show(childFragmentManager, "storeEditCartBottomSheet")
    }

    /** A message of the checkout's handler: the cart is shown afresh. */
    fun onHandlerMessage() {
        onCartRefresh()
    }

    override fun makeFoodFavouriteUnFavouriteSuccess(makeCodOrderSuccess: GeneralSuccessResponse?) {
        // Any msgType other than "SUCCESS", including a null response, inverts the flag; a null
        // flag counts as false and becomes true.
        if (makeCodOrderSuccess?.msgType != "SUCCESS") {
            selectedFood?.isFavourite = selectedFood?.isFavourite != true
        }
    }

    override fun makeFoodFavouriteUnFavouriteFailed() {
        selectedFood?.isFavourite = selectedFood?.isFavourite != true
    }

    /** A new tip changes what the rider gets; the totals row shows it. */
    fun onTipSelected(tip: String?) {
        selectedTip = tip
        riderTipAmount = tip
        cartUserDetail?.riderTip = tip
        (binding?.rvSubTotal?.adapter as? CartSubTotalAdapter)?.let {
            it.tipAmount = tip
            it.notifyDataSetChanged()
        }
    }

    // ---------------------------------------------------------------- addresses, dates, payment

    override fun getCartCheckOutConfig(page: Int, selectedPage: Int) {
        presenter.execute(CartCheckoutConfigAction(presenter, page, selectedPage))
    }

    override fun onCheckoutConfig(checkOutConfig: CheckoutConfig?) {
        hideProgress()
        if (checkOutConfig == null) return
        addresses.clear()
        addresses.addAll(checkOutConfig.addresses ?: emptyList())
        // The address is picked in this order: the one already selected, then the one in
        // selectedPageOverride, then the default, then the first. With ids "5" and "7", where "7"
        // is the default and nothing has been picked, index 1 is chosen. An empty list leaves
        // selectedAddress null.
        var selected = addresses.indexOfFirst { it.shippingAddressId == selectedAddress?.shippingAddressId }
        if (selected < 0) selected = addresses.indexOfFirst { it.shippingAddressId == selectedPageOverride?.toString() }
        if (selected < 0) selected = addresses.indexOfFirst { it.isDefault }
        if (selected < 0) selected = 0
        selectedAddress = addresses.getOrNull(selected)
        deliveryLocation = selectedAddress?.userLocationData
        // Tapping an address only changes the selection and the totals; the config is not loaded
        // again.
        deliverToAdapter = CartCheckoutDeliverToAdapter(requireContext(), addresses, this, selected) { address ->
            selectedAddress = address
            deliveryLocation = address.userLocationData
            selectedPageOverride = address.shippingAddressId?.toIntOrNull()
            requestTotals()
        }
        binding?.deliverToList?.adapter = deliverToAdapter

        availableDates.clear()
        availableDates.addAll(checkOutConfig.availableDates ?: emptyList())
        // The first available day. When no day is available, the -1 from indexOfFirst is raised to
        // 0, so the first listed day is used anyway.
        dateIndex = availableDates.indexOfFirst { it.available == true }.coerceAtLeast(0)
        val dateAdapter = DeliveryDateAdapter(availableDates, DateSelectedListener(this))
        dateAdapter.selectedPosition = dateIndex
        binding?.layoutDeliveryDateTime?.rvDeliveryDate?.adapter = dateAdapter
        timeSlots.clear()
        availableDates.getOrNull(dateIndex)?.timeSlots?.let { timeSlots.addAll(it) }
        // setupTimeSlots sets timeIndex to 0, so the first available slot has to be chosen after
        // it, not before.
        setupTimeSlots()
        timeIndex = timeSlots.indexOfFirst { it.available == true }.coerceAtLeast(0)
        deliveryTimeAdapter?.selectedPosition = timeIndex
        selectedDatePosition = if (availableDates.isEmpty()) null else dateIndex
        selectedTimePosition = if (timeSlots.isEmpty()) null else timeIndex
        // With no dates, deliveryDate is null and so deliveryDateTime sends null. With dates but
        // no slots, only the date is sent.
        deliveryDate = availableDates.getOrNull(dateIndex)?.value
        deliveryTime = timeSlots.getOrNull(timeIndex)?.value

        paymentMethods.clear()
        paymentMethods.addAll(checkOutConfig.paymentMethods ?: emptyList())
        // A payment is kept only if the new config still offers it. Otherwise it is cleared, and
        // onPaymentSelected(null) asks for no totals because nothing is selected.
        if (paymentMethods.none { it.paymentid == selectedPayment?.paymentid }) onPaymentSelected(null)
        requestTotals()
    }

    /** Shows the time slots of the chosen day, the first one highlighted. */
    fun setupTimeSlots() {
        // Callers that want a slot other than the first set timeIndex after this call.
        timeIndex = 0
        deliveryTimeAdapter = DeliveryTimeAdapter(timeSlots, TimeSlotSelectedListener(this))
        deliveryTimeAdapter?.selectedPosition = timeIndex
        binding?.layoutDeliveryDateTime?.rvDeliveryTime?.adapter = deliveryTimeAdapter
    }

    override fun showUserAddresses(addresses: ArrayList<Addresse>) {
        hideProgress()
        // The config is loaded again, which brings the addresses together with the dates and
        // payment methods.
        getCartCheckOutConfig(currentPage, selectedPageOverride ?: 0)
    }

    /** Opens the address form, empty for a new address (type 1) or filled to edit one (type 0). */
    fun openAddressScreen(address: UserAddressDetail?, type: Int) {
        val form = Routes.createCartDeliverToFragment(address, type, "Checkout")
        // The form is added to the back stack, so popping that stack undoes the replace and the
        // container shows its previous fragment again.
        requireActivity().supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, form, "CartDeliverToFragment")
            .addToBackStack("CartDeliverToFragment")
            .commit()
    }

    override fun openEditAddress(userAddressDetail: UserAddressDetail, cartAddressId: Int) {
        openAddressScreen(userAddressDetail, 0)
    }

    override fun confirmDeleteAddress(position: Int) {
        // The position is carried through the dialog's handler so that the result can tell which
        // row was deleted.
        Util.showConfirmDialog(context, getString(R.string.msg_delete_address), MessageHandler(this, position, 1))
    }

    override fun onAddressDeleteResult(code: Int, message: String?, position: Int) {
        hideProgress()
        // The position is checked against the list as it was before the reload. If the deleted
        // address was the selected one, both selections are cleared so that the next config falls
        // back to the default.
        if (position in addresses.indices && addresses[position] == selectedAddress) {
            selectedAddress = null
            selectedPageOverride = null
        }
        getCartCheckOutConfig(currentPage, selectedPageOverride ?: 0)
    }

    override fun showDeleteAddressError(code: Int, message: String?, position: Int) {
        hideProgress()
        showToast(message)
        // The dragged row is put back because the address still exists.
        deliverToAdapter?.resetDraggedItem(position)
    }

    fun onPaymentSelected(item: PaymentObj?) {
        selectedPayment = item
        // selectPayment looks the method up again by id, so a method that is not in paymentMethods
        // ends up with selectedPayment null.
        selectedPaymentIndex = paymentMethods.indexOf(item)
        selectedPaymentId = item?.paymentid
        paymentCode = item?.code
        selectPayment(selectedPaymentId, paymentCode)
    }

    /** Shows the chosen method; the totals follow it, as vouchers may depend on it. */
    fun selectPayment(paymentId: String?, code: String?) {
        selectedPayment = paymentMethods.firstOrNull { it.paymentid == paymentId }
        cartUserDetail?.payment = paymentId
        cartUserDetail?.paymentName = selectedPayment?.paymentName
        showSelectedPayment()
        // Totals are requested only when a method is chosen and the cart has items, so a method
        // being cleared asks for none.
        if (selectedPayment != null && foodList?.isNotEmpty() == true) requestTotals()
    }

    fun showSelectedPayment() {
        // The background resource is set on every call, with or without a chosen method.
        binding?.tvPaymentMethod?.text = selectedPayment?.paymentName ?: getString(R.string.checkout_select_payment)
        binding?.layoutPaymentMethod?.setBackgroundResource(R.drawable.bg_payment_method)
    }

    // ---------------------------------------------------------------- vouchers

    /** Opens the voucher list from the user's vault. */
    fun onVoucherApply(from: String) {
        presenter.execute(CartLoadAction(presenter, restaurant?.restaurantId?.toIntOrNull(), from, 1))
    }

    override fun showVoucherList(from: String?, vouchers: List<VoucherListResponse>) {
        hideProgress()
        VoucherListBottomSheetFragment(
            ArrayList<Any>(vouchers),
            VoucherVaultRefreshAction,
            VoucherCodeCheckCallback(vouchers, this),
            VoucherCodeApplyCallback(this)
        ).show(childFragmentManager, "VoucherListBottomSheet")
    }

    override fun onVoucherAdded(voucherCode: String?) {
        hideProgress()
        applyVaultVoucher(voucherCode)
    }

    /** Applies a voucher the user holds: the totals are asked for again with it. */
    fun applyVaultVoucher(code: String?) {
        // Codes are sent in upper case, so "save10" is applied as "SAVE10".
        updateVoucher(cartId, code?.uppercase())
    }

    /** Sets the cart's voucher (empty removes it) and reloads the totals with it. */
    fun updateVoucher(cartId: String?, code: String?) {
        voucherCode = code ?: ""
        cartUserDetail?.coupon = voucherCode
        showProgress()
        requestTotals()
    }

    // ---------------------------------------------------------------- placing the order

    override fun validateRequest(
        orderType: OrderType?,
        cartUserDetail: CartUserDetail?,
        restaurant: Restaurant?,
        context: Context?,
        orderNote: String?
    ) {
        // With no context or user detail, the method returns before onCheckoutStarted runs, so the
        // button stays enabled and nothing is sent.
        if (context == null || cartUserDetail == null) return
        // Every current choice is copied into cartUserDetail before validation, so the validation
        // and the order that follows both see the same values.
        cartUserDetail.comment = orderNote
        cartUserDetail.coupon = voucherCode
        cartUserDetail.payment = selectedPayment?.paymentid
        cartUserDetail.paymentName = selectedPayment?.paymentName
        cartUserDetail.riderTip = riderTipAmount
        cartUserDetail.isConfirmWithoutCall = pendingFlag
        // The button stays disabled until onCheckoutFinished, so a second tap cannot start another
        // validation.
        onCheckoutStarted()
        presenter.execute(ValidateRequestViewAction(orderType, cartUserDetail, restaurant, context, null, presenter))
    }

    override fun validateRequestSuccess(response: Any?) {
        // The response has to be a GeneralSuccessResponse; null or any other type makes the cast
        // throw.
        ValidateResponseHandler(this).invoke(response as GeneralSuccessResponse)
    }

    override fun validateRequestError() {
        onCheckoutError()
        showToast(getString(R.string.checkout_not_valid))
    }

    /** The order is valid: it is paid online first, or placed at once for cash on delivery. */
    override fun onGeneralSuccess(makeCodOrderSuccess: GeneralSuccessResponse?) {
        // Row 1 is the same row the total label shows; there is no amount when there are fewer
        // than two rows. A cartId that is not a number gives a null cart.
        val amount = presenter.cartTotals?.getOrNull(1)?.formattedValue
        val cart = cartId?.toIntOrNull()
        orderNumber = cartId
        esewaCheckoutData = null
        esewaRetryCount = 0
        // The code is compared in upper case, so a lower-case code takes the same branch. A null
        // or unmatched code places the order at once with no payment reference.
        when (selectedPayment?.code?.uppercase()) {
            "KHALTI" -> {
                // The wallet's screen takes the payment and tells the order only when paid: an
                // unpaid one leaves the checkout open to try again.
                binding?.btnCheckout?.isEnabled = true
                presenter.execute(
                    ThirdPartyParamsAction(
                        presenter, selectedPayment?.code, cart, cartUserDetail, requireContext(),
                        restaurant?.restaurantId, orderType
                    )
                )
            }
            "ESEWA" -> presenter.execute(GatewayPaymentAction(presenter, cart, amount, requireContext(), 0))
            "CSNICA" -> presenter.execute(GatewayPaymentAction(presenter, cart, amount, requireContext(), 1))
            "CONNECTIPS" -> presenter.execute(GatewayPaymentAction(presenter, cart, amount, requireContext(), 2))
            "NABIL" -> presenter.execute(GatewayPaymentAction(presenter, cart, amount, requireContext(), 3))
            "FONEPAY" -> presenter.execute(GatewayPaymentAction(presenter, cart, amount, requireContext(), 4))
            "IMEPAY" -> presenter.execute(GatewayPaymentAction(presenter, cart, amount, requireContext(), 5))
            else -> placeOrder(null)
        }
    }

    /** Places the order; paymentReference is the reference of the payment made for it, if any. */
    private fun placeOrder(paymentReference: String?) {
        // The page-opening methods hide the dialog, so the order step shows it again and turns the
        // button off.
        onCheckoutStarted()
        presenter.execute(
            CheckoutOrderViewAction(
                orderType, cartUserDetail, null, presenter.cartTotals, null, paymentReference, null,
                restaurant?.restaurantId, requireContext(), presenter, CheckoutFinishCallback(this)
            )
        )
    }

    /** Sets the paid eSewa reference the order carries. */
    fun prepareEsewaCheckout() {
        onCheckoutStarted()
        // checkoutOrderSuccess passes this pair to its handler together with the order result.
        esewaCheckoutData = EsewaCheckoutData(paymentPrn, orderNumber)
    }

    override fun onEsewaConfig(esewaConfigResponse: EsewaConfigResponse?) {
        // Only this config uses REQUEST_ESEWA, so only its return goes on to CartCheckoutTask
        // instead of placeOrder.
        openPaymentPage(PaymentViewActivity::class.java, esewaConfigResponse?.requestUrl, esewaConfigResponse?.ru, esewaConfigResponse?.prn, REQUEST_ESEWA)
    }

    override fun onFonePayConfig(fonePayConfig: FonePayConfig?) {
        openPaymentPage(PaymentViewActivity::class.java, fonePayConfig?.requestUrl, fonePayConfig?.ru, fonePayConfig?.prn, REQUEST_PAYMENT)
    }

    override fun onNabilPayResponse(nabilPayResponse: NabilPayResponse?) {
        openPaymentPage(PaymentViewActivity::class.java, nabilPayResponse?.requestUrl, nabilPayResponse?.ru, nabilPayResponse?.prn, REQUEST_PAYMENT)
    }

    override fun onImePayResponse(imePayData: ImePayResponse?) {
        openPaymentPage(ImePaymentViewActivity::class.java, imePayData?.requestUrl, imePayData?.ru, imePayData?.prn, REQUEST_PAYMENT)
    }

    override fun onConnectIpsConfig(connectIpsMain: ConnectIpsMain?) {
        hideProgress()
        paymentPrn = connectIpsMain?.prn
        // This page gets the whole response object as an extra instead of the separate URL extras.
        startActivityForResult(
            Intent(context, ConnectIpsPaymentViewActivity::class.java).putExtra("intent_request_obj", connectIpsMain),
            REQUEST_PAYMENT
        )
    }

    override fun onCyberSourceConfig(cyberSourceMainResponse: CyberSourceMain?) {
        hideProgress()
        paymentPrn = cyberSourceMainResponse?.prn
        startActivityForResult(
            Intent(context, CyberSourcePaymentViewActivity::class.java).putExtra("intent_request_obj", cyberSourceMainResponse),
            REQUEST_PAYMENT
        )
    }

    /** Opens the gateway's page; it returns the payment reference when paid, else an empty one. */
    private fun openPaymentPage(page: Class<out Activity>, url: String?, returnUrl: String?, prn: String?, requestCode: Int) {
        hideProgress()
        // Stored before the page opens; onActivityResult replaces it with the reference the page
        // returns.
        paymentPrn = prn
        startActivityForResult(
            Intent(context, page)
                .putExtra("intent_request_url", url)
                .putExtra("INTENT_RETURN_URL", returnUrl)
                .putExtra("intent_request_prn", prn),
            requestCode
        )
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results for any other request code belong to other screens and are left alone.
        if (requestCode != REQUEST_ESEWA && requestCode != REQUEST_PAYMENT) return
        val prn = data?.getStringExtra("intent_prn")
        // A null or empty reference means nothing was paid. All payment state is cleared and the
        // button turns back on.
        if (prn.isNullOrEmpty()) {
            // Not paid: nothing is ordered.
            resetCheckoutState()
            showToast(getString(R.string.checkout_payment_not_completed))
            return
        }
        paymentPrn = prn
        // A REQUEST_ESEWA return goes through CartCheckoutTask; any other payment return places
        // the order with the returned reference.
        if (requestCode == REQUEST_ESEWA) CartCheckoutTask(this, 0).run() else placeOrder(prn)
    }

    override fun checkoutOrderSuccess(response: Any?, deviceToken: String?, presenter: CartCheckoutPresenter, context: Context) {
        // The response has to be a CheckoutResponse, or the cast throws.
        CheckOutOrderSuccessHandler(
            esewaCheckoutData, CheckoutFinishCallback(this), context, deviceToken, presenter, this
        ).invoke(response as CheckoutResponse)
    }

    override fun checkoutOrderError() {
        onCheckoutError()
        showToast(getString(R.string.checkout_order_failed))
    }

    override fun showOrderPlaced(
        msgType: String?,
        msgText: String?,
        msgText1: String?,
        orderNumber: String?,
        orderId: String?,
        isEventAvailable: Boolean,
        eventImageUrl: String?,
        recommendations: MutableList<RecommendationLink>,
        storeRating: StoreRating?
    ) {
        checkoutData = CheckoutData(orderId, orderNumber, msgText, msgText1, isEventAvailable, eventImageUrl, recommendations, storeRating)
        // The success screen hosts the success dialog with the recommendations (its track button
        // needs that host); the home layout is loaded again for the cart the order emptied.
        startActivity(
            Intent(context, CheckoutSuccessActivity::class.java)
                .putExtra("intent_checkout_data", checkoutData)
                .putExtra("intent_address_changed", false)
                .putExtra("intent_order_type", 0)
                .putExtra("STORE", cartSource)
        )
        // The dialog stays up while the home data loads, and HomePageDataListener receives the
        // result.
        showProgress()
        presenter.execute(CartLoadAction(presenter, activity, HomePageDataListener(this, false), 0))
    }

    override fun onOrderPrepared(
        url: String?,
        transactionUid: String?,
        productCode: String?,
        amount: String?,
        signature: String?,
        isOldFlow: Boolean,
        orderId: String?,
        items: ArrayList<*>?,
        responseData: StoreRating
    ) {
        // transactionUid is passed as the page's reference, so the return arrives as
        // REQUEST_PAYMENT and ends in placeOrder.
        openPaymentPage(PaymentViewActivity::class.java, url, null, transactionUid, REQUEST_PAYMENT)
    }

    override fun onCheckoutStarted() {
        showProgress()
        binding?.btnCheckout?.isEnabled = false
    }

    override fun onCheckoutFinished() {
        hideProgress()
        binding?.btnCheckout?.isEnabled = true
    }

    override fun onCheckoutError() {
        onCheckoutFinished()
    }

    /** The checkout is over, placed or given up: the screen takes input again. */
    fun dismissCheckout() {
        onCheckoutFinished()
    }

    fun resetCheckoutState() {
        // Every payment field is cleared, so the next attempt starts with no old reference.
        esewaCheckoutData = null
        esewaRetryCount = 0
        paymentPrn = null
        onCheckoutFinished()
    }

    override fun onMessage(message: String?) {
        showToast(message)
    }

    override fun onMessageWithItems(message: String?, items: List<*>?) {
        showToast(message)
        onCartRefresh()
    }

    override fun onError(error: String?) {
        hideProgress()
        showToast(error)
    }

    companion object {
        /** Set once the Khalti wallet reports the payment of the order being placed as done. */
        @JvmField
        var khaltiPaymentSucceeded = false

        /**
         * These two codes must differ from each other, because onActivityResult uses them to tell
         * a REQUEST_ESEWA return apart from the other payment pages.
         */
        private const val REQUEST_ESEWA = 3301
        private const val REQUEST_PAYMENT = 3302
    }
}
