/*
 * Success step of the home-layout request: the answer goes to a background HomeCategoryTask, whose
 * outcome comes back through the wrapped listener.
 */
package com.app.foodmandu.mvpArch.feature.manageDeliveryAddress

import android.app.Activity
import com.app.foodmandu.feature.http.HomeCategoriesHttpService
import com.app.foodmandu.model.response.homePageLayout.HomePageLayoutResponse
import com.app.foodmandu.mvpArch.feature.preferredLocation.HomeCategoryInsertionListener
import com.app.foodmandu.mvpArch.feature.preferredLocation.PreferredLocationPresenter

/**
 * Stores the new home layout in the background; [listener] hears how the saving went.
 */
internal class HomePageLayoutSuccessHandler(
    private val activity: Activity,
    private val listener: HomeCategoriesHttpService.HomeCategoriesListener
) : (HomePageLayoutResponse?) -> Unit {
    override fun invoke(result: HomePageLayoutResponse?) {
        // A new task is built on each call, and a null response is handed to it unchecked, since
        // this handler does no check of its own.
        PreferredLocationPresenter.HomeCategoryTask(activity, HomeCategoryInsertionListener(listener)).execute(result)
    }
}
