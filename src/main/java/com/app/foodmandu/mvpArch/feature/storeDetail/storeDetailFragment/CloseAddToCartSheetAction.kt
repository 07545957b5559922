/*
 * Dismisses the fragment's add-to-cart sheet if one is held; with none it does nothing.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment

internal class CloseAddToCartSheetAction(
    private val fragment: StoreDetailRevampFragment
) : Function0<kotlin.Unit> {

    override fun invoke() {
        fragment.addToCartBottomSheet?.dismiss()
    }
}
