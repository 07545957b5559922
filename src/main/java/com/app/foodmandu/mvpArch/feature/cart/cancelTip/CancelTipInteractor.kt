package com.app.foodmandu.mvpArch.feature.cart.cancelTip

/**
 * Has no members. CancelTipPresenter creates a single instance of it.
 */
class CancelTipInteractor {

}
