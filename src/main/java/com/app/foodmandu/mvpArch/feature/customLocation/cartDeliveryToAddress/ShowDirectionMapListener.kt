/*
 * Handles taps on the choose-location text. Without a network it shows the no-internet dialog;
 * otherwise it reloads the host's location from addressDetail, when there is one, and opens the
 * map picker.
 */
package com.app.foodmandu.mvpArch.feature.customLocation.cartDeliveryToAddress

import com.app.foodmandu.model.listener.OnClickListener
import com.app.foodmandu.util.Util

class ShowDirectionMapListener(private val host: CartDeliverToFragment) : OnClickListener {

    override fun onClicked() {
        host.run {
            if (!Util.isNetworkAvailable(context)) {
                Util.showNoInternetDialog(context)
            }
            else {
                addressDetail?.let {
                    userLocationData = it.userLocationData
                }
                showDirectionMap()
            }
        }
    }

}
