package com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment

// Edit cart bottom sheet handlers
internal class StoreDetailRevampFragmentShowEditCartBottomSheet4(
    private val fragment: StoreDetailRevampFragment,
    private val isFromFavouritesTab: Boolean
) : kotlin.jvm.functions.Function2<kotlin.Int?, kotlin.Boolean, kotlin.Unit> {

    /**
     * The adapter's favourite flag is updated first, then the change is forwarded. A null id turns
     * into the string "null".
     */
    override fun invoke(integer: kotlin.Int?, isFavourite: kotlin.Boolean) {
        fragment.storeSubCategoryListRevampAdapter.setProductFavourite(integer, isFavourite)
        fragment.proceedToSetFavourite(integer.toString(), isFavourite, isFromFavouritesTab)
    }
}
