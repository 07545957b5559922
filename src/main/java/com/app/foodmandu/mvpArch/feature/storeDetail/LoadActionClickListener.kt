package com.app.foodmandu.mvpArch.feature.storeDetail

import com.app.foodmandu.model.listener.OnClickListener

/**
 * Runs the presenter's page reload when the load action is tapped.
 */
class LoadActionClickListener(private val activity: StoreDetailRevampActivity) : OnClickListener {
    override fun onClicked() {
        // The tap is ignored while the presenter is null. Otherwise the store detail reloads.
        activity.presenter?.let { activity.loadStoreDetail() }
    }
}
