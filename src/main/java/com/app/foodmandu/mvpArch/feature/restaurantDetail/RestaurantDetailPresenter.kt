/*
 * Builds every screen action as the same RxJava chain. The token from createSingle goes through
 * flatMap to a per-call request object, and the result goes to a success or error handler. The
 * resulting Disposable is kept in disposables, which the request objects are also handed.
 */
package com.app.foodmandu.mvpArch.feature.restaurantDetail

import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.mvpArch.feature.shoppingCart.ShoppingCartInteractor
import com.app.foodmandu.util.extensions.observeOnMain
import kotlin.jvm.internal.Ref

/**
 * Presenter for the restaurant detail screen. Each call fetches a token, feeds it to a request
 * object, runs on the main thread, and reports to the view through paired success and error
 * handlers.
 */
class RestaurantDetailPresenter: BasePresenter<RestaurantDetailView>() {

    /**
     * Request objects reach their repositories through these two interactors.
     */
    val restaurantInteractor = RestaurantDetailInteractor()
    val shoppingCartInteractor = ShoppingCartInteractor()

    /**
     * A null restaurantId is sent as an empty string, and failures reach the view through
     * showRestaurantDetail rather than a toast.
     */
    fun getRestaurantDetail(restaurantId:String?, currentLatitude:Double, currentLongitude:Double){
        view?.showLoading()
        createSingle()
            .flatMap(RestaurantDetailsRequest(this,restaurantId.orEmpty(),currentLatitude,currentLongitude)::invoke)
            .observeOnMain()
            ?.subscribe(RestaurantDetailsSuccess(view)::invoke, RestaurantDetailsError(view)::invoke)
            ?.let { disposables?.add(it) }
    }

    /**
     * Both handlers call updateCartBar, so the cart bar is refreshed whether the fetch succeeds or
     * fails.
     */
    fun getShoppingCart(){
        createSingle().flatMap(ShoppingCartRequest(this)::invoke)
            .observeOnMain()
            ?.subscribe(ShoppingCartSuccess(view)::invoke, ShoppingCartError(view)::invoke)
            ?.let { disposables?.add(it) }
    }

    /**
     * A null restaurantId is sent as an empty string.
     */
    fun getVendorTimings(restaurantId:String?){
        view?.showLoading()
        createSingle()
            .flatMap(VendorTimingRequest(this,restaurantId.orEmpty())::invoke)
            .observeOnMain()
            ?.subscribe(VendorTimingSuccess(view)::invoke, VendorTimingError(view)::invoke)
            ?.let { disposables?.add(it) }
    }

    /**
     * isFav and position are not sent with the request. They only go to FavUnFavSuccess, for the
     * event it posts after success.
     */
    fun makeFavUnFavourite(restaurantId:String,action:String,isFav:Boolean?,position:Int?){
        view?.showLoading()
        createSingle()
            .flatMap(FavUnFavRequest(this,restaurantId,action)::invoke)
            .observeOnMain()
            ?.subscribe(FavUnFavSuccess(restaurantId,isFav,position,view)::invoke, FavUnFavError(view)::invoke)
            ?.let { disposables?.add(it) }
    }

    /**
     * The token is routed through tokenRef so that FoodMenuRequest can decide, by login state,
     * which value the request sends.
     */
    fun getFoodMenus(restaurantId:String,productListType:String){
        view?.showLoading()
        // Replaced by the fetched token only for logged-in users
        val tokenRef = Ref.ObjectRef<String>()
        // Set before the chain is built, so a guest's request reads this value rather than an
        // unset element.
        tokenRef.element = ""
        createSingle()
            .flatMap(FoodMenuRequest(tokenRef,this,restaurantId,productListType)::invoke)
            .observeOnMain()
            ?.subscribe(FoodMenuSuccess(view)::invoke, FoodMenuError(view)::invoke)
            ?.let { disposables?.add(it) }
    }

    /**
     * The request object captures the coordinates when this method runs, not when the token
     * arrives.
     */
    fun preResultArGame(currentLatitude:Double,currentLongitude:Double){
        view?.showLoading()
        createSingle()
            .flatMap(ArGamePreResultRequest(this,currentLatitude,currentLongitude)::invoke)
            .observeOnMain()
            ?.subscribe(ArGamePreResultSuccess(view)::invoke, ArGamePreResultError(view)::invoke)
            ?.let { disposables?.add(it) }
    }

    /**
     * A null code is sent as an empty string via orEmpty.
     */
    fun getApplyARCoupons(id:Int,code:String?,currentLatitude:Double,currentLongitude:Double){
        view?.showLoading()
        createSingle()
            .flatMap(ClaimArPrizeRequest(this,id,code.orEmpty(),currentLatitude,currentLongitude)::invoke)
            .observeOnMain()
            ?.subscribe(ClaimArPrizeSuccess(view)::invoke, ClaimArPrizeError(view)::invoke)
            ?.let { disposables?.add(it) }

    }

}
