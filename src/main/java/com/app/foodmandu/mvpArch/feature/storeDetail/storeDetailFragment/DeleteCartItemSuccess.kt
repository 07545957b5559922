/*
 * After a deletion succeeds, hides both progress indicators only for product-detail requests, then
 * hands productId and the returned carts to showCategoryProducts.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment

import com.app.foodmandu.model.ShoppingCart

internal class DeleteCartItemSuccess(val view: StoreDetailRevampFragmentView, val isFromProductDetail: Boolean, val productId: Int?) : Function1<List<ShoppingCart>, Unit> {
    override fun invoke(p1: List<ShoppingCart>) {

        if(isFromProductDetail) {
            view.hideProgress()
            view.hideProgress7()
        }

        view.showCategoryProducts(productId, p1)

    }

}
