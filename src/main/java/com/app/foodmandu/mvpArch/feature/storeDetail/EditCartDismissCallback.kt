/*
 * Closes the activity's edit-cart bottom sheet; a null sheet is skipped.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail

internal class EditCartDismissCallback(
    private val activity: StoreDetailRevampActivity
) : () -> Unit {
    override fun invoke() {
        activity.editCartBottomSheet?.dismiss()
    }
}
