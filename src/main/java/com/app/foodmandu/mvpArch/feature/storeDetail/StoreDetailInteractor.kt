package com.app.foodmandu.mvpArch.feature.storeDetail

import com.app.foodmandu.feature.shared.repository.StoreRepository
import com.app.foodmandu.model.response.GeneralSuccessResponse
import com.app.foodmandu.model.response.shoppingCarts.FavouriteItem
import com.app.foodmandu.mvpArch.feature.repository.ShoppingCartRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.operators.single.SingleCreate

class StoreDetailInteractor {
    /**
     * Each interactor creates its own repository instances instead of receiving shared ones.
     */
    val storeRepository = StoreRepository()
    val shoppingCartRepository= ShoppingCartRepository()
    //delegates the favourite item request to the shopping cart repository
    fun addFavouriteItem(storeId: String?, favouriteItem: FavouriteItem, compositeDisposable: CompositeDisposable?): SingleCreate<GeneralSuccessResponse> {
        // Null storeId and compositeDisposable are passed on unchanged; this method adds no
        // checks.
        return shoppingCartRepository.makeFoodFavouriteUnFavourite(storeId,favouriteItem,compositeDisposable)

    }
}
