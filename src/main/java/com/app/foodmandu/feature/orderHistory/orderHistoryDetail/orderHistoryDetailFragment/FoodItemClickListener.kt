/*
 * Turns a tap on an ordered food item, given by its int, into a DeliveryScheduleFoodAction that
 * the fragment's presenter runs.
 */
package com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailFragment

import com.app.foodmandu.model.listener.OnItemClickListener

class FoodItemClickListener(private val fragment: OrderHistoryDetailNewFragment) : OnItemClickListener {
   override fun onClick(item: Int) {
        val frag = fragment.parentFragment
       // If there is no parent fragment the tap is dropped, since the action is built with one.
       if(frag!=null)
           fragment.presenter.execute(DeliveryScheduleFoodAction(fragment.presenter,item,frag))
   }
}
