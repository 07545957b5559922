/*
 * Each call builds a new Runnable that, when run, recalculates the fragment's shopping cart data.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment

internal class CalculateShoppingCartRunnable(private val fragment: StoreDetailRevampFragment) :
    () -> Runnable {
    override fun invoke(): Runnable {
        return Runnable {
            fragment.calculateShoppingCartData()
        }
    }
}
