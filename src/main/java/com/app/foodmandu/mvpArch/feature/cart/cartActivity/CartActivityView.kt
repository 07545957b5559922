package com.app.foodmandu.mvpArch.feature.cart.cartActivity

import com.app.foodmandu.feature.base.BaseActivityView

/** The cart screen host; its fragments do the cart work, so it adds nothing to the base view. */
interface CartActivityView : BaseActivityView
