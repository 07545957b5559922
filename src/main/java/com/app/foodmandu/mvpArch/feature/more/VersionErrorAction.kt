/*
 * Shows the error's localized message as a toast; a null error passes null to showToast.
 */
package com.app.foodmandu.mvpArch.feature.more

class VersionErrorAction(val view: MoreView) : Function1<Throwable?, Unit> {
    override fun invoke(it: Throwable?) {
        view.showToast(it?.localizedMessage)
    }

}
