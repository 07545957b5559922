/*
 * Callbacks and requests that the checkout screen offers to its presenter and to the view actions
 * in this package. Result methods cover the checkout config, payment gateway configs, cart totals
 * and items, favourites, deletions, addresses, vouchers and order placement. Progress and error
 * signals sit beside them. hideLoading, which the actions call, is inherited through BaseView
 * rather than declared here.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

import android.content.Context
import com.app.foodmandu.enums.OrderType
import com.app.foodmandu.feature.shared.base.BaseView
import com.app.foodmandu.model.CartUserDetail
import com.app.foodmandu.model.Restaurant
import com.app.foodmandu.model.ShoppingCart
import com.app.foodmandu.model.ShoppingCartTotalMain
import com.app.foodmandu.model.checkOutRecommendation.RecommendationLink
import com.app.foodmandu.model.checkout.CheckoutConfig
import com.app.foodmandu.model.checkoutResponse.StoreRating
import com.app.foodmandu.model.connectips.ConnectIpsMain
import com.app.foodmandu.model.cyberSource.CyberSourceMain
import com.app.foodmandu.model.esewa.EsewaConfigResponse
import com.app.foodmandu.model.fonePay.FonePayConfig
import com.app.foodmandu.model.response.GeneralSuccessResponse
import com.app.foodmandu.model.response.StatusResponse
import com.app.foodmandu.model.response.payments.imePay.ImePayResponse
import com.app.foodmandu.model.response.shoppingCarts.FavouriteItem
import com.app.foodmandu.model.response.shoppingCarts.FoodCart
import com.app.foodmandu.model.response.payments.nabilPay.NabilPayResponse
import com.app.foodmandu.model.response.userinfo.Addresse
import com.app.foodmandu.model.response.voucherListResponse.VoucherListResponse
import com.app.foodmandu.model.restaurant.FoodItemsDto

interface CartCheckoutView: BaseView {
    /**
     * itemCount may be null while position is a plain Int, and viewType is a nullable label passed
     * on as it is.
     */
    fun onItemCountUpdated(itemCount: Int?, viewType: String?, position: Int)
    fun onMessage(message: String?)
    fun onMessageWithItems(message: String?, items: List<*>?)
    fun onCheckoutConfig(checkOutConfig: CheckoutConfig?)
    /**
     * Gateway order data arrives as nullable strings, while isOldFlow and responseData are
     * non-null, so every caller must supply a StoreRating even when other fields are missing.
     */
    fun onOrderPrepared(
        url: String?,
        transactionUid: String?,
        productCode: String?,
        amount: String?,
        signature: String?,
        isOldFlow: Boolean,
        orderId: String?,
        items: ArrayList<*>?,
        responseData: StoreRating
    )
    fun onCheckoutStarted()
    fun onCheckoutFinished()
    fun onCheckoutError()
    fun onNabilPayResponse(nabilPayResponse: NabilPayResponse?)
    fun onImePayResponse(imePayData: ImePayResponse?)
    fun onConnectIpsConfig(connectIpsMain: ConnectIpsMain?)
    fun onEsewaConfig(esewaConfigResponse: EsewaConfigResponse?)
    fun onCyberSourceConfig(cyberSourceMainResponse: CyberSourceMain?)
    fun onFonePayConfig(fonePayConfig: FonePayConfig?)
    fun onGeneralSuccess(makeCodOrderSuccess: GeneralSuccessResponse?)
    /**
     * Shares its response type with onGeneralSuccess but is a separate callback, so favourite
     * toggles reach their own handler; failure goes to makeFoodFavouriteUnFavouriteFailed.
     */
    fun makeFoodFavouriteUnFavouriteSuccess(makeCodOrderSuccess: GeneralSuccessResponse?)
    fun onCartTotals(userResponse: ShoppingCartTotalMain?)
    fun onCartEmpty()
    fun onError(error: String?)
    fun onCartRefresh()
    fun onFoodItem(foodDetailAPIResponse: FoodItemsDto?)
    fun onItemsList(items: ArrayList<*>?)
    fun onIntegerAndList(totalItemCount: Int?, cartItemList: List<*>?)
    fun onTitle(title: String?)

    /**
     * Overloaded by showProgress(Boolean) further down, so implementers provide both.
     */
    fun showProgress()
    fun showError(m: String?)
    fun makeFoodFavouriteUnFavouriteFailed()
    fun onCartChanged()
    /**
     * carts is a non-null List of ShoppingCart even when productId is null.
     */
    fun onCartItemDeleted(productId: Int?, carts: List<ShoppingCart>)
    fun onCartItemDeleteFailed()
    fun deleteCartItemSuccess(position: Int?)
    fun deleteCartItemError()
    /**
     * Success and error both carry the same triple of code, message and position.
     */
    fun onAddressDeleteResult(code: Int, message: String?, position: Int)
    fun showDeleteAddressError(code: Int, message: String?, position: Int)
    fun showUserAddresses(addresses: ArrayList<Addresse>)
    fun onVoucherAdded(voucherCode: String?)
    fun showVoucherList(from: String?, vouchers: List<VoucherListResponse>)
    fun showCouponApplied(coupon: String?)
    fun showCouponEmpty()
    fun validateRequestSuccess(response: Any?)
    fun validateRequestError()
    /**
     * Unlike the other callbacks, this one is handed the presenter and a Context along with the
     * untyped response and a nullable device token.
     */
    fun checkoutOrderSuccess(response: Any?, deviceToken: String?, presenter: CartCheckoutPresenter, context: Context)
    fun checkoutOrderError()
    /**
     * recommendations is a non-null MutableList, so callers must pass an empty list when there are
     * none; storeRating and the texts may be null.
     */
    fun showOrderPlaced(
        msgType: String?,
        msgText: String?,
        msgText1: String?,
        orderNumber: String?,
        orderId: String?,
        isEventAvailable: Boolean,
        eventImageUrl: String?,
        recommendations: MutableList<RecommendationLink>,
        storeRating: StoreRating?
    )
    /** Ends the progress of a request; the message, when given, is shown. */
    fun stopProgress(hide: Boolean, message: String?)
    fun showProgress(show: Boolean)
    /** The answers of the checkout's form requests. */
    fun showResponsePostCheckout(url: String?, response: StatusResponse, needsAddress: Boolean, message: String)
    /**
     * Each of these result callbacks receives a non-null StatusResponse.
     */
    fun showResponsePostCartConfirmRequest(response: StatusResponse)
    fun showResponseSetUserAddress(response: StatusResponse)
    fun showResponseJustSelectSlectedStore(response: StatusResponse)
    fun showResponsePostCart(response: StatusResponse)
    fun showResponseRemoveVoucherCode(response: StatusResponse)

    /** Completes the user detail with the checkout choices and sends it for validation. */
    fun validateRequest(
        orderType: OrderType?,
        cartUserDetail: CartUserDetail?,
        restaurant: Restaurant?,
        context: Context?,
        orderNote: String?
    )
    fun getCartCheckOutConfig(page: Int, selectedPage: Int)
    fun addToCart(foodCart: FoodCart)
    fun addToFavourite(favouriteItem: FavouriteItem)
    /**
     * All four ids are nullable, so implementers must cope with any of them missing.
     */
    fun deleteCartItem(shoppingCartItemId: Int?, vendorId: Int?, shoppingCartId: Int?, productId: Int?)
    /** Forgets the selected food and quantity. */
    fun emptyPair()
    fun removeLocally(foodId: Int?)
}
