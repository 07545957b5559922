/*
 * Handles a tap on a favourite product row's count control. If the user is logged in and a network
 * is available, it reads the count shown in the row, adds or subtracts one, stores the result on
 * the view holder and asks the view holder to refresh the row. Otherwise it asks the view holder
 * to show its login prompt.
 */
package com.app.foodmandu.mvpArch.feature.shared.viewHolder

import android.view.View
import com.activeandroid.util.Log
import com.app.foodmandu.util.Util

// Mode 0 increments the cart count, any other mode decrements it.
class CartCountClickListener(private val viewHolder: StoreFavouriteProductListViewHolder, private val mode: Int) :
    View.OnClickListener {

    override fun onClick(v: View) {
        when(mode){

            0 -> {
                if (Util.isLoggedIn() && Util.isNetworkAvailable(viewHolder.itemView.context)) {
                    // The shown text is the starting value, and blank or non-numeric text counts
                    // as 0, so a shown "3" becomes 4 here.
                    viewHolder.cartCount = viewHolder.binding.titleText.text.toString().toIntOrNull() ?: 0
                    viewHolder.cartCount = viewHolder.cartCount + 1
                    Log.d("currentCartCount", viewHolder.cartCount.toString())
                    // cartCount is stored before the callback is scheduled because
                    // FavouriteProductRunnable's mode 2 reads viewHolder.cartCount when it calls
                    // navigateToAddToCartDirect.
                    viewHolder.scheduleDelayedCallback()
                    viewHolder.updateCount(viewHolder.cartCount)
                    viewHolder.updateQuantityButtons()
                } else {
                    // Either a missing login or a missing network leads here, so a logged-in user
                    // who is offline also sees the login prompt.
                    viewHolder.onShowLoginPrompt.invoke()
                }
            }
            else -> {
                if (Util.isLoggedIn() && Util.isNetworkAvailable(viewHolder.itemView.context)) {
                    viewHolder.cartCount = viewHolder.binding.titleText.text.toString().toIntOrNull() ?: 0
                    // These are the same steps as mode 0 but subtract one, so a shown "3" becomes
                    // 2.
                    viewHolder.cartCount = viewHolder.cartCount - 1
                    Log.d("currentCartCount", viewHolder.cartCount.toString())
                    viewHolder.scheduleDelayedCallback()
                    viewHolder.updateCount(viewHolder.cartCount)
                    viewHolder.updateQuantityButtons()
                }
                else {
                    viewHolder.onShowLoginPrompt.invoke()
                }
            }

        }

    }

}
