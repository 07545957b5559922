/*
 * On click, looks up the stored schedule whose target id equals the clicked position and shows the
 * delivery schedule dialog for it.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

import com.app.foodmandu.model.listener.OnItemClickListener
import com.app.foodmandu.util.routes.Routes

class UpdateDataScheduleClickListener(val fragment: CartCheckoutFragment) : OnItemClickListener {
    override fun onClick(position: Int) {
        Routes.showDeliveryScheduleDialog(fragment, fragment.scheduleDbManager.getScheduleByTargetId(position))
    }
}
