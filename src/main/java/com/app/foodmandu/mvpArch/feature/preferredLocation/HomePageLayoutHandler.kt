/*
 * Receives a home page layout response from RxJava and starts a background HomeCategoryTask to
 * store it; the outcome goes to the listener.
 */
package com.app.foodmandu.mvpArch.feature.preferredLocation

import com.app.foodmandu.feature.http.HomeCategoriesHttpService.HomeCategoriesListener
import com.app.foodmandu.model.response.homePageLayout.HomePageLayoutResponse
import com.app.foodmandu.mvpArch.feature.preferredLocation.PreferredLocationPresenter.HomeCategoryTask
import io.reactivex.functions.Consumer

internal class HomePageLayoutHandler(private val activity: PreferredLocationActivity, private val listener: HomeCategoriesListener) :
    Consumer<HomePageLayoutResponse> {

    override fun accept(data: HomePageLayoutResponse?) {
        // A new task is built for each response, because an AsyncTask may be executed only once.
        HomeCategoryTask(activity, HomeCategoryInsertionListener(listener)).execute(data)
    }
}
