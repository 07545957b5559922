package com.app.foodmandu.mvpArch.feature.storeDetail


/**
 * Creates the runnable that recalculates the shopping cart.
 */
internal class CalculateShoppingCartRunnable(private val activity: StoreDetailRevampActivity) : Function0<Runnable> {
    /**
     * Each call returns a new Runnable holding the activity. Removing a pending post needs that
     * same instance, since matching is by identity.
     */
    override fun invoke(): Runnable {
        fun calculateShoppingCart() {
            activity.updateCartSummary()
        }

        return Runnable { calculateShoppingCart() }
    }
}
