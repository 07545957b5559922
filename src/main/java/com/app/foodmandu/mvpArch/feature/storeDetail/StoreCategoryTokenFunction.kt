/*
 * For each token, builds a Single that loads the restaurant's categories through the store
 * repository. It carries the sort key, brand ids and the sold-out ordering flag fixed at
 * construction. It returns null while the presenter has no store-detail interactor, and it hands
 * the presenter's disposables to the subscriber.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail

import com.app.foodmandu.feature.shared.repository.StoreCategorySubscriber
import com.app.foodmandu.model.restaurant.storeCategory.StoreCategoryResponseItem
import io.reactivex.SingleSource
import io.reactivex.internal.operators.single.SingleCreate

class StoreCategoryTokenFunction(private val presenter: StoreDetailPresenter,private val restaurantId: Int?,private val sortBy: String?,private val brand:List<Int>,private val showSoldOutItemsAtBottom:Boolean):Function1<String, SingleSource<out List<StoreCategoryResponseItem>>?> {
    override fun invoke(token: String): SingleSource<out List<StoreCategoryResponseItem>>? {
        val interactor = presenter.storeDetailInteractor ?: return null
        return SingleCreate(StoreCategorySubscriber<List<StoreCategoryResponseItem>>(brand,interactor.storeRepository,token,restaurantId,sortBy,showSoldOutItemsAtBottom,presenter.disposables))
    }

}
