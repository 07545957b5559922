/*
 * Sends a favourite change made in the edit-cart sheet first to the activity's list adapter and
 * then to proceedToSetFav, with the tab flag fixed when the callback is built.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail

internal class EditCartFavouriteCallback(
    private val activity: StoreDetailRevampActivity,
    private val isFromFavouritesTab: Boolean
) : (Int?, Boolean) -> Unit {

    /**
     * Same steps as AddToCartSelectionCallback. The adapter is updated before proceedToSetFav
     * runs.
     */
    override fun invoke(productId: Int?, isFavourite: Boolean) {
        activity.storeSubCategoryListRevampAdapter
            .setProductFavourite(productId, isFavourite)

        // The adapter has already been updated when this line runs.
        activity.proceedToSetFav(productId.toString(), isFavourite, isFromFavouritesTab)
    }

}
