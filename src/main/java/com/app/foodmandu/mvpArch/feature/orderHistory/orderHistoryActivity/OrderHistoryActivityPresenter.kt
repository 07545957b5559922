package com.app.foodmandu.mvpArch.feature.orderHistory.orderHistoryActivity

import com.app.foodmandu.feature.shared.base.BasePresenter

/** The hosted fragment loads the orders; the activity's presenter holds nothing. */
class OrderHistoryActivityPresenter : BasePresenter<OrderHistoryActivityView>()
