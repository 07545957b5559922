package com.app.foodmandu.mvpArch.feature.orderHistoryFilter

import com.app.foodmandu.feature.shared.base.BasePresenter

class OrderHistoryFilterPresenter : BasePresenter<OrderHistoryFilterView>() {
    /**
     * Each presenter builds its own interactor; VendorListTokenMapper reads its repository through
     * this.
     */
    val interactor: OrderHistoryFilterInteractor = OrderHistoryFilterInteractor()

    /** Loads the previously ordered vendors into the attached view. */
    fun fetchOrderFilterList() = ifViewAttached(RxViewActionAdapter(this, 0))

}
