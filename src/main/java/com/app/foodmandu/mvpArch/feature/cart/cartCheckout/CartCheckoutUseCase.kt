package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

import com.app.foodmandu.feature.shared.repository.ApiCallOnSubscribe
import com.app.foodmandu.feature.shared.repository.CheckOutRepository
import com.app.foodmandu.model.checkout.CheckoutOrderRequest
import com.app.foodmandu.model.checkout.CheckoutValidate
import com.app.foodmandu.mvpArch.feature.repository.CartConfirmRepository
import com.app.foodmandu.mvpArch.feature.repository.RepositoryTaskSubscriber
import com.app.foodmandu.mvpArch.feature.repository.ShoppingCartRepository
import com.app.foodmandu.util.Util
import io.reactivex.SingleSource
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.operators.single.SingleCreate

/**
 * The checkout calls the view actions start once the token Single has succeeded. Each builds its
 * request with the stored token, so the token is current by then; the call joins the given
 * disposables.
 */
object CartCheckoutUseCase {

    private val checkOutRepository = CheckOutRepository()
    private val cartConfirmRepository = CartConfirmRepository()
    private val shoppingCartRepository = ShoppingCartRepository()

    private fun token() = Util.getTokenType() + " " + Util.getAccessToken()

    /** Places the order; emits the CheckoutResponse. */
    fun checkOutOrder(disposables: CompositeDisposable?, request: CheckoutOrderRequest): SingleSource<Any> =
        SingleCreate(RepositoryTaskSubscriber<Any>(cartConfirmRepository, token(), request, disposables, 1))

    /** Checks the order before it is placed; emits the GeneralSuccessResponse. */
    fun validateRequest(disposables: CompositeDisposable?, checkoutValidate: CheckoutValidate): SingleSource<Any> =
        SingleCreate(ApiCallOnSubscribe<Any>(checkOutRepository, token(), checkoutValidate, disposables, 0))

    /** Removes one item from the server cart; emits the carts left. */
    fun deleteCartItem(
        disposables: CompositeDisposable?,
        action: String,
        cartItemId: Int?,
        productId: Int?,
        variantId: Int?
    ): SingleSource<*> =
        shoppingCartRepository.deleteCartItem(token(), action, cartItemId, productId, variantId, disposables)
}
