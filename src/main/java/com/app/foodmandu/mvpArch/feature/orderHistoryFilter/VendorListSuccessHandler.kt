/*
 * On a successful vendor load, hides the progress indicator and shows the list; a null list throws
 * NullPointerException.
 */
package com.app.foodmandu.mvpArch.feature.orderHistoryFilter

import com.app.foodmandu.model.response.orderHistoryFilter.OrderFilterList

class VendorListSuccessHandler(
    private val view: OrderHistoryFilterView
) : (List<OrderFilterList>?) -> Unit {
    override fun invoke(orderFilterList: List<OrderFilterList>?) {
        view.hideProgress()
        view.showOrderList(orderFilterList!!)
    }
}
