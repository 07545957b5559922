/*
 * Dismisses the fragment's filter sheet; when none is held, nothing happens.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment

internal class CloseFilterSheetAction(
    private val fragment: StoreDetailRevampFragment
) : Function0<Unit> {
    override fun invoke() {
        fragment.filterBottomSheet?.dismiss()
    }
}
