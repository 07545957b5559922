package com.app.foodmandu.mvpArch.feature.cart.cartFragment

// Callback that deliberately ignores the value it receives
object CartSubTotalIgnoreSecond : (String?) -> Unit {
    /**
     * It behaves like CartSubTotalIgnoreFirst and also accepts null.
     */
    override fun invoke(value: String?) {
    }

}
