/*
 * Hands the chat request to the fragment's presenter as a SyneVikChatAction that carries the
 * current order and context, either of which may be null.
 */
package com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailFragment

import com.app.foodmandu.model.listener.OnClickListener

class SyneVikChatClickListener(private val fragment: OrderHistoryDetailNewFragment) : OnClickListener {
    override fun onClicked() {

        fragment.presenter.execute(SyneVikChatAction(fragment.presenter,
                fragment.orderHistory, fragment.context))
    }
}
