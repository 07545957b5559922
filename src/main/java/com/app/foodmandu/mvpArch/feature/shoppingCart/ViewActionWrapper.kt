/*
 * Adapts plain Kotlin lambdas into RxJava Function and Consumer callbacks and also carries the
 * cart load as a Mosby view action. When run, it chains the presenter's token single into the
 * interactor's cart fetch and switches to the main thread. The list then goes to showCartItems, or
 * on error to showEmptyState. DeleteCartsViewAction reuses the class with its own kind codes.
 */
package com.app.foodmandu.mvpArch.feature.shoppingCart

import com.app.foodmandu.model.ShoppingCart
import com.app.foodmandu.util.extensions.observeOnMain
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

/**
 * Shared callback for the shopping cart flows: [kind] tells whether [target] is used as an
 * Rx mapper, as an Rx consumer, or as the presenter for loading the cart.
 */
@Suppress("UNCHECKED_CAST")
class ViewActionWrapper(
    private val target: Any,
    private val kind: Int
) : Function<Any, SingleSource<Any>>, Consumer<Any>, MvpBasePresenter.ViewAction<ShoppingCartView> {

    /**
     * Casts target to the presenter whatever kind is, so only wrappers built with the presenter,
     * as for LOAD_AND_BIND, may be run; a lambda target throws ClassCastException.
     */
    override fun run(view: ShoppingCartView) {
        loadAndBind(view, target as ShoppingCartPresenter)
    }

    /**
     * Every branch does the same unchecked cast and call, so kind does not change the outcome;
     * target must be a one-argument lambda.
     */
    override fun accept(t: Any) {
        when (kind) {
            LOAD_SUCCESS -> (target as (Any) -> Unit).invoke(t)
            LOAD_ERROR -> (target as (Any) -> Unit).invoke(t)
            DELETE_CART_SUCCESS -> (target as (Any) -> Unit).invoke(t)
            else -> (target as (Any) -> Unit).invoke(t)
        }
    }

    /**
     * Both branches invoke target the same way; the returned source is what flatMap subscribes to
     * next.
     */
    override fun apply(t: Any): SingleSource<Any> {
        return when (kind) {
            LOAD_AND_BIND_FUNCTION -> (target as (Any) -> SingleSource<Any>).invoke(t)
            else -> {
                (target as (Any) -> SingleSource<Any>).invoke(t)
            }
        }
    }

    private fun loadAndBind(view: ShoppingCartView, presenter: ShoppingCartPresenter) {
        // The token emitted by createSingle loads the carts.
        presenter.createSingle()
            .flatMap(ViewActionWrapper(loadAndBindFunction(presenter), LOAD_AND_BIND_FUNCTION))
            .observeOnMain()?.subscribe(
                ViewActionWrapper(loadAndBindSuccess(view), LOAD_SUCCESS),
                ViewActionWrapper(loadAndBindError(view), LOAD_ERROR)
            )?.also {
                presenter.disposables?.add(it)
            }
    }

    private fun loadAndBindSuccess(view: ShoppingCartView) = { dataList: ArrayList<ShoppingCart> ->
        view.showCartItems(dataList)
    }

    private fun loadAndBindFunction(presenter: ShoppingCartPresenter) = { id: String ->
        presenter.shoppingCartInteractor
            .getShoppingCart(id, presenter.disposables)
    }

    private fun loadAndBindError(view: ShoppingCartView) =
        { error: Throwable ->
            view.showEmptyState()
            error.printStackTrace()
        }

    /**
     * No method here behaves differently by code; the values only label what a wrapper holds.
     */
    companion object {
        const val LOAD_AND_BIND_FUNCTION = 0
        const val LOAD_SUCCESS = 1
        const val LOAD_ERROR = 2
        const val DELETE_CART_FUNCTION = 3
        const val DELETE_CART_SUCCESS = 4
        const val DELETE_CART_ERROR = 5
        const val LOAD_AND_BIND = 6
    }
}
