package com.app.foodmandu.mvpArch.feature.orderHistory.orderHistoryActivity

import com.app.foodmandu.feature.base.BaseActivityView

/** The order history activity only hosts OrderHistoryFragmentNew; it adds nothing to the base view. */
interface OrderHistoryActivityView : BaseActivityView
