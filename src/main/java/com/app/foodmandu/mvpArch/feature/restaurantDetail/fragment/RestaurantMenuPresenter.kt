/*
 * Presenter for RestaurantMenuView that holds a RestaurantMenuInteractor, which must be assigned
 * before it is first read or Kotlin throws UninitializedPropertyAccessException.
 */
package com.app.foodmandu.mvpArch.feature.restaurantDetail.fragment

import com.app.foodmandu.feature.shared.base.BasePresenter

class RestaurantMenuPresenter : BasePresenter<RestaurantMenuView>() {

    lateinit var interactor: RestaurantMenuInteractor


}
