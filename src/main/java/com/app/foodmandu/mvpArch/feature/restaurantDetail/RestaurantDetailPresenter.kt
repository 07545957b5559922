package com.app.foodmandu.mvpArch.feature.restaurantDetail

import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.mvpArch.feature.shoppingCart.ShoppingCartInteractor
import kotlin.jvm.internal.Ref

/**
 * Presenter for the restaurant detail screen. Each call fetches a token, feeds it to a request
 * object, runs on the interactor's schedulers, and reports to the view through paired success and
 * error handlers.
 */
class RestaurantDetailPresenter: BasePresenter<RestaurantDetailView>() {

    val restaurantInteractor = RestaurantDetailInteractor()
    val shoppingCartInteractor = ShoppingCartInteractor()

    /**
     * Progress is shown before the token is fetched. The first vendor in the response becomes the
     * restaurant shown on screen.
     */
    fun getRestaurantDetails(restaurantId:String, currentLatitude:Double, currentLongitude:Double,lastApiCallTime:Long){
        view.showProgress()
        restaurantInteractor.getToken(lastApiCallTime)
            .flatMap(RestaurantDetailsRequest(this,restaurantId,currentLatitude,currentLongitude))
            .compose(restaurantInteractor.applySchedulers())
            .subscribe(RestaurantDetailsSuccess(view),RestaurantDetailsError(view))
    }

    /**
     * Unlike the other calls, this one shows no progress. Both of its handlers still call
     * hideProgress.
     */
    fun getShoppingCart(lastApiCallTime:Long){
        shoppingCartInteractor.getToken(lastApiCallTime).flatMap(ShoppingCartRequest(this))
            .compose(shoppingCartInteractor.applySchedulers())
            .subscribe(ShoppingCartSuccess(view), ShoppingCartError(view))
    }

    fun getVendorTiming(restaurantId:String,lastApiCallTime:Long){
        view.showProgress()
        restaurantInteractor.getToken(lastApiCallTime)
            .flatMap(VendorTimingRequest(this,restaurantId))
            .compose(restaurantInteractor.applySchedulers())
            .subscribe(VendorTimingSuccess(view),VendorTimingError(view))
    }

    fun makeFavUnFavourite(restaurantId:String,action:String,isFav:Boolean?,position:Int?,lastApiCallTime:Long){
        view.showProgress()
        restaurantInteractor.getToken(lastApiCallTime)
            .flatMap(FavUnFavRequest(this,restaurantId,action))
            .compose(restaurantInteractor.applySchedulers())
            .subscribe(FavUnFavSuccess(restaurantId,isFav,position,view),FavUnFavError(view))
    }

    /**
     * The product list type is passed through unchanged to the menu request.
     */
    fun getFoodMenu(restaurantId:String,productListType:String,lastApiCallTime:Long){
        view.showProgress()
        // Replaced by the fetched token only for logged-in users
        val tokenRef = Ref.ObjectRef<String>()
        // Starts empty so the request always has a non-null token, even when no one is logged in.
        tokenRef.element = ""
        restaurantInteractor.getToken(lastApiCallTime)
            .flatMap(FoodMenuRequest(tokenRef,this,restaurantId,productListType))
            .compose(restaurantInteractor.applySchedulers())
            .subscribe(FoodMenuSuccess(view), FoodMenuError(view))
    }

    /**
     * The current location goes with the token to the AR pre-result call.
     */
    fun preResultArGame(lastApiCallTime:Long,currentLatitude:Double,currentLongitude:Double){
        view.showProgress()
        restaurantInteractor.getToken(lastApiCallTime)
            .flatMap(ArGamePreResultRequest(this,currentLatitude,currentLongitude))
            .compose(restaurantInteractor.applySchedulers())
            .subscribe(ArGamePreResultSuccess(view),ArGamePreResultError(view))
    }

    /**
     * The prize id, the code and the current location go out together. The reply's message text is
     * shown on success.
     */
    fun claimARPrize(id:Int,code:String,lastApiCallTime:Long,currentLatitude:Double,currentLongitude:Double){
        view.showProgress()
        restaurantInteractor.getToken(lastApiCallTime)
            .flatMap(ClaimArPrizeRequest(this,id,code,currentLatitude,currentLongitude))
            .compose(restaurantInteractor.applySchedulers())
            .subscribe(ClaimArPrizeSuccess(view),ClaimArPrizeError(view))

    }

}
