package com.app.foodmandu.mvpArch.feature.cart.cartFragment

// Callback that deliberately ignores the value it receives
object CartSubTotalIgnoreFirst : (String?) -> Unit {
    /**
     * It holds no state, so one shared instance can serve every caller.
     */
    override fun invoke(value: String?) {
    }

}
