/*
 * Dismisses the activity's add-to-cart sheet; does nothing when none is set.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail

internal class CloseAddToCartSheetAction(private val activity: StoreDetailRevampActivity) : () -> Unit {
    override fun invoke() {
        activity.addToCartBottomSheet?.dismiss()
    }
}
