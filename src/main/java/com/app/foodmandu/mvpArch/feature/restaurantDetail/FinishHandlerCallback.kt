/*
 * Handler callback that finishes the activity; returning false lets the Handler also handle the
 * message itself.
 */
package com.app.foodmandu.mvpArch.feature.restaurantDetail

import android.os.Handler
import android.os.Message

class FinishHandlerCallback(val activity: RestaurantDetailActivityK):Handler.Callback {
    override fun handleMessage(message: Message): Boolean {
        activity.finish()
        return false
    }
}
