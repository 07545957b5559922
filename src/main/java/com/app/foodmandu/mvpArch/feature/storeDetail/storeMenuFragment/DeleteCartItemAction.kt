/*
 * Deletes one cart item by flatMapping the presenter's createSingle() into DeleteCartItemSource,
 * then routes the result to success or error handlers bound to the view.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail.storeMenuFragment

import com.app.foodmandu.util.extensions.observeOnMain
import com.app.foodmandu.mvpArch.feature.storeDetail.RxFunctionAdapter
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter

class DeleteCartItemAction(
    private val presenter: StoreMenuPresenter,
    private val productId:Int?,
    private val cartId:Int?,
    private val variantId:Int?,
    private val position:Int?
) : MvpBasePresenter.ViewAction<StoreMenuView> {


    override fun run(view: StoreMenuView) {
        // The source always gets the literal "DELETE" plus the three ids, any of which may be
        // null. Only the success handler gets position.
        presenter.createSingle()
            .flatMap(RxFunctionAdapter(DeleteCartItemSource(presenter, "DELETE", productId, cartId, variantId), 0))
            .observeOnMain()
            ?.subscribe(
                RxFunctionAdapter(DeleteCartItemSuccess(view, position), 1),
                RxFunctionAdapter(DeleteCartItemError(view), 2)
            )?.let { presenter.disposables?.add(it) }
    }
}
