/*
 * Builds the RxJava Singles for the cart-confirm screen. Both methods use Single.create, so
 * nothing runs until a subscriber arrives, and each subscription repeats the work. The repository
 * created here is the one handed to CartTotalsSubscriber.
 */
package com.app.foodmandu.mvpArch.feature.cartConfirm

import com.app.foodmandu.model.response.StatusResponse
import com.app.foodmandu.model.response.shoppingCartTotals.GetCartTotalsResponse
import com.app.foodmandu.mvpArch.feature.cart.cartCheckout.StatusRequestSource
import com.app.foodmandu.mvpArch.feature.repository.CartConfirmRepository
import com.app.foodmandu.mvpArch.feature.repository.CartTotalsSubscriber
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

class CartConfirmInteractor {

    val repository: CartConfirmRepository = CartConfirmRepository()

    /** Sends the cart confirmation form; answers with a StatusResponse. */
    fun cartConfirmRequest(form: Map<String, String>): Single<StatusResponse> =
        Single.create(StatusRequestSource("order/Confirm", form))

    /**
     * Every argument is passed unchanged to CartTotalsSubscriber together with this interactor's
     * repository. The optional CompositeDisposable is handed along with them, so work started
     * inside the subscriber can be tracked by the caller.
     */
    fun submitCart(token: String,
                   latitude: Float,
                   longitude: Float,
                   vendorId: String,
                   promoCode: String?,
                   reward: String,
                   page: String,
                   totalCount: Int,
                   encCarts: String?,
                   encnewCarts: String?,
                   disposables: CompositeDisposable?) =
        Single.create(CartTotalsSubscriber<GetCartTotalsResponse>(repository, token, latitude, longitude, vendorId, promoCode, reward, page, totalCount, encCarts, encnewCarts, disposables))

}
