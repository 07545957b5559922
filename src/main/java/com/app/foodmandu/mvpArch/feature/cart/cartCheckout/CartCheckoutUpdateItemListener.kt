/*
 * Reacts to quantity changes and deletes on checkout cart lines. A change clears the coupon, sets
 * the new quantity on the Food, and for a logged-in user syncs it through ShoppingCartSyncService.
 * Success reloads the cart detail and resets the tip, and a sync error restores the old quantity
 * and comment. A logged-out user is sent to LoginActivity.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

import android.content.Intent

import com.app.foodmandu.feature.http.ShoppingCartSyncService
import com.app.foodmandu.model.Food
import com.app.foodmandu.mvpArch.feature.login.LoginActivity
import com.app.foodmandu.mvpArch.feature.shared.listeners.UpdateItemClickListener
import com.app.foodmandu.util.LocationPreference
import com.app.foodmandu.util.Util

class CartCheckoutUpdateItemListener(private val fragment: CartCheckoutFragment) :
    UpdateItemClickListener {
    override fun onItemUpdated(quantity: Int, food: Food) {
        // The coupon is cleared before the sync and is not put back if the sync fails.
        fragment.cartUserDetail?.coupon = ""
        // Kept so onSyncError can roll the Food back.
        val prevComment = food.comment
        val prevQuantity = food.quantity
        // The passed-in Food keeps the new quantity even when the user is sent
        // to log in.
        food.quantity = quantity.toFloat()
        if (Util.isLoggedIn()) {
            Util.showLoader(fragment.activity, "")
            ShoppingCartSyncService.updateCartItem(fragment.activity,
                food,
                object : ShoppingCartSyncService.ShoppingCartSyncListener {
                    override fun onSyncSuccess(timeZoneOffset: Int) {
                        fragment.showProgressDialog()
                        // The extra loader shows only when an address is stored but no cart user
                        // detail is loaded yet.
                        if (LocationPreference.userAddress != null && fragment.cartUserDetail == null) {
                            Util.showLoader(fragment.requireContext(), "")
                        }
                        fragment.loadCartDetail(
                            fragment.cartSource,
                            fragment.cartReference
                        )
                        // The tip is reset after every successful update, so it must be picked
                        // again against the reloaded cart.
                        fragment.selectedTip = null
                        fragment.onTipSelected(null)
                    }

                    override fun onServiceUnavailable(message: String?) {
                        fragment.navigateTo(message)
                    }

                    override fun onSyncError(errorCode: Int, error: String) {
                        food.quantity = prevQuantity
                        food.comment = prevComment
                        Util.showMessage(fragment.context, error)
                    }

                })
        } else {
            val mIntent = Intent(fragment.activity, LoginActivity::class.java)
            fragment.startActivity(mIntent)
            // The current activity closes once the login screen starts.
            fragment.requireActivity().finish()
        }
    }

    /** The line's delete icon: the item leaves the cart. */
    override fun onDeleteClicked(food: Food, position: Int) {
        // Deleting goes straight to the fragment, with no login check and no sync call here.
        fragment.removeLocally(food.foodId)
    }
}
