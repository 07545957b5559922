package com.app.foodmandu.mvpArch.feature.cart.cancelTip

/**
 * The view side of the tip-cancel dialog; the presenter reaches the dialog itself, so nothing is
 * declared here.
 */
interface CancelTipView
