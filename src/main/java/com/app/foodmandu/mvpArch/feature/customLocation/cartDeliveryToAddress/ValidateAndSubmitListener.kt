package com.app.foodmandu.mvpArch.feature.customLocation.cartDeliveryToAddress

import com.app.foodmandu.model.listener.OnClickListener

/** Checks the address form and sends it when valid. */
class ValidateAndSubmitListener(private val host: CartDeliverToFragment) : OnClickListener {
    override fun onClicked() {
        host.validateAndSubmit()
    }
}
