package com.app.foodmandu.mvpArch.feature.orderHistory

import com.app.foodmandu.model.listener.OnClickListener

/** The toolbar's action icon leaves the order history, as back does. */
class BackPressClickListener(private val fragment: OrderHistoryFragmentNew) : OnClickListener {
    override fun onClicked() {
        fragment.activity?.onBackPressed()
    }
}
