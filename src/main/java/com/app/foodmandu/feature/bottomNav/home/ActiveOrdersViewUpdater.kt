/*
 * Success callback for active orders: passes the list and the fromActiveOrderLayout flag given at
 * construction to the view, then hides progress.
 */
package com.app.foodmandu.feature.bottomNav.home

import com.app.foodmandu.model.response.homePageLayout.ActiveOrdersItem

internal class ActiveOrdersViewUpdater(
    private val view: HomeView,
    private val fromActiveOrderLayout:Boolean
) : (List<ActiveOrdersItem>?) -> Unit {
    override fun invoke(list: List<ActiveOrdersItem>?) {
        view.showActiveOrders(list as MutableList<ActiveOrdersItem>,fromActiveOrderLayout)
        view.hideProgress()
    }
}
