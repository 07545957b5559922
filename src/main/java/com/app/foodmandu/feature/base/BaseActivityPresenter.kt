package com.app.foodmandu.feature.base

import com.app.foodmandu.feature.shared.base.BasePresenter

/** Presenter of the activities whose view is a plain BaseActivityView. */
class BaseActivityPresenter : BasePresenter<BaseActivityView>()
