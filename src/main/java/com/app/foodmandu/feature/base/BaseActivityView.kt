package com.app.foodmandu.feature.base

import com.app.foodmandu.feature.shared.base.BaseView
import com.app.foodmandu.util.Util

/** The view side of BaseMvpActivity, shared by the activities that add nothing of their own. */
interface BaseActivityView : BaseView {
    fun onServiceUnavailable(title: String?)

    override fun showLoading() {
        Util.showProgressDialog(getActivityContext(), "")
    }
}
