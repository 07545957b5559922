/*
 * Forwards a no-argument callback to the activity's login prompt.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail

internal class ShowLoginPromptAction(private val activity: StoreDetailRevampActivity) : () -> Unit {
    override fun invoke() {
        activity.showLoginPrompt()
    }
}
