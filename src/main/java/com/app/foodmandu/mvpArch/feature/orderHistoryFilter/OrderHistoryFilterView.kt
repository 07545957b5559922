/*
 * Contract through which the presenter shows loaded order filter entries or a possibly null error
 * message.
 */
package com.app.foodmandu.mvpArch.feature.orderHistoryFilter

import com.app.foodmandu.feature.shared.base.BaseView
import com.app.foodmandu.model.response.orderHistoryFilter.OrderFilterList

interface OrderHistoryFilterView: BaseView {
    fun showOrderList(listFilter: List<OrderFilterList>)
    fun showError(message: String?)
}
