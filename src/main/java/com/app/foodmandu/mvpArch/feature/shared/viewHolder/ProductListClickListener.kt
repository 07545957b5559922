/*
 * Handles the add, remove and favourite taps on a product row, selected by action: 0 adds one to
 * the cart count, 1 removes one, and any other value toggles the favourite. Every branch needs the
 * user to be logged in and the network to be available; otherwise it only shows the login prompt.
 * The count is read from the number shown in the title text, not from a stored value, so that text
 * must match the cart.
 */
package com.app.foodmandu.mvpArch.feature.shared.viewHolder

import android.view.View
import com.activeandroid.util.Log
import com.app.foodmandu.util.Util

class ProductListClickListener(
    val holder: ProductListViewHolder,
    private val action: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                with(holder.itemView.context) {
                    if (Util.isUserLoggedIn() && Util.isNetworkAvailable(this)) {
                        // Text that is not a whole number counts as 0, so "2" becomes 3 and an
                        // empty label becomes 1.
                        holder.currentCartCount =
                            (holder.binding.titleText.text.toString().toIntOrNull()
                                ?: 0) + 1
                        Log.d("currentCartCount", holder.currentCartCount.toString())
                        holder.postDelayedUpdate()
                        holder.updateCartCount(holder.currentCartCount)
                        holder.updateAddButton()
                    } else {
                        holder.onShowLoginPrompt()
                    }
                }
            }
            1 -> {
                with(holder.itemView.context) {
                    if (Util.isUserLoggedIn() && Util.isNetworkAvailable(this)) {
                        holder.currentCartCount =
                            (holder.binding.titleText.text.toString().toIntOrNull()
                                ?: 0) - 1
                        Log.d("currentCartCount", holder.currentCartCount.toString())
                        holder.postDelayedUpdate()
                        holder.updateCartCount(holder.currentCartCount)
                        holder.updateAddButton()
                    } else {
                        holder.onShowLoginPrompt()
                    }
                }
            }
            else -> {
                with(holder.itemView.context) {
                    if (Util.isUserLoggedIn() && Util.isNetworkAvailable(this)) {
                        // The flag flips first, and both the icon and the request use the new
                        // value, so tapping a current favourite sends false.
                        holder.isFavourite = !holder.isFavourite
                        holder.setFavouriteIcon(holder.isFavourite)
                        holder.favProduct(holder.product?.productId, holder.isFavourite)
                    } else {
                        holder.onShowLoginPrompt()
                    }
                }
            }
        }
    }
}
