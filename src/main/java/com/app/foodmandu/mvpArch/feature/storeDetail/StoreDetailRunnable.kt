/*
 * Runs one of two actions on the activity, chosen by actionType. 0 updates the cart summary, and
 * any other value attaches an offset listener to the app bar.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail

class StoreDetailRunnable(val activity: StoreDetailActivity, val actionType: Int) : Runnable {
    override fun run() {
        when (actionType) {
            0 -> {
                activity.updateCartSummary()
            }
            else -> {
                // No listener is added while binding is null.
                activity.binding?.let { binding ->
                    binding.appBarLayout.addOnOffsetChangedListener(InitListenersCallback(activity))
                }
            }
        }
    }

}
