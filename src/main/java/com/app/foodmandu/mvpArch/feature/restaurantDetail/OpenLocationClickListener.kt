/*
 * Opens RestaurantLocationActivity and passes the current restaurant, which may be null, as the
 * intent_restaurant_data extra.
 */
package com.app.foodmandu.mvpArch.feature.restaurantDetail

import android.content.Intent
import com.app.foodmandu.feature.base.BaseMvpActivity
import com.app.foodmandu.model.listener.OnClickListener
import com.app.foodmandu.mvpArch.feature.restaurantDetail.map.RestaurantLocationActivity

internal class OpenLocationClickListener(
    private val activity: RestaurantDetailActivityK
) : OnClickListener {
    override fun onClicked() {
        val restaurant = activity.restaurant
        // Sets a static flag shared across activities before this screen is left, and nothing here
        // resets it.
        BaseMvpActivity.sessionExpired = true
        val intent = Intent(activity, RestaurantLocationActivity::class.java)
        intent.putExtra("intent_restaurant_data", restaurant)
        activity.startActivity(intent)
    }
}
