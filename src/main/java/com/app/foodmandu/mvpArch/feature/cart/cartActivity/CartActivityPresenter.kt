package com.app.foodmandu.mvpArch.feature.cart.cartActivity

import com.app.foodmandu.feature.shared.base.BasePresenter

/** The presenter of the cart host; the cart fragments have their own. */
class CartActivityPresenter : BasePresenter<CartActivityView>()
