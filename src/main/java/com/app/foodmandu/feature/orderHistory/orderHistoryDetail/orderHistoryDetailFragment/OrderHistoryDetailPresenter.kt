package com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailFragment

import com.app.foodmandu.feature.shared.base.BasePresenter

/**
 * Request classes reach repositories through interactor and pass this presenter's disposables
 * along.
 */
class OrderHistoryDetailPresenter : BasePresenter<OrderHistoryDetailView>() {

    val interactor = OrderHistoryDetailInteractor()

}
