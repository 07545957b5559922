/*
 * Receives the Khalti checkout result. On failure, it only dismisses the progress dialog. On
 * success, it adds the gateway id to the payment data and places the order: it builds a
 * CheckoutOrderViewAction from the captured order details and the presenter's current cart totals,
 * runs it through the presenter, and then sets the fragment's static khaltiPaymentSucceeded flag.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

import android.content.Context
import com.app.foodmandu.enums.OrderType
import com.app.foodmandu.model.CartUserDetail
import com.app.foodmandu.model.response.payments.thirdPartyGateway.Gateway
import com.app.foodmandu.util.Util
import com.khalti.checkout.helper.OnCheckOutListener
import org.json.JSONException

class KhaltiCheckoutListener(
    private val gateway: Gateway,
    private val presenter: CartCheckoutPresenter,
    private val restaurantId: Int?,
    private val storeName: String?,
    private val orderType: OrderType?,
    private val userDetail: CartUserDetail?,
    private val context: Context?
) : OnCheckOutListener {
    override fun onError(action: String, errorMap: Map<*, *>) {
        Util.dismissProgressDialog()
    }

    override fun onSuccess(data: MutableMap<Any?, Any?>) {
        try {
            // The payment map is changed in place, so the GatewayId entry goes into the order
            // request, replacing any existing GatewayId value.
            data.put("GatewayId", gateway.gatewayId)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        data.toString()
        val cartTotals = presenter.cartTotals
        // The map is cast to String keys without a check. The context must not be null here, or !!
        // throws before the order is executed.
        val orderDetailRequest = CheckoutOrderViewAction(
            orderType,
            userDetail,
            data as Map<String?, Any?>, cartTotals, restaurantId,
            null, null, storeName, context!!, presenter, null
        )

        presenter.execute(orderDetailRequest)
        // The flag is set only after execute has returned.
        CartCheckoutFragment.khaltiPaymentSucceeded = true

    }
}
