/*
 * Fetches a product's details by forwarding the invoked string, the nullable product id and the
 * presenter's disposables to the interactor's getCartDetail. The single may carry a null result.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartFragment

import com.app.foodmandu.model.restaurant.FoodItemsDto
import io.reactivex.SingleSource

internal class GetCartDetailSource(
    private val presenter: CartFragmentPresenter,
    private val productId: Int?
) : (String) -> SingleSource<out FoodItemsDto?> {
    override fun invoke(p1: String): SingleSource<out FoodItemsDto?> {
        return presenter.cartInteractor.getCartDetail(
            p1,
            productId,
            presenter.disposables
        )
    }
}
