/*
 * Starts a new HomeCategoryTask with the layout response, which may be null, after the call
 * succeeds; the task receives the activity and a DB insertion wrapper, so its results reach the
 * same listener.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

import androidx.fragment.app.FragmentActivity

import com.app.foodmandu.feature.http.HomeCategoriesHttpService
import com.app.foodmandu.model.response.homePageLayout.HomePageLayoutResponse

class HomePageLayoutSuccess(private val activity: FragmentActivity, private val listener: HomeCategoriesHttpService.HomeCategoriesListener) : (HomePageLayoutResponse?) -> Unit {
    override fun invoke(response: HomePageLayoutResponse?) {
        CartCheckoutPresenter.HomeCategoryTask(activity, HomeCategoriesDBInsertion(listener)).execute(response)
    }
}
