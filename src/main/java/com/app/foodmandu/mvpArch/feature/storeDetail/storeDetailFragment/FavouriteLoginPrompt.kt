/*
 * Asks the fragment to show its login prompt each time it is invoked.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment

internal class FavouriteLoginPrompt(
    private val fragment: StoreDetailRevampFragment
) : () -> Unit {
    override fun invoke() {
        fragment.showLoginPrompt()
    }
}
