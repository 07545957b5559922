package com.app.foodmandu.mvpArch.feature.customLocation.cartDeliveryToAddress

import com.app.foodmandu.model.listener.OnClickListener

/** The toolbar's action icon saves the form, like the save button. */
class ToolbarActionClickListener(private val host: CartDeliverToFragment) : OnClickListener {
    override fun onClicked() {
        host.validateAndSubmit()
    }
}
