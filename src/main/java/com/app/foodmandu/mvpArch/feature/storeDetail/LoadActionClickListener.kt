package com.app.foodmandu.mvpArch.feature.storeDetail

import com.app.foodmandu.model.listener.OnClickListener

/**
 * Runs the presenter's page reload when the load action is tapped.
 */
class LoadActionClickListener(private val activity: StoreDetailRevampActivity) : OnClickListener {
    override fun onClicked() {
        // The tap is ignored while the presenter is null. Otherwise the reload goes through
        // execute.
        activity.presenter?.let { presenter -> presenter.execute { presenter.loadPageData() } }
    }
}
