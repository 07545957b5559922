/*
 * Holds the fragment and one interactor; the result handlers reach the fragment through `view`.
 */
package com.app.foodmandu.mvpArch.feature.cart.cancelTip

class CancelTipPresenter(val view: CancelTipDialogFragment) {

    val interactor = CancelTipInteractor()

}
