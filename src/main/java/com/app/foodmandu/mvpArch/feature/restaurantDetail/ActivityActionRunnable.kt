/*
 * Runnable that refreshes the activity's cart bar each time it runs.
 */
package com.app.foodmandu.mvpArch.feature.restaurantDetail

class ActivityActionRunnable(val activity: RestaurantDetailActivityK): Runnable {
    override fun run() {
        activity.updateCartBar()
    }
}
