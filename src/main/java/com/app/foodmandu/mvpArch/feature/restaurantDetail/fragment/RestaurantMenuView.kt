package com.app.foodmandu.mvpArch.feature.restaurantDetail.fragment

import com.app.foodmandu.feature.shared.base.BaseView

/**
 * The menu page reports nothing beyond the base view callbacks.
 */
interface RestaurantMenuView : BaseView
