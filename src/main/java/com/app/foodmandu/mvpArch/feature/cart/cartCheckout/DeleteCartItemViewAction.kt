/*
 * Deletes one cart item as a view action. It hides the loading indicator, then flat-maps the
 * presenter's createSingle() into CartCheckoutUseCase.deleteCartItem and reports the outcome to
 * the view. The observer is kept in the presenter's disposables.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

import com.app.foodmandu.util.extensions.observeOnMain
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.single.SingleFlatMap

class DeleteCartItemViewAction(val presenter: CartCheckoutPresenter, val cartItemId: Int?, val productId: Int?, val variantId: Int?, val position: Int?) : MvpBasePresenter.ViewAction<CartCheckoutView>
   {
         override fun run(view: CartCheckoutView) {
             view.hideLoading()
             val create = presenter.createSingle()
             val single = SingleFlatMap<String, Any>(create, IndexedLambdaWrapper({
                 CartCheckoutUseCase.deleteCartItem(presenter.disposables, "DELETE", cartItemId, productId, variantId)
             }, 26)).observeOnMain()
             if (single != null) {
                 val observer = ConsumerSingleObserver<Any>(IndexedLambdaWrapper({
                     // Success hands back the list position it was given, which may be null, and
                     // errors only call deleteCartItemError.
                     view.deleteCartItemSuccess(position)
                 }, 27), IndexedLambdaWrapper({
                     view.deleteCartItemError()
                 }, 28))
                 single.subscribe(observer)
                 presenter.disposables?.add(observer)
             }
         }
   }
