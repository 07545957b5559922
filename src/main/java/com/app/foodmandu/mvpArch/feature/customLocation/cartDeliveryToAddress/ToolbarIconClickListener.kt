package com.app.foodmandu.mvpArch.feature.customLocation.cartDeliveryToAddress

import com.app.foodmandu.model.listener.OnClickListener

/** The toolbar's back icon leaves the form unsaved. */
class ToolbarIconClickListener(private val host: CartDeliverToFragment) : OnClickListener {
    override fun onClicked() {
        host.activity?.onBackPressed()
    }
}
