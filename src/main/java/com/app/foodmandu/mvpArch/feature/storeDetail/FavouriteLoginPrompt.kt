package com.app.foodmandu.mvpArch.feature.storeDetail


/**
 * Shows the login prompt from Favourites.
 */
internal class FavouriteLoginPrompt(private val activity: StoreDetailRevampActivity) : Function0<Unit> {
    override fun invoke() {
        // Each call asks the activity to show the prompt. Nothing here checks for an open one.
        activity.showLoginPrompt()
    }
}
