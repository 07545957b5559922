/*
 * Closes the fragment's edit-cart sheet if one is held; otherwise it does nothing.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment

internal class EditCartDismissCallback(
    private val fragment: StoreDetailRevampFragment
) : Function0<kotlin.Unit> {

    override fun invoke() {
        fragment.editCartBottomSheet?.dismiss()
    }
}
