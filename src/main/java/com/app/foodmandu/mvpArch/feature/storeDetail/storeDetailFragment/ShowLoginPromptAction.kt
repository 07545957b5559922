/*
 * Forwards the callback to the fragment's login prompt.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment

internal class ShowLoginPromptAction(
    private val fragment: StoreDetailRevampFragment
) : Function0<Unit> {
    override fun invoke() {
        fragment.showLoginPrompt()
    }
}
