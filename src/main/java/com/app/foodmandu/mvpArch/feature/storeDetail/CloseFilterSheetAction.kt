/*
 * Dismisses the activity's filter sheet; does nothing when none is set.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail

internal class CloseFilterSheetAction(private val activity: StoreDetailRevampActivity) : () -> Unit {
    override fun invoke() {
        activity.filterBottomSheet?.dismiss()
    }
}
