/*
 * Opens a Khalti checkout for each gateway in a non-null gateway response; a null response does
 * nothing. The amount comes from the second entry of the presenter's cart totals. It goes into the
 * checkout config and, as text, into additional data along with the cart id. A
 * KhaltiCheckoutListener built from the stored order details gets the checkout result.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

import android.content.Context

import com.app.foodmandu.enums.OrderType
import com.app.foodmandu.model.CartUserDetail
import com.app.foodmandu.model.ShoppingCartTotals
import com.app.foodmandu.model.response.payments.thirdPartyGateway.ThirdPartyGatewayResponse
import com.khalti.checkout.helper.Config
import com.khalti.checkout.helper.KhaltiCheckOut


internal class ThirdPartyGatewayResponseHandler(private val presenter: CartCheckoutPresenter,
                                                private val context: Context?,
                                                private val shoppingCartId: Int?,
                                                private val restaurantId: String?,
                                                private val orderType: OrderType?,
                                                private val cartUserDetail: CartUserDetail?

) : (ThirdPartyGatewayResponse?) -> Unit {
    override fun invoke(thirdPartyGatewayResponse: ThirdPartyGatewayResponse?) {
        if (thirdPartyGatewayResponse != null) {
            // Each gateway gets its own config and checkout, so a response with two gateways shows
            // two checkouts one after the other.
            for (gateway in thirdPartyGatewayResponse.gateways) {
                val additionalData: MutableMap<String, String> = HashMap()
                // A null cartTotals, or a list with fewer than two entries, gives null here, and
                // the cast to ShoppingCartTotals then throws.
                val amount = (presenter.cartTotals?.getOrNull(1) as ShoppingCartTotals).formattedValue
                // The amount is scaled by 100 and sent as text, so 250.5 becomes "25050.0".
                additionalData["merchant_amount"] = (amount * 100.toDouble()).toString() + ""
                additionalData["merchant_shopping_cartId"] = shoppingCartId.toString() + ""

                // The same total is scaled by 100 and cut to a Long, so 250.5 gives 25050. A null
                // gateway or publicKey makes the !! throw before the config is built.
                val config: Config = Config.Builder(gateway?.publicKey!!, gateway.productIdentity, gateway.productName, (((presenter.cartTotals?.getOrNull(1) as ShoppingCartTotals).formattedValue * 100.toDouble()).toLong()), KhaltiCheckoutListener(gateway, presenter, shoppingCartId, restaurantId, orderType, cartUserDetail, context))
                        .additionalData(additionalData)
                        .productUrl(gateway.productURL)
                        .build()
                // With a null context no checkout is created or shown.
                val checkout = context?.let { KhaltiCheckOut(it, config) }
                checkout?.show()
            }
        }
    }
}
