/*
 * Runs one of three presenter requests against the view, chosen by type: 0 toggles a favourite
 * item, 1 changes a cart and any other value loads cart detail. Each branch casts payload to its
 * own type and flat-maps the presenter's Single into a request lambda. It then subscribes success
 * and error lambdas for the view and registers the observer with the presenter's disposables.
 */
package com.app.foodmandu.mvpArch.feature.storeSearch

import com.app.foodmandu.model.response.shoppingCarts.FavouriteItem
import com.app.foodmandu.model.response.shoppingCarts.FoodCart
import com.app.foodmandu.mvpArch.feature.storeDetail.storeFavouriteFragment.RxFunctionAdapter
import com.app.foodmandu.util.extensions.observeOnMain
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.single.SingleFlatMap

class StoreSearchViewAction(
    private val presenter: StoreSearchPresenter,
    private val payload: Any?,
    private val type: Int
) : MvpBasePresenter.ViewAction<StoreSearchView> {

    override fun run(view: StoreSearchView) {
        view.apply {

            when (type) {
                0 -> { //toggle favourite
                    // A null payload, or one that is not a FavouriteItem, throws at this cast
                    // before any request starts.
                    val item = payload as FavouriteItem

                    showEmptyState()

                    val create = presenter.createSingle()
                    val request = FavouriteTokenLambda(presenter, item)
                    SingleFlatMap(create, Function1Wrapper(request, 3))
                        .observeOnMain()
                        ?.let { single ->
                            val observer = ConsumerSingleObserver(
                                Function1Wrapper(FavouriteSuccessLambda(view), 4),
                                Function1Wrapper(FavouriteErrorLambda(view), 5)
                            )
                            single.subscribe(observer)
                            presenter.disposables?.add(observer)
                        }
                }
                1 -> //change cart
                {
                    // Unlike the other two branches, this one does not call showEmptyState. A
                    // payload that is not a FoodCart throws at the cast.
                    val cart = payload as FoodCart
                    val create = presenter.createSingle()
                    val request = ChangeCartItemTokenLambda(presenter, cart)
                    SingleFlatMap(create, RxFunctionAdapter(request, 24))
                        .observeOnMain()
                        ?.let { single ->
                            val observer = ConsumerSingleObserver(
                                RxFunctionAdapter(ChangeCartItemSuccessLambda(view), 25),
                                RxFunctionAdapter(ChangeCartItemErrorLambda(view), 26)
                            )
                            single.subscribe(observer)
                            presenter.disposables?.add(observer)
                        }
                }
                else -> { //get cart detail

                    showEmptyState()

                    val create = presenter.createSingle()
                    val request = CartDetailTokenLambda(presenter, payload as Int?)
                    SingleFlatMap(create, Function1Wrapper(request, 6))
                        .observeOnMain()
                        ?.let { single ->
                            val observer = ConsumerSingleObserver(
                                Function1Wrapper(CartDetailSuccessLambda(view), 7),
                                RxFunctionAdapter(CartDetailErrorLambda(view), 20)
                            )
                            // Subscribing starts the chain. Because the observer is disposable,
                            // adding it to a non-null disposables lets the presenter cancel the
                            // cart detail request.
                            single.subscribe(observer)
                            presenter.disposables?.add(observer)
                        }
                }
            }
        }
    }

}
