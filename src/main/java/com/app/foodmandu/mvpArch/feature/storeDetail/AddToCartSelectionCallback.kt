package com.app.foodmandu.mvpArch.feature.storeDetail

/**
 * Invoked with a product id and its new favourite flag. The same id and flag go to both the
 * adapter and proceedToSetFav.
 */
internal class AddToCartSelectionCallback(
    private val activity: StoreDetailRevampActivity,
    private val isFromFavouritesTab: Boolean
) : (Int?, Boolean) -> Unit {

    override fun invoke(productId: Int?, isFavourite: Boolean) {

        activity.storeSubCategoryListRevampAdapter
            .setProductFavourite(productId, isFavourite)

        // A null productId reaches proceedToSetFav as the text "null", since toString() on a null
        // Int? gives that.
        activity.proceedToSetFav(productId.toString(), isFavourite, isFromFavouritesTab)

    }
}
