package com.app.foodmandu.mvpArch.feature.deliveryBoyTracking

// Runs one of the service's periodic checkers; mode selects which one.
class ServiceTaskRunnable(val service: LocationUpdatesService, val mode: Int) : Runnable {
    /**
     * Mode 0 runs lastLocationChecker; any other value runs orderStatusChecker.
     */
    override fun run() {
        when (mode) {
            0 -> {
                service.lastLocationChecker.run()
            }
            else -> {
                service.orderStatusChecker.run()

            }
        }
    }
}
